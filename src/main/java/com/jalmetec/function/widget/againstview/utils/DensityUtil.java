/*
 * Keeps the bracket view's px2dip name by forwarding to the parent's px2dp; the private
 * constructor blocks instances.
 */
package com.jalmetec.function.widget.againstview.utils;

import android.content.Context;

/** The bracket view's name for {@link com.jalmetec.library.utils.DensityUtil}. */
public final class DensityUtil extends com.jalmetec.library.utils.DensityUtil {
    private DensityUtil() {
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }
}
