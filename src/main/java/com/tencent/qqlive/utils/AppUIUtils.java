/*
 * Converts dp to pixels with the system display density, rounded to the nearest pixel: 10 dp at
 * density 1.5 gives 15.
 */
package com.tencent.qqlive.utils;

import android.content.res.Resources;

/**
 * Screen unit conversions.
 */
public final class AppUIUtils {

    private AppUIUtils() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
