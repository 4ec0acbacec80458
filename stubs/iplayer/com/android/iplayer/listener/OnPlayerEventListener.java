// Stand-in for the iPlayer library (com.android.iplayer, not served): the player's event callbacks. The host
// app supplies the decoder through createMediaPlayer(); without one the player reports an error.
package com.android.iplayer.listener;

import com.android.iplayer.base.AbstractMediaPlayer;
import com.android.iplayer.interfaces.IRenderView;
import com.android.iplayer.model.PlayerState;

public abstract class OnPlayerEventListener {
    public AbstractMediaPlayer createMediaPlayer() { return null; }
    public IRenderView createRenderView() { return null; }
    public void onPlayerState(PlayerState state, String message) {}
    public void onProgress(long currentDurtion, long totalDurtion) {}
    public void onBuffer(int bufferPercent) {}
    public void onVideoSizeChanged(int width, int height) {}
}
