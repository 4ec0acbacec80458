/*
 * Splits one vertical drag between this web view and its nested-scrolling parent. On each move,
 * the parent is offered the distance first, the page scrolls with what remains, and anything the
 * page could not use is offered back to the parent. lastY and nestedOffsetY carry state between
 * events of one gesture and are reset on each down.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeWebView;

/**
 * A bridge web view that takes part in nested scrolling, so a page inside a CoordinatorLayout
 * first lets the collapsing header above it take the vertical drag, then scrolls itself.
 */
public class NestedWebView extends BridgeWebView {

    /**
     * Out-arrays reused on every move; index 1 holds the parent's vertical consumption and this
     * view's vertical shift in the window.
     */
    private final int[] consumed = new int[2];
    private final int[] offsetInWindow = new int[2];
    private int lastY;
    private int nestedOffsetY;

    public NestedWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A shifted copy goes to the web view, so the caller's event is left unchanged; the copy
        // is recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // nestedOffsetY sums how far the parent has moved this view during the gesture, which
        // keeps the coordinates the web view sees steady.
        event.offsetLocation(0, nestedOffsetY);
        int y = (int) ev.getY();
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and y 480 give 20 to scroll.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1];
                    event.offsetLocation(0, -offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                }
                // Subtracting the view's own shift makes the next delta count only finger travel,
                // not the view's movement.
                lastY = y - offsetInWindow[1];
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(event);
                // What the page itself scrolled; deltaY minus this is the leftover offered to the
                // parent as unconsumed.
                int scrolledY = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, offsetInWindow)) {
                    lastY -= offsetInWindow[1];
                    nestedOffsetY += offsetInWindow[1];
                }
                break;
            default:
                // Up, cancel and every other action end the nested scroll.
                stopNestedScroll();
                handled = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return handled;
    }
}
