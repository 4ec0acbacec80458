/*
 * Ties one MediaController to the player's prepared event; the controller, set once at
 * construction, is the only state this listener keeps.
 */
package com.tencent.nbagametime.ui.videoplayer;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

/**
 * Forwards the player's prepared callback unchanged to MediaController.handlePrepared.
 */
final class MediaControllerHandlePreparedListener implements TVK_IMediaPlayer.OnVideoPreparedListener {
    private final MediaController controller;

    MediaControllerHandlePreparedListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void onVideoPrepared(TVK_IMediaPlayer player) {
        // The same player instance is handed on, unwrapped.
        this.controller.handlePrepared(player);
    }
}
