package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

/**
 * The tab strip above the data rank pages (FragmentDataStatsRank): one tab per stat page.
 */
public class DataPagerTab extends SlidingTabLayout {
    public DataPagerTab(Context context) {
        super(context);
    }

    public DataPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
