/*
 * Adapts the player's info callback by handing each event to the owning MediaController.
 */
package com.tencent.nbagametime.ui.videoplayer;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

final class MediaControllerHandleInfoListener implements TVK_IMediaPlayer.OnInfoListener {
    private final MediaController controller;

    MediaControllerHandleInfoListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public boolean onInfo(TVK_IMediaPlayer player, int what, Object extra) {
        // The controller's handleInfo result is returned unchanged, so it alone decides whether
        // the event counts as handled.
        return this.controller.handleInfo(player, what, extra);
    }
}
