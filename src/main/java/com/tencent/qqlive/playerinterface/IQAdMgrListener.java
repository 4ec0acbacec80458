/*
 * Callbacks through which the ad side reports its lifecycle to the host: request, receipt,
 * download, preparation, playback, pause, error and completion. It also reports clicks, mid-roll
 * countdowns, landing-page state and custom commands. QAdManager passes itself as this listener to
 * its frame ad manager and video ad impls, and the host supplies its own instance through
 * setQAdMgrListener.
 */
package com.tencent.qqlive.playerinterface;

import java.util.List;

public interface IQAdMgrListener {

    /**
     * Unlike the other callbacks, this one asks the host for data: its current player position.
     */
    long onGetPlayerPosition();

    void onAdReceived(int adType, long adTotalTime, List<QAdVideoItem> list);

    void onAdRequestBegin(int adType, String playData);

    void onAdDownloaded(int adType);

    void onAdPrepared(int adType, long adTotalTime);

    void onAdPlaying(int adType, long position);

    void onAdPause(int adType, long position);

    void onAdError(int adType, int errorCode, int detailedErrorCode, QAdErrorInfo qAdErrorInfo);

    void onAdCompletion(int adType, long position);

    void onFinishAd(int adType);

    void onReturnClick(int adType, long position);

    void onClickSkip(int adType, long position, boolean isShowSkipBack, boolean enableSkipBuffering);

    void onMidAdCountDown(int remainingTime, long totalTime, long countDownSeconds);

    void onMidAdCountDownStart(int remainingTime, long totalTime, long countDownSeconds);

    void onMidAdCountDownCompletion(int adType);

    void onWarnerTipClick(int adType);

    void onFullScreenClick(int adType);

    void onExitFullScreenClick(int adType);

    void onLandingViewWillPresent(int adType);

    void onLandingViewClosed(int adType);

    /**
     * A return channel for commands; whatever object the host returns goes back to the caller.
     */
    Object onCustomCommand(int adType, String command, Object param);

    void onPauseAdApplied(int adType);

    void onResumeAdApplied(int adType);

    void onSwitchScrollAd(int adType, Object param, Object param2);
}
