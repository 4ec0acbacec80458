// Stand-in for the iPlayer library (com.android.iplayer, not served): a widget a controller hands the player's events on to.
package com.android.iplayer.interfaces;

import android.view.View;
import com.android.iplayer.controller.ControlWrapper;
import com.android.iplayer.model.PlayerState;

public interface IControllerView {
    void attachControlWrapper(ControlWrapper controlWrapper);
    View getView();
    void onCreate();
    void onPlayerState(PlayerState state, String message);
    void onProgress(long currentDurtion, long totalDurtion);
    void onBuffer(int bufferPercent);
    void onOrientation(int orientation);
    void showControl(boolean isAnimation);
    void hideControl(boolean isAnimation);
    boolean isSeekBarShowing();
    void onReset();
    void onDestroy();

    /** The title of the video playing; widgets that show one override this. */
    default void setTitle(String videoTitle) {}
}
