/*
 * Hides the controller's loading indicator once the pre-ad is prepared; the preparing callback
 * does nothing.
 */
package com.tencent.nbagametime.ui.videoplayer;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

class MediaControllerPreAdListener implements TVK_IMediaPlayer.OnPreAdListener {
    MediaController controller;


    @Override
    public void onPreAdPreparing(TVK_IMediaPlayer mediaPlayer) {
        // nothing
    }

    @Override
    public void onPreAdPrepared(TVK_IMediaPlayer mediaPlayer, long duration) {
        // The ad duration is ignored; only the loading view changes.
        controller.controllerView.hideLoading();
    }
}
