/*
 * Callback contract between the video ad module and its host player. Through it the module queries
 * the stream position and device, pauses, resumes and seeks the main stream, and hands over the
 * scheduled ad list. It also reports failures, routes custom commands, forwards user clicks and
 * volume changes, and signals the landing page's show and close steps and force-skip state.
 */
package com.tencent.qqlive.mediaad.videoad;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;

public interface BaseAdListener {


    /**
     * 当前流位置上报
     * @return
     */
    public int reportPlayPosition();

    /**
     * 暂停当前流的播放
     */
    public void onPauseApplied();

    /**
     * 继续当前流的播放
     */
    public void onResumeApplied();

    /**
     * seek 至指定流时间点
     * @param sec
     */
    public void onSeekAd(int sec);

    // 拿到视频广告，客户是否可以选择自己播放，回调相关参数
    public void onReceiveAd(AdVideoItemWrapper[] adList, int scheduleType);

    /**
     * 广播广告插错了，没办法播放了，需要客户序列化当前流位置
     * 重新拉流，然后替换广告地址重新startplay
     * @param err
     */
    public void onFailed(ErrorCode err);

    /**
     * 用于模块开关控制，如音量调节、warnertip按钮显隐checkbox等
     * @param param1 paramKey
     * @param param2
     * @return
     */
    public Object onCustomCommand(String param1, Object param2);

    /**
     * 返回device
     * @return
     */
    public int getDevice();

    public void onFullScreenClicked();

    public void onWarnerTipClick();

    public void onSkipAdClicked();

    public void onReturnClicked();

    public void onVolumnChange(float v);

    /**
     *落地页将要展现的回调
     */
    public void onLandingViewWillPresent();

    /**
     *落地页展示完毕
     */
    public void onLandingViewPresented();

    /**
     * 落地页关闭完毕
     */
    public void onLandingViewClosed();


    public void onForceSkipAd(boolean isEnable);
}
