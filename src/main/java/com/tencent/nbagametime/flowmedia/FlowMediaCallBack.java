package com.tencent.nbagametime.flowmedia;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;

/**
 * Callbacks from the list player's controller to its FlowMedia: the player's state, full screen and
 * the next item of the list.
 */
public interface FlowMediaCallBack {
    void onPlayerBusy();

    void onFullScreenExit();

    void onPlayerPrepared(ITVKMediaPlayer player);

    void onPlayError();

    String getNextTitle();

    void onPlayCompleted();

    boolean hasNextItem();

    boolean isLandscape();
}
