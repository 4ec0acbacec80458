/*
 * Converts between dp and pixel units using the display density, and reads the screen width and
 * height in pixels through the window service. The conversions fall back to the raw input when the
 * density cannot be read. The size lookups return the fields of a freshly built DisplayMetrics,
 * which stay 0 if no window service is available.
 */
package com.tencent.nbagametime.component.login.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class OnekeyAppUtils {
    /**
     * 根据手机的分辨率从dp的单位转移为px(像素)
     */
    public static int dp2px(Context context, float dp) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转移为dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // Same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, which truncates to
        // 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取手机宽度
     */
    public static int getPhoneWidthPixels(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager tempw = ((WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE));
        if (tempw != null) {
            tempw.getDefaultDisplay().getMetrics(dm);
        }
        // If the service lookup returned null, dm was never filled, so the result is 0.
        return dm.widthPixels;
    }

    /**
     * 获取手机高度
     */
    public static int getPhoneHeightPixels(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager tempw = ((WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE));
        if (tempw != null) {
            tempw.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
