package com.tencent.qqlive.mediaad.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hooks the player can override to adapt the ad video UI. getVolumeDrawable returns a drawable
 * resource id for the given volume.
 */
public interface IQAdVideoView {
    /**
     * 获取对应音量大小的drawable的Id
     *
     * @param volume
     * @return
     */
    int getVolumeDrawable(float volume);

    /**
     * 更新UI元素右上角的布局参数，播放器可自行重写
     *
     * @param visibility
     * @param params
     */
    void refreshRightTopLayoutParams(int visibility, ViewGroup.MarginLayoutParams params);

    /**
     * 更新UI元素右下角的布局参数，播放器可自行重写
     *
     * @param visibility
     * @param params
     */
    void refreshRightBottomLayoutParams(int visibility, ViewGroup.MarginLayoutParams params);

    /**
     * 点击事件监听，播放器可自行重写
     *
     * @param v
     */
    void onClickListener(View v);
}
