// Stand-in for the iPlayer library (com.android.iplayer, not served): the view laid over the video. It inflates
// getLayoutId(), passes the player's events to itself and to its widgets, and hides its widgets after a delay.
package com.android.iplayer.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.android.iplayer.controller.ControlWrapper;
import com.android.iplayer.interfaces.IControllerView;
import com.android.iplayer.interfaces.IVideoPlayerControl;
import com.android.iplayer.model.PlayerState;
import com.android.iplayer.utils.PlayerUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Its constructor inflates getLayoutId() (skipped when 0), then runs initViews and m, both before
 * subclass field initializers. Widgets are kept by tag in insertion order; reusing a tag removes
 * the old widget first, and each widget's view is also added to d and to this layout.
 * attachedPlayerController builds one ControlWrapper for the widgets already added, and later ones
 * get it at once. Player events go to a copy of the widget list, so a handler may add or remove
 * widgets. startDelayedRunnable hides the widgets after 5000 ms; orientation 0 is portrait and 1
 * is landscape.
 */
public abstract class BaseController extends FrameLayout {

    private static final long HIDE_DELAY_MS = 5000;

    protected IVideoPlayerControl mVideoPlayerControl;
    protected ControlWrapper mControlWrapper;
    /** The widget views, in the order they were added (the callers' name). */
    protected final List<View> d = new ArrayList<>();
    private final Map<String, IControllerView> widgets = new LinkedHashMap<>();
    private Context parentContext;
    private int screenOrientation;
    private boolean controllerShowing = true;
    private long preViewTotalDuration;
    private final Runnable hideRunnable = () -> hideWidget(true);

    public BaseController(Context context) {
        super(context);
        int layoutId = getLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true);
        initViews();
        m();
    }

    public abstract int getLayoutId();

    public void initViews() {}

    /** Runs once after initViews (the callers' name). */
    protected void m() {}

    /** True while the controller is attached to a player (the callers' name). */
    protected boolean q() { return mVideoPlayerControl != null; }

    public void attachedPlayerController(IVideoPlayerControl control) {
        mVideoPlayerControl = control;
        mControlWrapper = new ControlWrapper(this, control);
        for (IControllerView w : widgets.values()) w.attachControlWrapper(mControlWrapper);
    }

    public ControlWrapper getControlWrapper() { return mControlWrapper; }

    public void setParentContext(Context context) { parentContext = context; }
    public Context getParentContext() { return parentContext != null ? parentContext : getContext(); }
    public Activity getActivity() { return PlayerUtils.getInstance().getActivity(getParentContext()); }

    public void addControllerWidget(IControllerView widget, String tag) {
        removeControllerWidget(tag);
        widgets.put(tag, widget);
        View view = widget.getView();
        if (view != null) {
            d.add(view);
            addView(view);
        }
        if (mControlWrapper != null) widget.attachControlWrapper(mControlWrapper);
        // Once on screen (after its caller has finished setting it up), a widget learns the orientation the
        // controller is in, as those added before it did.
        if (view != null) view.post(() -> { if (widgets.get(tag) == widget) widget.onOrientation(screenOrientation); });
    }

    public void addControllerWidget(IControllerView widget) { addControllerWidget(widget, widget.getClass().getName()); }

    public void removeControllerWidget(String tag) {
        IControllerView old = widgets.remove(tag);
        if (old != null && old.getView() != null) {
            d.remove(old.getView());
            removeView(old.getView());
        }
    }

    public void removeAllControllerWidget() {
        for (String tag : new ArrayList<>(widgets.keySet())) removeControllerWidget(tag);
    }

    public IControllerView findControlWidgetByTag(String tag) { return widgets.get(tag); }

    /** Hands the video's title to every widget. */
    public void setTitle(String videoTitle) {
        for (IControllerView w : widgets.values()) w.setTitle(videoTitle);
    }

    public List<IControllerView> getWidgets() { return new ArrayList<>(widgets.values()); }

    public void onPlayerState(PlayerState state, String message) {
        for (IControllerView w : getWidgets()) w.onPlayerState(state, message);
    }

    public void onProgress(long currentDurtion, long totalDurtion) {
        for (IControllerView w : getWidgets()) w.onProgress(currentDurtion, totalDurtion);
    }

    public void onBuffer(int bufferPercent) {
        for (IControllerView w : getWidgets()) w.onBuffer(bufferPercent);
    }

    public void onScreenOrientation(int orientation) {
        screenOrientation = orientation;
        y(orientation);
        for (IControllerView w : getWidgets()) w.onOrientation(orientation);
    }

    /** Told of each orientation change (the callers' name). */
    protected void y(int screenOrientation) {}

    public int getScreenOrientation() { return screenOrientation; }
    public boolean isOrientationPortrait() { return screenOrientation == 0; }
    public boolean isOrientationLandscape() { return screenOrientation == 1; }

    public boolean isControllerShowing() { return controllerShowing; }

    public void showWidget(boolean isAnimation) {
        controllerShowing = true;
        for (IControllerView w : getWidgets()) w.showControl(isAnimation);
    }

    public void hideWidget(boolean isAnimation) {
        controllerShowing = false;
        for (IControllerView w : getWidgets()) w.hideControl(isAnimation);
    }

    public void startDelayedRunnable() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void stopDelayedRunnable() { removeCallbacks(hideRunnable); }

    public void reStartDelayedRunnable() { startDelayedRunnable(); }

    public void setPreViewTotalDuration(long duration) { preViewTotalDuration = duration; }
    public long getPreViewTotalDuration() { return preViewTotalDuration; }

    public void onReset() {
        stopDelayedRunnable();
        for (IControllerView w : getWidgets()) w.onReset();
    }

    public void onDestroy() {
        stopDelayedRunnable();
        for (IControllerView w : getWidgets()) w.onDestroy();
    }
}
