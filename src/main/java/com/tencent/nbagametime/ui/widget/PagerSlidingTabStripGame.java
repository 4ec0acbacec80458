package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The legacy schedule's date strip (the first commit names it in no file; written from its callers,
 * FragmentGame and MatchDetailActivity): a PagerSlidingTabStrip whose tabs are rebuilt when the
 * pager's pages change.
 */
public class PagerSlidingTabStripGame extends PagerSlidingTabStrip {

    private ViewPager pager;

    public PagerSlidingTabStripGame(Context context) {
        super(context);
    }

    public PagerSlidingTabStripGame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripGame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        super.setViewPager(viewPager);
    }

    /** Rebuilds the tabs from the pager's pages. */
    public void updateTabs() {
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs and selects (and scrolls to) the pager's current page. */
    public void updateTabsAndScrollToCurrent() {
        notifyDataSetChanged();
        if (pager != null) {
            setCurrentTab(pager.getCurrentItem());
        }
    }
}
