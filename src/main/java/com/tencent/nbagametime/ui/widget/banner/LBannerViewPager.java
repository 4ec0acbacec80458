/*
 * A ViewPager that only passes both constructors through, so it can be named in layouts; it adds
 * no behaviour of its own.
 */
package com.tencent.nbagametime.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager of the banners. */
public class LBannerViewPager extends ViewPager {

    public LBannerViewPager(Context context) {
        super(context);
    }

    public LBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
