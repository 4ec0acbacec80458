/*
 * Converts dp and sp to pixels and a bitmap to its compressed bytes. The integer conversions
 * delegate to DensityUtil, which rounds.
 */
package com.jalmetec.library.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ConvertUtil {
    private ConvertUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    /** dp to pixels, unrounded (a blur radius, a stroke width). */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtil.sp2px(context, sp);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole encoding is held in memory at the highest quality setting before the array is
        // returned.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
