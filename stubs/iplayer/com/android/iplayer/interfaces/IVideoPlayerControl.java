// Stand-in for the iPlayer library (com.android.iplayer, not served): what a controller may ask of its player.
package com.android.iplayer.interfaces;

public interface IVideoPlayerControl {
    void prepareAsync();
    void togglePlay();
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    void seekTo(long msec);
    void toggleFullScreen();
}
