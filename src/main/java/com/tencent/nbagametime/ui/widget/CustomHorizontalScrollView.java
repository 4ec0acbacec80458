package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.tencent.nbagametime.manager.CollectFlags;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    /**
     * The scroll offset is one static value shared by all instances. It is written on detach and
     * reapplied after the layout that follows attach, when the widths it is clamped to are known;
     * 0 is skipped as the default.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (CollectFlags.horizontalScrollX != 0) {
            post(() -> scrollTo(CollectFlags.horizontalScrollX, 0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //记录滑动距离
        CollectFlags.horizontalScrollX = getScrollX();
    }
}
