package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The legacy video tabs' pager. A tab that becomes visible tells it the first row its list shows
 * (null when the list shows none).
 */
public class VideoViewPager extends ViewPager {
    private View firstVisibleView;

    public VideoViewPager(Context context) {
        super(context);
    }

    public VideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstVisibleView(View view) {
        this.firstVisibleView = view;
    }
}
