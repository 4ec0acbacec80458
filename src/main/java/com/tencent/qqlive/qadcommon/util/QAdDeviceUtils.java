/*
 * Static helpers that read device, app, screen and network facts from the Android framework, using
 * the app context from QADUtilsConfig. Most answers are cached in static fields, so later calls
 * return the stored value. Many getters catch any Throwable and fall back to an empty string
 * instead of throwing. The mac address and Android id are also persisted in QADStorage, so they
 * survive across runs. Screen fields are filled by initDeviceInfo, which getResolution triggers.
 * Network status is not cached: getNetStatus queries connectivity on every call, and the numeric
 * network-type methods are derived from it.
 */
package com.tencent.qqlive.qadcommon.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.OpenUDID;
import com.tencent.qqlive.qadstorage.QADStorage;

import java.text.DecimalFormat;
import java.util.Locale;

public class QAdDeviceUtils {

	/**
	 * Cached "WxH" text, built once from sWidth and sHeight.
	 */
	private static String resolution;
	/**
	 * Diagonal size text with one decimal place; it stays null until screen metrics exist.
	 */
	private static String screenSize;
	private static String platform;
	/**
	 * 获得deviceId值（imei）
	 */
	private static String imei = null;
	/**
	 * IMSI cache; only a non-empty value short-circuits later calls.
	 */
	private static String deviceIMSI = null;
	/**
	 * 设备型号
	 */
	private static String hwmodel = null;
	/**
	 * 设备生产厂商
	 */
	private static String brand = null;
	/**
	 * 设备参数
	 */
	private static String hwmachine = null;
	/**
	 * 操作系统版本号
	 */
	private static String osversion = null;
	/**
	 * In-memory copy of the mac. getMac still reads storage before using it, on every call.
	 */
	private static String macAddress = null;
	/**
	 * simOperator中国移动：46000, 46002, 46007 中国联通：46001, 46006 中国电信：46003, 46005
	 */
	private static String simOperator = null;
	/**
	 * Filled together with wifiName by updateNetworkStatus. The getters turn a still-null value
	 * into "", which stops later calls from refreshing.
	 */
	private static String routerMacAddress = null;
	private static String wifiName = null;
	private static String appVersion = null;
	private static String openUdid = null;
	/**
	 * Set when initDeviceInfo finishes or finds no display. It stays false when the context or
	 * window manager is missing, so a later call tries again.
	 */
	private static boolean isInit = false;

	private static String androidId = null;

	/**
	 * 屏幕宽度
	 */
	public static int sWidth;

	/**
	 * 屏幕高度
	 */
	public static int sHeight;

	/**
	 * 屏幕密度
	 */
	public static float sDensity;

	/**
	 * 屏幕像素密度
	 */
	public static float sDpi;

	/**
	 * x轴屏幕像素密度
	 */
	public static float sxDpi;

	/**
	 * y轴屏幕像素密度
	 */
	public static float syDpi;

	/**
	 * The pattern keeps one fractional digit, so 5.4321 is formatted as "5.4".
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(
			"0.0");

	/**
	 * Codes returned by getNetworkCellType; wwan and unavailable both map to NO_NET_SERVER.
	 */
	public static final int NO_NET_SERVER = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_2G = 2;
	public static final int NET_3G = 3;
	public static final int NET_4G = 4;

	/**
	 * Group codes for getGroupNetType. They are numbered differently from the NET_ codes: wifi is
	 * 1 there but 3 here.
	 */
	public static final byte GROUP_NETTYPE_2g = 1;
	public static final byte GROUP_NETTYPE_3g = 2;
	public static final byte GROUP_NETTYPE_WIFI = 3;
	public static final byte GROUP_NETTYPE_UNKNOWN=4;
	public static final byte GROUP_NETTYPE_4g = 5;

	/**
	 * Set by initDeviceInfo to the model, the SDK level and the release, joined by commas; empty
	 * until then.
	 */
	public static String platformVersion = "";

	/**
	 * 返回OPENUDID信息，失败时返回null
	 *
	 */
	public static String getOpenUdid() {
		try {
			// Only a non-null result is kept, so a null or failed attempt is retried on the next
			// call.
			if (openUdid == null) {
				openUdid = OpenUDID.getOpenUDIDInContext();
			}
		} catch (Throwable e) {
		}

		return openUdid;
	}

	/**
	 * Synchronized on the class, like updateNetworkStatus, so the name and the router mac are
	 * written and read under one lock.
	 */
	public static synchronized String getWifiName() {
		if (wifiName == null) {
			updateNetworkStatus();
		}
		// The empty string marks that a lookup already ran, so later calls skip the refresh even
		// if wifi connects afterwards.
		if (wifiName == null) {
			wifiName = "";
		}
		return wifiName;
	}

