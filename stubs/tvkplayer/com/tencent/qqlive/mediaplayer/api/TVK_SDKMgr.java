/*
 * One shared factory gives each caller a new empty view and a new player that cannot play, plus
 * one shared cast manager. The player's only active path is openMediaPlayer, which reports failure
 * to the error listener that was set before it.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.ArrayList;

/**
 * Stand-in for the old Tencent video SDK's entry point (com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr; the SDK,
 * a player core, is not served). Its factory gives an empty video view, a player that cannot play (opening a
 * video reports an error through the player's error listener; position/duration answer 0) and a cast manager
 * that finds no device.
 */
public class TVK_SDKMgr {

    /** The error module/type/code the stand-in player reports: the player core is not available. */
    public static final int ERR_SDK_NOT_AVAILABLE = -1;

    private static final TVK_IProxyFactory FACTORY = new TVK_IProxyFactory() {
        @Override
        public IVideoViewBase createVideoView_Scroll(Context context) {
            return new EmptyVideoView(context);
        }

        @Override
        public IVideoViewBase createVideoView(Context context) {
            return new EmptyVideoView(context);
        }

        @Override
        public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase videoView) {
            return new UnavailablePlayer();
        }

        @Override
        public TVK_IDlnaMgr getDlnaInstance() {
            return NO_DLNA;
        }
    };

    public static TVK_IProxyFactory getProxyFactory() {
        return FACTORY;
    }

    static final class EmptyVideoView extends FrameLayout implements IVideoViewBase {
        EmptyVideoView(Context context) {
            super(context);
        }
    }

    static final class UnavailablePlayer implements TVK_IMediaPlayer {
        private OnErrorListener errorListener;

        @Override
        public void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo,
                                    String definition, long startPosition, long skipEndPosition) {
            // Unlike a real player, this loads nothing. The error fires synchronously, and only if
            // setOnErrorListener was called first.
            if (errorListener != null) {
                errorListener.onError(this, ERR_SDK_NOT_AVAILABLE, ERR_SDK_NOT_AVAILABLE, ERR_SDK_NOT_AVAILABLE,
                        "video player core not available", null);
            }
        }

        @Override public void start() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void release() { }
        @Override public boolean isPlaying() { return false; }
        @Override public long getDuration() { return 0; }
        @Override public long getCurrentPostion() { return 0; }
        @Override public void seekTo(int position) { }
        @Override public void switchDefinition(String definition) { }
        @Override public void setOutputMute(boolean mute) { }
        @Override public void setVideoScaleParam(int displayMode, int changeMode, float arLonger) { }
        @Override public void setXYaxis(int xyaxis) { }
        @Override public void captureImageInTime(int width, int height) { }
        @Override public void startPlayDanmu() { }
        @Override public void stopPlayDanmu() { }
        @Override public boolean onTouchEvent(View view, MotionEvent event) { return false; }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        /**
         * The other listeners are dropped, so prepared, completion, info and ad callbacks never
         * fire.
         */
        @Override public void setOnVideoPreparingListener(OnVideoPreparingListener listener) { }
        @Override public void setOnVideoPreparedListener(OnVideoPreparedListener listener) { }
        @Override public void setOnCompletionListener(OnCompletionListener listener) { }
        @Override public void setOnInfoListener(OnInfoListener listener) { }
        @Override public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) { }
        @Override public void setOnPreAdListener(OnPreAdListener listener) { }
        @Override public void setOnMidAdListener(OnMidAdListener listener) { }
        @Override public void setOnPostrollAdListener(OnPostrollAdListener listener) { }
        @Override public void setOnAdClickedListener(OnAdClickedListener listener) { }
        @Override public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) { }
        @Override public void setOnCaptureImageListener(OnCaptureImageListener listener) { }
    }

    private static final TVK_IDlnaMgr NO_DLNA = new TVK_IDlnaMgr() {
        @Override public void search(boolean refresh) { }
        // Each call returns a new empty list.
        @Override public ArrayList<TVK_DlnaDevice> getAvaiableDevice() { return new ArrayList<>(); }
        @Override public boolean isHasDevice() { return false; }
        @Override public void register(DlnaListener listener) { }
        @Override public void unRegister(DlnaListener listener) { }
        @Override public void cast(TVK_DlnaDevice device, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo,
                                   String definition, long startPosition, long skipEndPosition) { }
        @Override public void start() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void seekTo(int position) { }
        @Override public long getCurrentPostion() { return 0; }
        @Override public int getVolume() { return 0; }
        @Override public void setVolume(int volume) { }
    };
}
