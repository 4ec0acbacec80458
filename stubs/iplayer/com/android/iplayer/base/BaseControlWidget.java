// Stand-in for the iPlayer library (com.android.iplayer, not served): a widget inside a controller.
package com.android.iplayer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.android.iplayer.controller.ControlWrapper;
import com.android.iplayer.interfaces.IControllerView;
import com.android.iplayer.model.PlayerState;

/**
 * Its constructor inflates getLayoutId() (skipped when 0) and calls initViews before any subclass
 * field initializer runs. attachControlWrapper stores the wrapper and then calls onCreate. Until
 * then the protected helpers do nothing, and isOrientationPortrait answers true.
 */
public abstract class BaseControlWidget extends FrameLayout implements IControllerView {

    protected ControlWrapper mControlWrapper;

    public BaseControlWidget(Context context) {
        super(context);
        int layoutId = getLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void attachControlWrapper(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        onCreate();
    }

    @Override public View getView() { return this; }
    @Override public void onCreate() {}
    @Override public void onPlayerState(PlayerState state, String message) {}

    /** Length of the widget's show and hide slides, in ms. */
    public long getAnimationDuration() { return 300; }

    protected void toggleFullScreen() { if (mControlWrapper != null) mControlWrapper.toggleFullScreen(); }
    protected void reStartDelayedRunnable() { if (mControlWrapper != null) mControlWrapper.reStartDelayedRunnable(); }
    protected boolean isSoundMute() { return mControlWrapper != null && mControlWrapper.isSoundMute(); }
    @Override public void onProgress(long currentDurtion, long totalDurtion) {}
    @Override public void onBuffer(int bufferPercent) {}
    @Override public void onOrientation(int orientation) {}
    @Override public void showControl(boolean isAnimation) { setVisibility(VISIBLE); }
    @Override public void hideControl(boolean isAnimation) { setVisibility(GONE); }
    @Override public boolean isSeekBarShowing() { return false; }
    @Override public void onReset() {}
    @Override public void onDestroy() {}

    protected void seekTo(long msec) {
        if (mControlWrapper != null) mControlWrapper.seekTo(msec);
    }

    protected boolean isOrientationPortrait() {
        return mControlWrapper == null || mControlWrapper.isOrientationPortrait();
    }
}
