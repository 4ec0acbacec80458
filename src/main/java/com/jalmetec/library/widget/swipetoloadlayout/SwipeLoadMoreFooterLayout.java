package com.jalmetec.library.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The base of a load-more footer placed in a SwipeToLoadLayout: the layout calls onPrepare and
 * onLoadMore when loading starts, onComplete and onReset when it ends, onNoMore once there is
 * nothing more to load. A footer overrides what it shows in each state.
 */
public class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onLoadMore() {
    }

    public void onPrepare() {
    }

    /** y: how far the footer is pulled, in pixels (negative upwards); isComplete: the run has ended. */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    public void onRelease() {
    }

    public void onComplete() {
    }

    public void onReset() {
    }

    public void onNoMore() {
    }
}