	public static synchronized String getRouterMacAddress() {
		if (routerMacAddress == null) {
			updateNetworkStatus();
		}
		if (routerMacAddress == null) {
			routerMacAddress = "";
		}
		return routerMacAddress;
	}

	/**
	 * Build.DEVICE is the device code name; getHwMachine returns Build.MODEL instead.
	 */
	public static String getHwModel() {
		if (hwmodel == null) {
			try {
				hwmodel = Build.DEVICE;
			} catch (Throwable e) {
				hwmodel = "";
			}
		}
		return hwmodel;
	}

	/**
	 * 获取设备参数
	 * 
	 * @return
	 */
	public static String getHwMachine() {
		if (hwmachine == null) {
			try {
				hwmachine = Build.MODEL;
			} catch (Throwable e) {
				hwmachine = "";
			}
		}
		return hwmachine;
	}

	/**
	 * 获得系统时间戳
	 * 
	 * @return
	 */
	public static String getSystemTimestamp() {
		// The result is in seconds: integer division truncates, so 12345678 ms gives "12345".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * 获得操作系统版本号
	 * 
	 * @return
	 */
	public static String getOsVersion() {
		if (osversion == null) {
			// Prefixes the release string, so release "10" yields "Android 10".
			osversion = "Android " + Build.VERSION.RELEASE;

		}
		return osversion;
	}

	/**
	 * 获得设备生产厂商
	 * 
	 * @return
	 */
	public static String getBrand() {
		if (brand == null) {
			try {
				brand = Build.BRAND;
			} catch (Throwable e) {
				brand = "";
			}
		}
		return brand;
	}

	/**
	 * 获取macAddress，获取失败返回""
	 * 
	 */
	public static String getMac() {
		try {
			// A stored value wins over a live read, so once a mac is persisted the wifi manager is
			// not queried again.
			String cachedMac = QADStorage.get("macAddress", (String) null);
			if (cachedMac != null) {
				macAddress = cachedMac;
				return macAddress;
			}
			String mac = null;
			Context context = QADUtilsConfig.getAppContext();
			// With a null config context this line throws; the catch absorbs it and the result
			// falls back to "".
			Context appContext = context.getApplicationContext();
			WifiManager wifiManager = (WifiManager) appContext
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo info = wifiManager.getConnectionInfo();
				if (info != null) {
					mac = info.getMacAddress();
				}
			}

			// Only a real mac is upper-cased with a fixed locale and persisted. A null read stores
			// nothing, so the next call tries again.
			if (mac != null) {
				String tMac = mac.toUpperCase(Locale.US);
				macAddress = tMac;
				QADStorage.put("macAddress", tMac);
			}
		} catch (Throwable e) {
		}
		if (macAddress == null) {
			macAddress = "";
		}

		return macAddress;
	}

