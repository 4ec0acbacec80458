/*
 * Declares the player calls and listener callbacks that the app codes against. The only method
 * bodies are the two attachControllerView defaults, and both do nothing, so no control layer
 * appears on any player that does not override them.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the old Tencent video SDK's player (com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer; the
 * SDK, a player core, is not served). Only the members the legacy list player and its controller call, with
 * the SDK's listener interfaces. The stand-in player cannot play: see TVK_SDKMgr.
 */
public interface TVK_IMediaPlayer {

    void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo,
                         String definition, long startPosition, long skipEndPosition);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPostion();

    void seekTo(int position);

    void switchDefinition(String definition);

    void setOutputMute(boolean mute);

    /** The SDK's own control layer: the stand-in player has none, so attaching does nothing. */
    default void attachControllerView() {
    }

    default void attachControllerView(View controllerView) {
    }

    void setVideoScaleParam(int displayMode, int changeMode, float arLonger);

    void setXYaxis(int xyaxis);

    void captureImageInTime(int width, int height) throws IllegalAccessException;

    void startPlayDanmu();

    void stopPlayDanmu();

    boolean onTouchEvent(View view, MotionEvent event);

    void setOnVideoPreparingListener(OnVideoPreparingListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnMidAdListener(OnMidAdListener listener);

    void setOnPostrollAdListener(OnPostrollAdListener listener);

    void setOnAdClickedListener(OnAdClickedListener listener);

    void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    interface OnVideoPreparingListener {
        void onVideoPreparing(TVK_IMediaPlayer mp);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(TVK_IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(TVK_IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(TVK_IMediaPlayer mp, int module, int errorType, int errorCode, String detail, Object extra);
    }

    interface OnInfoListener {
        boolean onInfo(TVK_IMediaPlayer mp, int what, Object extra);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(TVK_IMediaPlayer mp, TVK_NetVideoInfo netVideoInfo);
    }

    interface OnPreAdListener {
        void onPreAdPreparing(TVK_IMediaPlayer mp);

        void onPreAdPrepared(TVK_IMediaPlayer mp, long duration);
    }

    interface OnMidAdListener {
        void onMidAdStartCountdown(TVK_IMediaPlayer mp, long position, long duration);

        void onMidAdEndCountdown(TVK_IMediaPlayer mp, long position);

        void onMidAdCountdown(TVK_IMediaPlayer mp, long duration);

        void onMidAdPlayCompleted(TVK_IMediaPlayer mp);

        boolean onMidAdRequest(TVK_IMediaPlayer mp);
    }

    interface OnPostrollAdListener {
        void onPostrollAdPreparing(TVK_IMediaPlayer mp);

        void onPostrollAdPrepared(TVK_IMediaPlayer mp, long duration);
    }

    interface OnAdClickedListener {
        void onLandingViewClosed(TVK_IMediaPlayer mp);

        void onAdWarnerTipClick(TVK_IMediaPlayer mp);

        void onAdSkipClick(TVK_IMediaPlayer mp, boolean isVip);

        void onAdReturnClick(TVK_IMediaPlayer mp);

        void onAdFullScreenClick(TVK_IMediaPlayer mp);

        void onAdExitFullScreenClick(TVK_IMediaPlayer mp);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(TVK_IMediaPlayer mp);
    }

    interface OnCaptureImageListener {
        void onCaptureImageFailed(TVK_IMediaPlayer player, int errType, int errCode);

        void onCaptureImageSucceed(TVK_IMediaPlayer player, int width, int height, int time, Bitmap bitmap);
    }

    interface OnControllerClickListener {
        void onBackClick(TVK_PlayerVideoInfo playerInfo);

        void onBackOnFullScreenClick(TVK_PlayerVideoInfo playerInfo);

        void onFullScreenClick(TVK_PlayerVideoInfo playerInfo);

        void onCacheClick(TVK_PlayerVideoInfo playerInfo);

        void onAttationClick(TVK_PlayerVideoInfo playerInfo);

        void onScreenShotClick(TVK_PlayerVideoInfo playerInfo);

        void onFeedbackClick(TVK_PlayerVideoInfo playerInfo);

        void onReopenClick(TVK_NetVideoInfo.RecommadInfo recommadInfo);
    }
}
