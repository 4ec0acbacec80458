package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable image pages: a multi-touch gesture that the pager cannot follow is
 * dropped instead of crashing, and the screen may swipe back only while no page is being dragged
 * or settling.
 */
public class GestureCompatViewPager extends ViewPager {

    private int scrollState = SCROLL_STATE_IDLE;

    public GestureCompatViewPager(Context context) {
        this(context, null);
    }

    public GestureCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean isReadySwipeBack() {
        return scrollState == SCROLL_STATE_IDLE;
    }

    public boolean canSwipeBack() {
        return isReadySwipeBack();
    }
}