	/**
	 * 更新网络状态（wifi名称和路由器mac）
	 */
	public static synchronized void updateNetworkStatus() {
		Context context = QADUtilsConfig.getAppContext();
		// Without a context, the cached wifi fields keep their previous values.
		if (context == null) {
			return;
		}
		try {
			Context appContext = context.getApplicationContext();
			WifiManager wifiManager = (WifiManager) appContext
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo info = wifiManager.getConnectionInfo();
				if (info != null) {
					wifiName = info.getSSID();
					// One pair of surrounding quotes is removed, so a quoted name such as "Office"
					// (quote marks included) becomes Office.
					if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
						wifiName = wifiName.substring(1, wifiName.length() - 1);
					}
					routerMacAddress = info.getBSSID();
					// The BSSID is upper-cased only when present; a null stays null so the getter
					// can turn it into "".
					if (!TextUtils.isEmpty(routerMacAddress)) {
						routerMacAddress = routerMacAddress.toUpperCase();
					}
				}
			}
		} catch (Throwable e) {
		}
	}

	public static String getAppName() {
		// Label and version are joined by a space. Either part may be its fallback if its lookup
		// failed.
		return getAppNameLabel() + " " + getAppVersionName();
	}

	public static String getAppNameLabel() {
		try {
			Context context = QADUtilsConfig.getAppContext();
			String packageName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
			return pm.getApplicationLabel(appInfo).toString();
		} catch (Throwable e) {
			// Any failure returns a fixed fallback label instead of throwing.
			return "腾讯视频";
		}
	}

	public static String getGPAppVersionName() {
		String chid = QAdAppConfigManager.getInstance().getChid();
		String version = getAppVersionName();
		// Only two channel ids produce a prefixed version string; every other channel yields "".
		switch (chid) {
            case "0":
                return "QQLive" + version;
            case "173":
                return "Lite" + version;
            default:
                return "";
        }
	}

	public static String getAppVersionName() {
		try {
			Context context = QADUtilsConfig.getAppContext();
			String packageName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			return packageInfo.versionName;
		} catch (Throwable e) {
			return "";
		}
	}

	/**
	 * 获得imei(getDeviceId()获取不到则返回"")
	 *
	 */
	public static synchronized String getImei() {
		// Only a non-empty id counts as a cache hit, so an earlier empty result leads to a fresh
		// query on each call.
		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}

		try {
			Context context = QADUtilsConfig.getAppContext();
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				imei = telephonyManager.getDeviceId();
				if (TextUtils.isEmpty(imei)) {
					imei = "";
				}
			}
		} catch (Throwable e) {
			// A failure, such as getDeviceId throwing for lack of phone-state permission, yields
			// "".
			imei = "";
		}
		return imei;
	}

	/**
	 * 获得simOperator
	 */
	public static synchronized String getSimOperator() {
		// Resolved once: even an empty result is cached, so a SIM inserted later is not picked up.
		if (simOperator == null) {
			try {
				Context context = QADUtilsConfig.getAppContext();
				boolean isAirplaneModeOn = false;
				// With airplane mode on, the lookup is skipped and the value becomes "".
				int airplaneModeValue = Settings.System.getInt(
						context.getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0);
				if (airplaneModeValue == 1) {
					isAirplaneModeOn = true;
				}
				if (!isAirplaneModeOn) {
					TelephonyManager telMgr = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (telMgr != null) {
						// The operator is read only when the SIM state is READY.
						if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
							simOperator = telMgr.getSimOperator();
						}
					}
				}
			} catch (Throwable e) {
			}
			if (simOperator == null) {
				simOperator = "";
			}
		}

		return simOperator;
	}

	/**
	 * 获取分辨率
	 * 
	 * @return
	 */
	public static String getResolution() {
		if (resolution != null) {
			return resolution;
		} else {
			// initDeviceInfo fills sWidth and sHeight. If it returns early they stay 0, and "0x0"
			// is built and cached for good.
			initDeviceInfo();
			if (resolution == null) {
				resolution = sWidth + "x" + sHeight;
			}
		}
		return resolution;
	}

	/**
	 * 获取尺寸
	 * 
	 * @return
	 */
	public static String getScreenSize() {
		// Needs initDeviceInfo to have run, since sDpi is 0 until then. Otherwise null is returned
		// and nothing is cached.
		if (screenSize == null && sDpi != 0) {
			// Diagonal in inches by Pythagoras on pixels over dpi: 1080/400 = 2.7 and 1920/400 =
			// 4.8, so sqrt(7.29 + 23.04) ≈ 5.5.
			double tmp_screenSize = Math.sqrt((sWidth / sxDpi) * (sWidth / sxDpi)
					+ (sHeight / syDpi) * (sHeight / syDpi));
			screenSize = DECIMAL_FORMAT.format(tmp_screenSize);
		}
		return screenSize;
	}

	/**
	 * 获取Android Id
	 */
	public static String getAndroidId() {
		// An empty cached id is treated as a miss and looked up again.
		if (androidId != null && androidId.length() > 0) {
			return androidId;
		} else {
			try {
				// A stored id wins over the system setting.
				String cachedId = QADStorage.get("androidId", null);
				if (cachedId != null) {
					androidId = cachedId;
					return androidId;
				}
				String aid = Settings.Secure.getString(QADUtilsConfig.getAppContext()
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (aid != null) {
					// Lower-cased with a fixed locale, then persisted so later runs reuse it.
					aid = aid.toLowerCase(Locale.US);
				}
				if (aid != null) {
					androidId = aid;
					QADStorage.put("androidId", aid);
				}
			} catch (Throwable e) {
			}
			if (androidId == null) {
				androidId = "";
			}
		}
		return androidId;
	}

	/**
	 * 获取当前版本号
	 */
	public static String getAppVersionCode() {
		// Returns the SDK version constant, not the app's own version code.
		return getSdkVersion();
	}

	/**
	 * 获得系统平台
	 */
	public static String getPf() {
		return "aphone";
	}

	/**
	 * 获取SDK版本号
	 */
	public static String getSdkVersion() {
		return "200008";
	}

	/**
	 * 获取网络状态 wifi,wwan,2g,3g,4g,unavailable
	 */
	public static String getNetStatus() {
		// Default result when there is no context, no connection matches, or a call throws.
		String netStatus = "unavailable";
		Context context = QADUtilsConfig.getAppContext();
		if (context == null) {
			return netStatus;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo networkInfo = cm
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// Wifi is checked first, so when wifi and mobile are both up the result is wifi.
				if (networkInfo != null
						&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					netStatus = "wifi";
				} else {
					networkInfo = cm
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					// isConnectedOrConnecting also covers isConnected, so a mobile link that is
					// still connecting counts too.
					if (networkInfo != null
							&& (networkInfo.isConnected() || networkInfo
									.isConnectedOrConnecting())) {
						int subType = networkInfo.getSubtype();
						// The subtype maps to a generation: unknown gives wwan, the five older
						// types give 2g, LTE gives 4g, and any other subtype falls to 3g.
						switch (subType) {
						case TelephonyManager.NETWORK_TYPE_UNKNOWN:
							netStatus = "wwan";
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_IDEN:
							netStatus = "2g";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							netStatus = "4g";
							break;
						default:
							netStatus = "3g";
							break;
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		return netStatus;
	}

	/**
	 * 获取手机网络类型
	 * 
	 */
	public static int getNetworkCellType() {
		// wwan and unavailable both fall through to NO_NET_SERVER.
		String netStatus = getNetStatus();
		switch (netStatus) {
		case "wifi":
			return NET_WIFI;
		case "2g":
			return NET_2G;
		case "3g":
			return NET_3G;
		case "4g":
			return NET_4G;
		}
		return NO_NET_SERVER;
	}

	public static void initDeviceInfo() {
		// Measurements run once; later calls return at once.
		if (isInit) {
			return;
		}

		Context context = QADUtilsConfig.getAppContext();
		if (context == null) {
			return;
		}

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			return;
		}

		Display display = windowManager.getDefaultDisplay();
		if (display == null) {
			// A missing display still marks init as done, so the screen fields stay at their
			// current values from then on.
			isInit = true;
			return;
		}

		Point point = new Point();
		// API 17 and up report the real size, system decorations included. Levels 14 to 16 reach
		// the raw-size methods by reflection, and older levels leave the point at 0x0.
		if (Build.VERSION.SDK_INT >= 17) {
			display.getRealSize(point);
		} else if (Build.VERSION.SDK_INT >= 14) {
			try {
				point.x = (Integer) Display.class.getMethod("getRawWidth")
						.invoke(display);
				point.y = (Integer) Display.class.getMethod("getRawHeight")
						.invoke(display);
			} catch (Exception ignored) {
			}
		}

		// Width is the shorter side and height the longer, so rotation cannot swap them: a
		// 1920x1080 landscape reading stores 1080 and 1920.
		int displayWidth = Math.min(point.x, point.y);
		int displayHeight = Math.max(point.x, point.y);
		// A reading smaller than the current value is ignored, so an earlier larger width or
		// height is never reduced.
		if (displayWidth >= sWidth) {
			sWidth = displayWidth;
		}
		if (displayHeight >= sHeight) {
			sHeight = displayHeight;
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Rounded to two decimals: a density of 2.625 becomes 262.5, rounds to 263, and gives
		// 2.63.
		sDensity = Math.round(displayMetrics.density * 100) / 100f;
		sDpi = displayMetrics.densityDpi;
		sxDpi = displayMetrics.xdpi;
		syDpi = displayMetrics.ydpi;
		platformVersion = Build.MODEL + "," + Build.VERSION.SDK + ","
				+ Build.VERSION.RELEASE;

		isInit = true;
	}

	/**
	 * 获得IMSI
	 */
	public static String getDeviceIMSI() {
		// Only a non-empty IMSI counts as a hit; an empty one leads to another query.
		if (!TextUtils.isEmpty(deviceIMSI)) {
			return deviceIMSI;
		}
		// Without a service handler the permission cannot be checked, so "" is returned and
		// nothing is cached.
		QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
		if (serviceHandler == null) {
			return "";
		}

		try {
			Context context = QADUtilsConfig.getAppContext();
			boolean hasPhoneStatePermission = serviceHandler.checkPermission(
					context, Manifest.permission.READ_PHONE_STATE);
			// Permission is checked before the telephony call, and a denial returns "" without
			// caching.
			if (!hasPhoneStatePermission) {
				return "";
			}

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				deviceIMSI = telephonyManager.getSubscriberId();
				if (deviceIMSI == null) {
					deviceIMSI = "";
				}
				return deviceIMSI;
			}
		} catch (Throwable e) {
		}

		// Reached when the telephony manager is missing or a call throws.
		return "";
	}

	/**
	 * Translates NET_ codes into group codes; NO_NET_SERVER becomes GROUP_NETTYPE_UNKNOWN.
	 */
	public static int getGroupNetType() {
		final int netType=getNetworkCellType();
		if(netType==NET_WIFI){
			return GROUP_NETTYPE_WIFI;
		}else if(netType==NET_4G){
			return GROUP_NETTYPE_4g;
		}else if(netType==NET_3G){
			return GROUP_NETTYPE_3g;
		}else if(netType==NET_2G){
			return GROUP_NETTYPE_2g;
		}
		return GROUP_NETTYPE_UNKNOWN;
	}
}
