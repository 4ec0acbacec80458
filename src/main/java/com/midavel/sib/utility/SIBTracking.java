/*
 * Gathers device, app version, app name, connection type and language into a string map for
 * tracking. The map is built once, when the single shared instance is created. App name and
 * version are computed on first request and then kept in static fields. Connection type is read
 * fresh on every call, so the map holds the connection as it was at construction.
 */
package com.midavel.sib.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

/**
 * Collects context data used for tracking.
 */

public class SIBTracking {

    public static final String TAG = "SIBTracking";

    public HashMap<String, String> contextData;

    public static String appVersion;
    public static String appName;

    /**
     * Volatile lets the unlocked check in getInstance see a fully built instance.
     */
    public static volatile SIBTracking instance;

    public SIBTracking(Context context) {

        contextData = new HashMap<>();
        contextData.put("nba.appdevice", getDeviceInfo());
        contextData.put("nba.appversion", getAppVersion(context));
        contextData.put("nba.appname", getAppName(context));
        contextData.put("nba.connectiontype", getConnectionType(context));
        // Language and country are joined with an underscore, e.g. "en_US"; a locale without a
        // country gives "en_".
        contextData.put("nba.language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
    }

    public static String getDeviceInfo() {
        // A manufacturer "Vendor" and model "Model 5" become "android+vendor+model_5".
        return ("android+" + Build.MANUFACTURER + "+" + Build.MODEL)
                .toLowerCase(Locale.US).replace(" ", "_");
    }

    public synchronized static String getAppName(Context context) {
        if (appName == null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is
            // used instead of a string resource.
            appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        }
        return appName;
    }

    public synchronized static String getAppVersion(Context context) {
        if (appVersion == null) {
            String packageName = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                // A versionName "1.2" with versionCode 34 gives "1.2(34)". If the lookup fails,
                // appVersion stays null, a later call tries again, and the map stores null.
                appVersion = info.versionName + "(" + info.versionCode + ")";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    public synchronized static String getConnectionType(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return "no connection";
            } else {
                // Any active network other than wifi, for example ethernet, is reported as "mobile
                // carrier".
                return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile carrier";
            }
        }
        return "no connection";
    }

    public static SIBTracking getInstance(Context context) {
        if (instance == null) {
            synchronized (SIBTracking.class) {
                // The second check under the lock ensures only the first caller's context builds
                // the instance.
                if (instance == null) {
                    instance = new SIBTracking(context);
                }
            }
        }
        return instance;
    }

    public HashMap<String, String> getContextData() {
        return contextData;
    }
}
