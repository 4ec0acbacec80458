/*
 * Chains a second page listener behind the strip's own page handling. Each of the three pager
 * callbacks updates the tabs through SlidingTabLayout first, then passes the same arguments
 * unchanged to the listener set here.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

/**
 * The legacy screens' tab strip over a ViewPager: the app's SlidingTabLayout, which also hands the
 * pager's page events on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends SlidingTabLayout {

    /**
     * Holds at most one listener; a later setOnPageChangeListener replaces it, and null turns
     * forwarding off.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does not register anything with the pager; it only chooses who else receives the events the
     * strip is given.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The strip's handling runs before the listener's, for selection as for scrolling and
        // state changes.
        super.onPageSelected(position);
        if (delegatePageListener != null) {
            delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
