package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskBaseView;

/**
 * 创建视频广告和遮罩广告View的工厂
 */
public interface IQAdViewFactory {

    /**
     * 创建视频广告view
     */
    public QAdBaseVideoView createQAdVideoView(Context context);

    /**
     * 创建遮罩广告view
     */
    public QAdMaskBaseView createQAdMaskView(Context context);
}
