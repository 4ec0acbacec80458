// Stand-in for the iPlayer library (com.android.iplayer, not served): a controller that turns taps into
// onSingleTap / onDoubleTap and keeps the gesture switches its callers set.
package com.android.iplayer.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.android.iplayer.base.BaseController;

/**
 * initViews builds the tap detector and makes this view its own touch listener, so a subclass that
 * overrides initViews must call super. Single taps reach onSingleTap; double taps reach
 * onDoubleTap only after setDoubleTapTogglePlayEnabled(true).
 */
public abstract class GestureController extends BaseController implements View.OnTouchListener {

    private GestureDetector detector;
    private boolean gestureEnabled = true;
    private boolean canTouchInPortrait = true;
    private boolean canTouchPosition = true;
    private boolean doubleTapTogglePlayEnabled;

    public GestureController(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }
            @Override public boolean onSingleTapConfirmed(MotionEvent e) { onSingleTap(); return true; }
            @Override public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapTogglePlayEnabled) GestureController.this.onDoubleTap();
                return true;
            }
        });
        setOnTouchListener(this);
    }

    public abstract void onSingleTap();

    public abstract void onDoubleTap();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Taps always pass; the switches govern drag gestures, which this stand-in does not track.
        return detector != null && detector.onTouchEvent(event);
    }

    public void setGestureEnabled(boolean enabled) { gestureEnabled = enabled; }
    public boolean isGestureEnabled() { return gestureEnabled; }
    public void setCanTouchInPortrait(boolean can) { canTouchInPortrait = can; }
    public void setCanTouchPosition(boolean can) { canTouchPosition = can; }
    public boolean isCanTouchPosition() { return canTouchPosition; }
    public void setDoubleTapTogglePlayEnabled(boolean enabled) { doubleTapTogglePlayEnabled = enabled; }
}
