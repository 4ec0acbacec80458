/*
 * Callbacks for a video starting or stopping and for entering or leaving fullscreen.
 */
package com.tencent.nbagametime.ui.videoplayer;

public interface IVideoUIListner {
    void onVideoStarted();

    void onVideoStopped();

    void onEnterFullscreen();

    void onExitFullscreen();
}
