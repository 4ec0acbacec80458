package com.tencent.nbagametime.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be swiped only while fling is allowed (the default); with
 * setCanFling(false) it changes page only when told to (setCurrentItem, tabs).
 */
public class NoFlingViewPager extends ViewPager {
    private boolean canFling = true;

    public NoFlingViewPager(Context context) {
        super(context);
    }

    public NoFlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanFling(boolean canFling) {
        this.canFling = canFling;
    }

    public boolean isCanFling() {
        return canFling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canFling && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canFling && super.onTouchEvent(ev);
    }
}
