/*
 * Forwards player info events to MediaController.handleInfo and returns its result unchanged.
 */
package com.tencent.nbagametime.ui.videoplayer;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

final class MediaControllerInfoListener implements TVK_IMediaPlayer.OnInfoListener {

    private MediaController controller;

    @Override
    public boolean onInfo(TVK_IMediaPlayer mediaPlayer, int what, Object extra) {
        return controller.handleInfo(mediaPlayer, what, extra);
    }
}
