package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * Stand-in for the old Tencent video SDK's player under its later package name
 * (com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer; the SDK, a player core, is not served). Only the
 * members the legacy list player (com.tencent.nbagametime.flowmedia) calls, with the SDK's listener interfaces;
 * it takes the SDK's account and video description types of com.tencent.qqlive.tvkplayer.api. The stand-in
 * player cannot play: see TVKSDKMgr.
 */
public interface ITVKMediaPlayer {

    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                         String definition, long startPosition, long skipEndPosition);

    void start();

    void pause();

    void stop();

    void release();

    long getDuration();

    long getCurrentPostion();

    void seekTo(int position);

    void switchDefinition(String definition);

    void setOutputMute(boolean mute);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer mp, int module, int errorType, int errorCode, String detail, Object extra);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer mp, TVKNetVideoInfo netVideoInfo);
    }
}
