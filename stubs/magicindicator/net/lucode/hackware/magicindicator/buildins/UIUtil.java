/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which no Maven registry serves:
 * only the members the app calls. Dimension helper.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
