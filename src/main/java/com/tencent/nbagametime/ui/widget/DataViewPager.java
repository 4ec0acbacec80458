package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The legacy data tab's pager: the same no-fling pager, under the name its screens and layout use. */
public class DataViewPager extends NoFlingViewPager {

    public DataViewPager(Context context) {
        super(context);
    }

    public DataViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
