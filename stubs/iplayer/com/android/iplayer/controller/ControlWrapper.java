// Stand-in for the iPlayer library (com.android.iplayer, not served): hands a widget its player and controller.
package com.android.iplayer.controller;

import com.android.iplayer.base.BaseController;
import com.android.iplayer.interfaces.IVideoPlayerControl;
import com.android.iplayer.widget.VideoPlayer;

/**
 * Forwards a widget's calls to the player and controller it was built with. When that side is
 * null, each call does nothing or answers false or 0. Mute and completion work only when the
 * player is a VideoPlayer; otherwise onPlayerState goes straight to the controller.
 */
public class ControlWrapper {
    private final IVideoPlayerControl player;
    private final BaseController controller;

    public ControlWrapper(BaseController controller, IVideoPlayerControl player) {
        this.controller = controller;
        this.player = player;
    }

    public VideoPlayer getVideoPlayer() { return player instanceof VideoPlayer ? (VideoPlayer) player : null; }
    public void togglePlay() { if (player != null) player.togglePlay(); }
    public boolean isPlaying() { return player != null && player.isPlaying(); }
    public long getCurrentPosition() { return player == null ? 0 : player.getCurrentPosition(); }
    public long getDuration() { return player == null ? 0 : player.getDuration(); }
    public void seekTo(long msec) { if (player != null) player.seekTo(msec); }
    public void toggleFullScreen() { if (player != null) player.toggleFullScreen(); }
    /** Total length shown for a preview clip; 0 when the video is not a preview. */
    public long getPreViewTotalDuration() { return controller == null ? 0 : controller.getPreViewTotalDuration(); }
    public boolean isSoundMute() { VideoPlayer p = getVideoPlayer(); return p != null && p.isSoundMute(); }
    public void setSoundMute(boolean mute) { VideoPlayer p = getVideoPlayer(); if (p != null) p.setSoundMute(mute); }
    public void startDelayedRunnable() { if (controller != null) controller.startDelayedRunnable(); }
    public void stopDelayedRunnable() { if (controller != null) controller.stopDelayedRunnable(); }
    public void reStartDelayedRunnable() { if (controller != null) controller.reStartDelayedRunnable(); }
    /** Tells the controller, its widgets and the player's listener of a state, as the player would. */
    public void onPlayerState(com.android.iplayer.model.PlayerState state, String message) {
        VideoPlayer p = getVideoPlayer();
        if (p != null) p.onPlayerState(state, message);
        else if (controller != null) controller.onPlayerState(state, message);
    }
    public boolean isCompletion() {
        VideoPlayer p = getVideoPlayer();
        return p != null && p.getPlayerState() == com.android.iplayer.model.PlayerState.STATE_COMPLETION;
    }
    public void onCompletion() { onPlayerState(com.android.iplayer.model.PlayerState.STATE_COMPLETION, "completion"); }
    public boolean isOrientationPortrait() { return controller == null || controller.isOrientationPortrait(); }
}
