/*
 * Reports each scroll change to a single listener. Setting the listener replaces any earlier one,
 * and with none set, scrolling goes unreported.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.tencent.nbagametime.impl.ScrollListener;

/** A rank table's header row scroller: tells its listener (the ScrollManager) where it scrolled. */
public class HScrollView extends HorizontalScrollView {
    /**
     * Null until setScrollListener is called; passing null stops the reports again.
     */
    private ScrollListener scrollListener;

    public HScrollView(Context context) {
        super(context);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The view's own scroll handling finishes before the listener runs, and that listener may
        // scroll other views to match.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes this view as the source, so the listener can skip it when moving the others.
            scrollListener.onScrollPositions(this, l, t, oldl, oldt);
        }
    }
}
