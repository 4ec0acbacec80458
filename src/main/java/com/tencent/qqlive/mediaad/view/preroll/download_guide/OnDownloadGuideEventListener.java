/*
 * Callbacks the download guide controller fires on show, hide, click and exit end.
 */
package com.tencent.qqlive.mediaad.view.preroll.download_guide;

public interface OnDownloadGuideEventListener {
    void onHide();
    void onShow();
    void onClick(int area);
    void onExitAnimationEnd();
}
