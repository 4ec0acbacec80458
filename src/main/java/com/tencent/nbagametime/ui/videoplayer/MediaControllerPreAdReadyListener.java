/*
 * Puts the controller's view into its ready state when the player reports the pre-ad prepared; the
 * preparing callback does nothing.
 */
package com.tencent.nbagametime.ui.videoplayer;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

class MediaControllerPreAdReadyListener implements TVK_IMediaPlayer.OnPreAdListener {
    MediaController controller;

    MediaControllerPreAdReadyListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreAdPrepared(TVK_IMediaPlayer ivkPlayer, long duration) {
        // The duration argument goes unused; only the view's state changes here.
        controller.controllerView.setReadyState();
    }

    @Override
    public void onPreAdPreparing(TVK_IMediaPlayer ivkPlayer) {
    }
}
