/*
 * Static helpers for the push code: classifying the current network as wifi, 2G, 3G, 4G or unknown
 * and mapping that label to a numeric code. It also offers a null-tolerant emptiness check and
 * lookups of the device manufacturer and the app version name.
 */
package com.tencent.oma.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.oma.log.util.Log;

public class Utils {
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Wi-Fi is decided from the active network's type name. Any other active network falls
		// through to the telephony type, even when it is not mobile data.
		if (cm != null) { // check wifi first
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				String tName = ni.getTypeName();
				if (tName.equalsIgnoreCase("wifi")) {
					return "wifi";
				}
			}
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return "unknown";
		}

		// Telephony types are grouped by generation, and any type not listed maps to unknown.
		switch (tm.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return "2G";

		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return "3G";

		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";

		default:
			return "unknown";
		}
	}

	/**
	 * Maps the label to a code: wifi gives 2, 2G gives 8, 3G and 4G both give 4, and anything else
	 * gives 0. Example: an LTE connection with no Wi-Fi gives the label 4G and then the code 4.
	 */
	public static int getNetworkTypeCode(Context context) {
		String netType = getNetworkType(context);
		final int operator;
		if (netType.equalsIgnoreCase("wifi")) {
			operator = 2;
		} else if (netType.equalsIgnoreCase("2G")) {
			operator = 8;
		} else if (netType.equalsIgnoreCase("3G") || netType.equalsIgnoreCase("4G")) {
			operator = 4;
		} else if (netType.equalsIgnoreCase("unknown")) {
			operator = 0;
		} else {
			operator = 0;
		}

		return operator;
	}

	public static boolean isEmpty(String str) {
		// Null and the empty string count as empty; a string of spaces does not.
		return str == null || str.isEmpty();
	}

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }
    
    public static String getVersionName(Context context){
    	String version = "";
    	try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.debug(e.toString());
		}
    	
    	return version;
    }

}
