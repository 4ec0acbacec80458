package com.tencent.qqlive.mediaad.view.preroll;

/**
 * VideoAdDetailView ui common part
 */

public interface IQAdVideoAdDetailView {
    /**
     * mini game ad type
     */
    int getMinigameIcon();

    /**
     * detail ad type
     */
    int getDetailIcon();

    /**
     * download ad type
     */
    int getDownloadIcon();
}
