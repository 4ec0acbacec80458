package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The rank tab's vertical scroller; reset() brings it back to the top when the tab changes. */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        scrollTo(0, 0);
    }
}
