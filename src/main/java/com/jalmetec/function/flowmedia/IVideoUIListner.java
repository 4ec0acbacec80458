/*
 * Declares the operations a video screen uses to drive a player (seek, definition switch, mute,
 * transport, fullscreen, release) and the queries it reads back (position, duration, video info,
 * current definition, vid, title, state).
 */
package com.jalmetec.function.flowmedia;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

public interface IVideoUIListner {
    void seekTo(long position);
    void switchDefinition(TVKNetVideoInfo.DefnInfo defnInfo);
    void setMuted(boolean muted);
    void pause();
    void play();
    void stop();
    void playNext();
    void playPrevious();
    void release();
    long getCurrentPosition();
    long getDuration();
    TVKNetVideoInfo getVideoInfo();
    TVKNetVideoInfo.DefnInfo getCurrentDefn();
    String getVid();
    String getTitle();
    void toggleFullscreen();
    boolean isPlaying();
    void showControls();
    boolean isFullscreen();
}
