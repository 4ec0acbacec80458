package com.jalmetec.function.widget.againstview.utils;

import android.content.Context;

/** The bracket view's name for {@link com.jalmetec.library.utils.DensityUtil}. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return com.jalmetec.library.utils.DensityUtil.dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return com.jalmetec.library.utils.DensityUtil.px2dp(context, px);
    }
}
