/*
 * Single trigger; TMediaPlayer's PlayComponentListener answers it by calling prepareAndPlay.
 */
package com.tencent.nbagametime.mediaplayer.listner;

public interface PlayerListener {
    void onPlayTriggered();
}
