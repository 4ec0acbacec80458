package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * Stand-in for the old Tencent video SDK's entry point under its later package name
 * (com.tencent.qqlive.multimedia.tvkplayer.api.TVKSDKMgr; the SDK, a player core, is not served). As the stand-in
 * of com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr does, its factory gives an empty video view and a player that
 * cannot play: opening a video reports an error through the player's error listener (the same error values);
 * position and duration answer 0.
 */
public class TVKSDKMgr {

    private static final ITVKProxyFactory FACTORY = new ITVKProxyFactory() {
        @Override
        public ITVKVideoViewBase createVideoView(Context context) {
            return new EmptyVideoView(context);
        }

        @Override
        public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
            return new UnavailablePlayer();
        }
    };

    public static ITVKProxyFactory getProxyFactory() {
        return FACTORY;
    }

    static final class EmptyVideoView extends FrameLayout implements ITVKVideoViewBase {
        EmptyVideoView(Context context) {
            super(context);
        }
    }

    static final class UnavailablePlayer implements ITVKMediaPlayer {
        private OnErrorListener errorListener;

        @Override
        public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                                    String definition, long startPosition, long skipEndPosition) {
            if (errorListener != null) {
                errorListener.onError(this, TVK_SDKMgr.ERR_SDK_NOT_AVAILABLE, TVK_SDKMgr.ERR_SDK_NOT_AVAILABLE,
                        TVK_SDKMgr.ERR_SDK_NOT_AVAILABLE, "video player core not available", null);
            }
        }

        @Override public void start() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void release() { }
        @Override public long getDuration() { return 0; }
        @Override public long getCurrentPostion() { return 0; }
        @Override public void seekTo(int position) { }
        @Override public void switchDefinition(String definition) { }
        @Override public void setOutputMute(boolean mute) { }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override public void setOnVideoPreparedListener(OnVideoPreparedListener listener) { }
        @Override public void setOnCompletionListener(OnCompletionListener listener) { }
        @Override public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) { }
    }
}
