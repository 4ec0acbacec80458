package com.tencent.qqlive.mediaad.view.anchor.MaskView;

/**
 * Implementations return a drawable resource id; QAdMaskBaseView passes true only for corner ad
 * type 15.
 */
public interface IQAdMaskView {
    /**
     * 获取关闭按钮的资源
     * Get resource of close button
     * @return closeBtn Drawable id
     */
    int getCloseBtnDrawable(boolean isVip);
}
