/*
 * Forwards the player's prepared event to MediaController.handlePrepared, which does first-time
 * setup and then starts or pauses playback.
 */
package com.tencent.nbagametime.ui.videoplayer;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

final class MediaControllerPreparedListener implements TVK_IMediaPlayer.OnVideoPreparedListener {

    private MediaController controller;

    @Override
    public void onVideoPrepared(TVK_IMediaPlayer mediaPlayer) {
        controller.handlePrepared(mediaPlayer);
    }
}
