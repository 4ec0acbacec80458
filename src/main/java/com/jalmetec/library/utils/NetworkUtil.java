package com.jalmetec.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connection state. The static flags remember, for the rest of the process, that the user
 * allowed playing over a mobile network.
 */
public final class NetworkUtil {
    public enum NetState {NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN}

    public static boolean allowMobilePlay = false;
    public static boolean mobilePlayAllowed = false;
    public static boolean ignore3G = false;
    public static boolean isMobileTipShown = false;

    private NetworkUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** On a mobile network (any generation), as against Wi-Fi or none. */
    public static boolean is3G(Context context) {
        return isMobileNetwork(context);
    }

    public static NetState getNetState(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetState.NET_UNKNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetState.NET_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetState.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetState.NET_4G;
            default:
                return NetState.NET_UNKNOWN;
        }
    }

    /** "wifi", "2g", "3g", "4g", "none" or "unknown". */
    public static String getNetworkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return "none";
        }
        switch (getNetState(context)) {
            case NET_WIFI:
                return "wifi";
            case NET_2G:
                return "2g";
            case NET_3G:
                return "3g";
            case NET_4G:
                return "4g";
            default:
                return "unknown";
        }
    }

    /** An http(s) address with a host. */
    public static boolean isUrlRules(String url) {
        return url != null && url.matches("^https?://[^\\s/]+.*");
    }
}
