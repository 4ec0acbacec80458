package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The legacy lists' name for the nine-image grid (match live rows, Weibo rows): the same grid as
 * NineGridlayoutMatchLive.
 */
public class NineGridlayout extends NineGridlayoutMatchLive {

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
