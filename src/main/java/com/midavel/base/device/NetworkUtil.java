package com.midavel.base.device;

import android.content.Context;

/** The newer screens' name for {@link com.jalmetec.library.utils.NetworkUtil}. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isWifi(Context context) {
        return com.jalmetec.library.utils.NetworkUtil.isWifi(context);
    }

    /** "wifi", "2g", "3g", "4g", "none" or "unknown". */
    public static String getStateString(Context context) {
        return com.jalmetec.library.utils.NetworkUtil.getNetworkType(context);
    }
}
