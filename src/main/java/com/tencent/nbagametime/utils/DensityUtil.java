package com.tencent.nbagametime.utils;

import android.content.Context;

/** The older screens' name for {@link com.jalmetec.library.utils.DensityUtil}. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return com.jalmetec.library.utils.DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return com.jalmetec.library.utils.DensityUtil.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return com.jalmetec.library.utils.DensityUtil.dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return com.jalmetec.library.utils.DensityUtil.dp2px(context, dp);
    }
}
