/*
 * Works out the device's current network type from Android's connectivity, Wi-Fi and telephony
 * services, and caches the result in one shared static NetInfo. The type queries go through
 * getNetInfo(), which re-detects only while the cached APN is UN_DETECT. refreshNetwork() always
 * re-detects, then compares the old and new APN and Wi-Fi SSID to choose a NetworkMonitor
 * notification. Detection also sets the shared isNetworkActive flag as a side effect. The Wi-Fi
 * strength, SSID, configured-network and airplane-mode helpers ask the system afresh on each call.
 */
package com.tencent.qqlive.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class AppNetworkUtils {
    /**
     * These group codes are not ordered by generation (unknown is 4, 4G is 5), so compare them for
     * equality, not with less-than or greater-than.
     */
    public final static byte GROUP_NETTYPE_2g = 1;
    public final static byte GROUP_NETTYPE_3g = 2;
    public final static byte GROUP_NETTYPE_WIFI = 3;
    public final static byte GROUP_NETTYPE_4g = 5;
    public final static byte GROUP_NETTYPE_UNKNOWN = 4;

    private static final String TAG = "AppNetworkUtils";
    // @desc 激活状态，默认有网络
    private static boolean isNetworkActive = true;
    /**
     * This runs at class load, after isNetworkActive has been set to true, and the detection
     * overwrites that flag. If this field were declared above isNetworkActive, the later "true"
     * initializer would wipe out the detected value. It reads UtilsConfig directly because
     * sAppContext is declared below and is still null at this point.
     */
    private static NetInfo netInfo = getNetInfo(UtilsConfig.getAppContext());
    // @desc wifi 热点状态
    private static boolean isHotSpotWifi = false;

    private static Context sAppContext = UtilsConfig.getAppContext();

    /**
     * Only the first non-null context is kept, and later calls are ignored. A non-Application
     * context is swapped for its application context, so no Activity is retained. The context must
     * not be null, because getApplicationContext() would then throw.
     */
    public static void setAppContext(Context context)
    {
        if (sAppContext == null)
        {
            if (context instanceof Application)
            {
                sAppContext = context;
            } else
            {
                Context appContext = context.getApplicationContext();
                if (appContext != null)
                {
                    sAppContext = appContext;
                }
            }
        }
    }
    /**
     * Falls back lazily to AndroidUtils.getCurrentApplication() and stores it through
     * setAppContext. It returns null if neither source has a context.
     */
    static Context getAppContext()
    {
        if (sAppContext != null)
        {
            return sAppContext;
        }

        Application application =AndroidUtils.getCurrentApplication();
        if (application != null)
        {
            setAppContext(application);
        }

        return sAppContext;
    }

    /**
     * @return 当前网路是否可用
     * @desc UN_DETECT和NO_NETWORK会刷新网络状态
     */
    public static boolean isNetworkActive() {
        // Re-detects only in the two "no connection known" states. While a connection is cached,
        // it returns the flag from the last detection, so a drop goes unseen until refreshNetwork
        // runs.
        if (netInfo.apn == APN.UN_DETECT || netInfo.apn == APN.NO_NETWORK) {
            refreshNetwork();
        }
        return isNetworkActive;
    }

    /**
     * @return boolean 当前网络是否是wap
     */
    public static boolean isWap() {
        // A non-empty system default proxy host counts as a WAP connection. This drives the
        // CM/UNI/CT WAP-versus-NET choice in getMobileNetInfo.
        String configHost = Proxy.getDefaultHost();
        return !TextUtils.isEmpty(configHost);
    }

    public static int getGroupNetType() {
        // The checks run in priority order, and each one reads the cached APN. Wi-Fi wins, then
        // LTE, 3G and 2G. APNs such as ETHERNET, UNKNOWN or UNKNOW_WAP fall through to
        // GROUP_NETTYPE_UNKNOWN.
        if (isWifi()) {
            return GROUP_NETTYPE_WIFI;
        }
        if (is4G()) {
            return GROUP_NETTYPE_4g;
        }
        if (is3G()) {
            return GROUP_NETTYPE_3g;
        }
        if (is2G()) {
            return GROUP_NETTYPE_2g;
        }
        return GROUP_NETTYPE_UNKNOWN;
    }

    /**
     * @return 当前网络是否是wifi
     */
    public static boolean isWifi() {
        return getApn() == APN.WIFI;
    }

    /**
     * @return 当前网络是否是2g网络
     * @desc APN.CMNET/CMWAP/UNINET/UNIWAP都属于2g网络
     */
    public static boolean is2G() {
        APN apn = getApn();
        return apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET || apn == APN.UNIWAP;
    }

    /**
     * @return 当前网络是否是3g网络
     * @desc APN.CTNET/CTWAP/WAP3G/NET3G都属于3g网络
     */
    public static boolean is3G() {
    	APN apn = getApn();
        return  apn == APN.CTWAP || apn == APN.CTNET || apn == APN.WAP3G || apn == APN.NET3G;
    }

    /**
     * @return 当前网络是否是4G网络
     * @desc 4G网络
     */
    public static boolean is4G() {
        return getApn() == APN.LTE;
    }

    public static synchronized NetInfo getNetInfo() {
        // Detection happens only while nothing has been detected yet. After that, the same cached
        // object is returned until refreshNetwork replaces it.
        if (netInfo.apn == APN.UN_DETECT) {
            refreshNetwork();
        }
        return netInfo;
    }

    public static NetworkInfo getNetWorkInfo() {
        return getNetInfo().networkInfo;
    }

    public static APN getApn() {
        return getNetInfo().apn;
    }

    /**
     * Unlike getApn(), this never triggers detection. It reports whatever was cached last.
     */
    public static APN getCacheApn() {
        if (netInfo != null) {
            return netInfo.apn;
        }
        return APN.UN_DETECT;
    }

    public static void refreshNetwork() {
        // The previous APN and SSID must be captured before netInfo is replaced, because the
        // comparison below needs both generations.
        APN lastApn = netInfo.apn;
        String lastssid  = netInfo.ssid;
        netInfo = getNetInfo(getAppContext());
        Log.i(TAG, "refreshNetwork 1, netInfo.apn = " + netInfo.apn + ", lastApn = " + lastApn);
        if(lastApn != netInfo.apn){
            Log.i(TAG, "refreshNetwork 2, netInfo.apn = " + netInfo.apn + ", lastApn = " + lastApn);
            // A change out of NO_NETWORK is a connect, a change into NO_NETWORK is a disconnect,
            // and anything else is a change. For example, NO_NETWORK to WIFI calls
            // notifyConnected(WIFI), and WIFI to LTE calls notifyChanged(WIFI, LTE).
            if (lastApn == APN.NO_NETWORK) {
                NetworkMonitor.getInstance().notifyConnected(netInfo.apn);
            } else if (netInfo.apn == APN.NO_NETWORK) {
                NetworkMonitor.getInstance().notifyDisconnected(lastApn);
            } else {
                NetworkMonitor.getInstance().notifyChanged(lastApn, netInfo.apn);
            }
        }else if(lastApn == APN.WIFI && netInfo.apn == APN.WIFI
                && !TextUtils.isEmpty(lastssid) && !lastssid.equals(netInfo.ssid)){
            // This fires only when the previous SSID was non-empty. A first Wi-Fi reading with no
            // SSID never triggers a notification here.
            Log.i(TAG, "refreshNetwork 3, netInfo.apn = " + netInfo.apn + ", lastApn = " + lastApn);
            // @desc 网络没有发生变化，但有可能切换wifi了，所以主动发消息
            NetworkMonitor.getInstance().notifyChanged(lastApn, netInfo.apn);
        }
    }

    /**
     * Returns a fresh NetInfo each time and never mutates the cached one. Its only shared side
     * effect is writing isNetworkActive.
     */
    private static NetInfo getNetInfo(Context context) {
        NetInfo info = new NetInfo();
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }
            info.networkInfo = networkInfo;
            // Both a missing active network and one reported as unavailable map to NO_NETWORK and
            // mark the network inactive.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                isNetworkActive = false;
                info.apn = APN.NO_NETWORK;
                return info;
            }
        } catch (Exception e) {
            // Any failure while querying connectivity is treated as no network, not passed on to
            // the caller.
            Log.e(TAG, "getNetInfo failed", e);
            isNetworkActive = false;
            info.apn = APN.NO_NETWORK;
            return info;
        }
        // From here on an available active network exists, so it is classified as Wi-Fi, then
        // Ethernet, and otherwise mobile.
        isNetworkActive = true;
        if (networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            info.apn = APN.WIFI;
            WifiManager myWifiManager = (WifiManager) context
                    .getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            if (myWifiManager != null) {
                try {
                    // A failure while reading the SSID or BSSID is swallowed. The APN stays WIFI
                    // with those fields unset, which in turn suppresses the same-APN SSID check in
                    // refreshNetwork.
                    WifiInfo ifo = myWifiManager.getConnectionInfo();
                    if (ifo != null) {
                        info.bssid = ifo.getBSSID();
                        info.ssid = ifo.getSSID();
                    }
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            }
        } else if (networkInfo != null
                && networkInfo.getType() == 9 /* ConnectivityManager.TYPE_ETHERNET */) {
            info.apn = APN.ETHERNET;
        } else {
            // Any other connection type, including the mobile variants, is classified by radio
            // type and operator.
            info = getMobileNetInfo(context, info);
        }
        return info;
    }


    /**
     * Fills in isWap, networkOperator and networkType on the NetInfo it is given, and may return
     * before reaching the operator switch.
     */
    private static NetInfo getMobileNetInfo(Context context, NetInfo info) {
        boolean isWap = isWap();
        info.isWap = isWap;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String mcc = info.networkOperator = tm.getNetworkOperator();

        int networkType = info.networkType = tm.getNetworkType();
        // LTE is tested before the operator lookup, so an LTE connection maps to APN.LTE whatever
        // the operator code.
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE)  /* 4G network */
        {
            info.apn = APN.LTE;
            return info;
        }
        // The operator code string goes through getSimOperator. Each operator branch then splits
        // on the radio types it recognises and on whether a proxy is set. Radio types a branch
        // does not list fall to UNKNOWN or UNKNOW_WAP.
        switch (getSimOperator(mcc)) {
            case OPERATOR_CHINA_MOBILE:
                if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    if (isWap) {
                        info.apn = APN.CMWAP;
                    } else {
                        info.apn = APN.CMNET;
                    }
                } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA // 8
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || networkType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    if (isWap) {
                        info.apn = APN.WAP3G;
                    } else {
                        info.apn = APN.NET3G;
                    }
                } else {
                    if (isWap) {
                        info.apn = APN.UNKNOW_WAP;
                    } else {
                        info.apn = APN.UNKNOWN;
                    }
                }
                break;

            case OPERATOR_CHINA_UNICOM:
                if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    if (isWap) {
                        info.apn = APN.UNIWAP;
                    } else {
                        info.apn = APN.UNINET;
                    }
                } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSUPA // 9
                        || networkType == TelephonyManager.NETWORK_TYPE_UMTS
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPAP // 15
                        || networkType == TelephonyManager.NETWORK_TYPE_EHRPD
                        ) {
                    if (isWap) {
                        info.apn = APN.WAP3G;
                    } else {
                        info.apn = APN.NET3G;
                    }
                } else {
                    if (isWap) {
                        info.apn = APN.UNKNOW_WAP;
                    } else {
                        info.apn = APN.UNKNOWN;
                    }
                }
                break;
            // This branch recognises only the EVDO revisions. Every other radio type on this
            // operator lands in the UNIWAP/UNINET pair below, which is2G() counts as 2G.
            case OPERATOR_CHINA_TELECOM:
                if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                    if (isWap) {
                        info.apn = APN.CTWAP;
                    } else {
                        info.apn = APN.CTNET;
                    }
                } else {
                    if (isWap) {
                        info.apn = APN.UNIWAP;
                    } else {
                        info.apn = APN.UNINET;
                    }
                }
                break;
            // This covers an operator code that getSimOperator does not recognise, including an
            // empty one, whatever the radio type.
            default:
                if (isWap) {
                    info.apn = APN.UNKNOW_WAP;
                } else {
                    info.apn = APN.UNKNOWN;
                }
                break;
        }
        return info;
    }

    public static final int OPERATOR_CHINA_MOBILE = 0;
    public static final int OPERATOR_CHINA_UNICOM = 1;
    public static final int OPERATOR_CHINA_TELECOM = 2;
    public static final int OPERATOR_UNKNOWN = -1;

    /**
     * The match is exact, with no trimming or prefix check. For example, "46002" returns
     * OPERATOR_CHINA_MOBILE, while null, "" or any unlisted code returns OPERATOR_UNKNOWN.
     */
    public static int getSimOperator(String mcc) {
        if (!TextUtils.isEmpty(mcc)) {
            // 中国移动
            if (mcc.equals("46000") || mcc.equals("46002") || mcc.equals("46007")) {
                return OPERATOR_CHINA_MOBILE;
            }
            // 中国联通
            if (mcc.equals("46001")) {
                return OPERATOR_CHINA_UNICOM;
            }
            // 中国电信
            if (mcc.equals("46003")) {
                return OPERATOR_CHINA_TELECOM;
            }
        }
        return OPERATOR_UNKNOWN;
    }

    /**
     * @desc wifi热点标志
     */
    public static void setIsHotWifi(boolean isHotWifi) {
        // This flag is only stored for callers and plays no part in detection or the type queries.
        isHotSpotWifi = isHotWifi;
    }

    public static boolean getIsHotWifi() {
        return isHotSpotWifi;
    }


    /**
     * 飞行模式判断
     */
    public static boolean IsAirModeOn(Context context) {
        // If the airplane-mode setting is absent, the default of 0 makes this return false.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }


    /**
     * 获取wifi信号强度
     */
    public static int getWifiNetStrength(Context context) {
        // Every failure path (null context, missing connection info, or a thrown error) yields 0,
        // so callers cannot tell "no info" apart from a zero signal.
        if (context == null) {
            return 0;
        }
        int percentage = 0;
        WifiInfo wifiInfo = null;
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return 0;
            }
        } catch (Throwable t) {
            return 0;
        }

        int signalLevel = wifiInfo.getRssi();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // Asking for 101 levels maps the RSSI directly onto 0 to 100, so the level itself
                // is the percentage.
                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(),
                        101);
                percentage = level;
            } catch (Throwable t) {
                percentage = 0;
            }
        } else {
            // This is a linear map of -100 to -55 dBm onto 0 to 100. For example, RSSI -70 gives
            // (30 * 100) / 45 = 66.67, which is truncated to 66.
            if (signalLevel <= -100) {
                percentage = 0;
            } else if (signalLevel >= -55) {
                percentage = 100;
            } else {
                percentage = (int) ((float) ((signalLevel + 100) * 100) / 45);
            }
        }
        return percentage;
    }

    public static boolean isMobile() {
        // Delegates with a null context, which works because isMobileNetwork reads the cached
        // NetworkInfo rather than its argument.
        return isMobileNetwork(null);
    }


    /**
     * 判断Android机子是否是移动网络上网
     *
     * @see ConnectivityManager#TYPE_MOBILE
     */
    public static boolean isMobileNetwork(Context context) {
        // Goes through the cached NetworkInfo from getNetInfo(), so the result reflects the last
        // detection. It is true only for a connected network of one of the listed mobile
        // sub-types.
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE
                    || type == ConnectivityManager.TYPE_MOBILE_DUN
                    || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                    || type == ConnectivityManager.TYPE_MOBILE_MMS
                    || type == ConnectivityManager.TYPE_MOBILE_SUPL) {
                return true;
            }

            return false;
        }
        return false;
    }
    /**
     * 判断有无网络
     */

    public static boolean isNetworkConnected(Context context) {

        // Uses the cached NetworkInfo, not the context argument. It can therefore disagree with
        // the live system until refreshNetwork runs.
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static String getWifiSSID(Context context) {
        // This uses the given context as-is, unlike getNetInfo, which goes through the application
        // context.
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String ret = null;
        if (wifiManager != null) {
            try {
                WifiInfo info = wifiManager.getConnectionInfo();
                // Returns null when there is no Wi-Fi manager or the lookup throws, and "" when
                // there is no connection info.
                ret = info == null ? "" : info.getSSID();
            } catch (Throwable ignore) {
            }
        }
        return ret;
    }

    public static String getWifiBSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String ret = null;
        if (wifiManager != null) {
            try {
                WifiInfo info = wifiManager.getConnectionInfo();
                // Follows the same null and "" rules as getWifiSSID.
                ret = info == null ? "" : info.getBSSID();
            } catch (Throwable ignore) {
            }
        }
        return ret;
    }

    public static WifiConfiguration isConfigedTargetWifi(String ssid,
                                                         Context context) {
        // An empty or null SSID returns null without touching the Wi-Fi manager.
        if (TextUtils.isEmpty(ssid))
            return null;

        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list != null) {
            for (WifiConfiguration configuration : list) {
                if (configuration == null || configuration.SSID == null) {
                    continue;
                }

                // The comparison is exact and case-sensitive, with no quote stripping. The caller
                // must pass the SSID in the same form in which the configuration stores it, and
                // the first match in list order is returned.
                if (configuration.SSID.equals(ssid)) { // Have Configured
                    return configuration;
                }
            }
        }
        return null;
    }
}
