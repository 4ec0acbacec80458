/*
 * Every conversion funnels into dp2px(Context, float), px2dp(Context, float) or sp2px(Context,
 * float). The other methods are alternative names and int forms of these three.
 */
package com.jalmetec.library.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to px. The forms without a Context use the system display metrics.
 */
public class DensityUtil {
    protected DensityUtil() {
    }

    private static float density(Context context) {
        // This fallback is also reached when a caller passes a null context explicitly to any
        // Context form.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28. A negative dp such as -10 gives -27.5 + 0.5, which truncates
        // to -27.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(float px) {
        return px2dp(null, px);
    }

    public static int px2dp(Context context, float px) {
        // Inverse of dp2px with the same rounding: 28 px at density 2.75 is about 10.18, which
        // gives 10.
        return (int) (px / density(context) + 0.5f);
    }

    public static int sp2px(float sp) {
        return sp2px(null, sp);
    }

    public static int sp2px(Context context, float sp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // scaledDensity includes the user's font size setting, so the same value can give more
        // pixels as sp than as dp.
        return (int) (sp * res.getDisplayMetrics().scaledDensity + 0.5f);
    }

    // Int forms: Kotlin callers pass Int literals, which do not widen to float.

    public static int dp2px(int dp) {
        // The cast selects the float overload; without it, the call would resolve back to this int
        // method and recurse.
        return dp2px(null, (float) dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(null, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(int dp) {
        return dp2px(null, (float) dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }
}
