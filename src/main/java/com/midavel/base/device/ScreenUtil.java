/*
 * Static forwarders that return the screen width and height from the library ScreenUtil,
 * unchanged.
 */
package com.midavel.base.device;

import android.content.Context;

/** The newer screens' name for {@link com.jalmetec.library.utils.ScreenUtil}. */
public final class ScreenUtil {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return com.jalmetec.library.utils.ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.jalmetec.library.utils.ScreenUtil.getScreenHeight(context);
    }
}
