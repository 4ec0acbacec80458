/*
 * Contract for a media player that plays a list of ad video items from a start offset in
 * milliseconds. It reports events through one registered callback and draws into an IQAdPlayerView
 * surface, which can be swapped with updateRenderSurface.
 */
package com.tencent.qqlive.playerinterface;

import java.util.List;

public interface IQAdMediaPlayer {

    public interface IQAdMediaPlayerCallBack {
        void onEvent(int what, int arg1, int arg2, Object extra);
    }

    long getCurrentPositionMs();

    void openPlayer(List<QAdVideoItem> vids, long startPositionMs);

    void seekToNextVideo();

    void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack qAdMediaPlayerCallBack);

    void start();

    void updateUserInfo(QAdUserInfo qAdUserInfo);

    void stop();

    boolean isPlaying();

    boolean isPausing();

    void pause();

    void updateRenderSurface(IQAdPlayerView qAdPlayerView);

    void setAudioGainRatio(float gain);

    boolean setOutputMute(boolean needMute);

}
