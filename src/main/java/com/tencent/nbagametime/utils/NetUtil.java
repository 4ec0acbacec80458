/*
 * Forwards to the library NetworkUtil; isWifiConnected is this class's name for the library's
 * isWifi, so both answer the same way.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;

/** The older screens' name for {@link com.jalmetec.library.utils.NetworkUtil}. */
public final class NetUtil {
    private NetUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.jalmetec.library.utils.NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return com.jalmetec.library.utils.NetworkUtil.isWifi(context);
    }
}
