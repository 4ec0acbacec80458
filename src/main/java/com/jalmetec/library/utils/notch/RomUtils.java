package com.jalmetec.library.utils.notch;

import android.os.Build;

/** Which maker's system the device runs, from its build manufacturer. */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
