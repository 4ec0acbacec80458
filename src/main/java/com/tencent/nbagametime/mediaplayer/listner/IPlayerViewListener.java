/*
 * Callback pair TMediaPlayer uses: onPause after opening video, onPlay when playback waits.
 */
package com.tencent.nbagametime.mediaplayer.listner;

public interface IPlayerViewListener {
    void onPlay();

    void onPause();
}
