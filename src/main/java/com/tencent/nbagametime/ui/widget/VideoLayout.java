/*
 * Video container layout that keeps a multi-touch gesture from being split across its children and
 * tracks a portrait flag. Each constructor disables motion event splitting. The flag is forced to
 * true after XML inflation, and otherwise changes only through setPortrait. Scroll state callbacks
 * are accepted but ignored.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.nbagametime.manager.PlayerManager;

public class VideoLayout extends FrameLayout implements PlayerManager.IScollState {

    private boolean portrait;

    public enum MoveOrientation {
        DEFAULT, LANDSCAPE, PORTRAIT, CLICK
    }

    /**
     * A layout built in code starts with portrait false, since onFinishInflate runs only after XML
     * inflation.
     */
    public VideoLayout(Context context) {
        super(context);
        setMotionEventSplittingEnabled(false);
    }

    public VideoLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
        setMotionEventSplittingEnabled(false);

    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        setMotionEventSplittingEnabled(false);
    }


    @Override
    public void onScrollState(int state) {

    }


    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation always leaves the layout in portrait, whatever was set before.
        resetToPortrait();
    }

    void resetToPortrait() {
        portrait = true;
    }
}
