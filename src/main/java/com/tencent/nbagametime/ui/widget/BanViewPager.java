package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message pager: swiping between its pages is banned, they change only through the tab strip.
 */
public class BanViewPager extends NoFlingViewPager {

    public BanViewPager(Context context) {
        super(context);
        setCanFling(false);
    }

    public BanViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanFling(false);
    }
}
