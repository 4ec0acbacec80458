package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

/**
 * Shifts the current page far from index 0 so the pager can scroll both ways through a repeating
 * adapter. An adapter must be set before any of the overridden calls, because each one reads
 * getAdapter().
 */
public class InfiniteViewPager extends ViewPager {
    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every time new adapter is set, currentItem is initialized to 0
     * While {@link #getCurrentItem()} is overridden to calculate an artificial currentItem,
     * {@link #setCurrentItem(int)} needs to be overridden to set currentItem to
     * the new offset amount.
     * @param adapter new adapter to set
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // An empty adapter skips the offset and the modulo, since item % 0 would throw an
        // ArithmeticException.
        if (getAdapter().getCount() == 0) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        // Example: a real count of 5 gives an offset of 1000, so setCurrentItem(2) moves to page
        // 1002, which getCurrentItem reports back as 2.
        super.setCurrentItem(getOffsetAmount() + (item % getAdapter().getCount()), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        } else {
            int realItem = super.getCurrentItem();
            if (getAdapter() instanceof InfinitePagerAdapter) {
                return realItem % ((InfinitePagerAdapter) getAdapter()).getRealCount();
            } else {
                return super.getCurrentItem();
            }
        }
    }

    /**
     * Takes a raw page index with no offset applied.
     */
    public void setCurrentRealItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentRealItem() {
        return super.getCurrentItem();
    }

    /**
     * The offset is 0 unless the adapter is an InfinitePagerAdapter with items.
     */
    public int getOffsetAmount() {
        if (getAdapter().getCount() == 0 || !(getAdapter() instanceof InfinitePagerAdapter)) {
            return 0;
        } else {
            // start 200 full cycles of the real items in
            return ((InfinitePagerAdapter) getAdapter()).getRealCount() * 200;
        }
    }


}
