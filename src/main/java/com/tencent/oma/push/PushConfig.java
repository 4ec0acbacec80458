/*
 * Holds the push settings in static fields shared by the whole process and moves them between
 * three forms: Bundles carried as service intent extras under p_ keys, a multi-process
 * SharedPreferences file named push, and a text description for logs. PushManager builds a Bundle
 * with toBundle. PushService checks incoming extras with isSameAs and, when they differ, applies
 * them with loadFromBundle and persists them with saveToPrefs. The readers use matching defaults
 * per key, so an absent key compares equal to a field that still holds its initial value.
 */
package com.tencent.oma.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.oma.push.notify.callback.MessageCallback;
import com.tencent.oma.push.notify.callback.MessageManager;
import com.tencent.oma.push.util.Objects;

/**
 * 消息推送配置文件类
 */
public class PushConfig {
	/**
	 * Pull endpoint, kept apart from the main host and port; an empty string and 0 until set.
	 */
	private static String pullHost = "";
	private static int pullPort = 0;

	/**
	 * Main endpoint. PushService treats an empty host or port 0 as an invalid config and starts no
	 * networking.
	 */
	private static String host = "";
	private static int port = 0;

	/**
	 * Identifiers are stored as strings. PushService rejects a bid of "0", so the default bid
	 * keeps the service idle until a real one is set.
	 */
	private static String uin = "0";
	private static Boolean debug = false;
	private static String deviceId = "0";
	private static String bid = "0";
	private static Boolean reboot = false;
	private static String logDomain = "report.example";
	private static String mode = "0";
	/**
	 * Only the value "1" counts as on. PushService compares against "1" to decide whether to start
	 * RegIdManager, and any other string means off.
	 */
	private static String pushSwitch = "1";
	
	/**
	 * This app id and key pair is carried through every Bundle and preference copy; both are empty
	 * until set.
	 */
	private static String xiaomiAppId = "";
	private static String xiaomiAppKey = ""; 

	/**
	 * Looks the callback up in the MessageManager singleton on each call. A non-null result makes
	 * PushService deliver through MessageManager instead of binding NotifyService.
	 */
	public static MessageCallback getCallback() {
		return MessageManager.getInstance().getCallback();
	}

	public static String getPushSwitch() {
		return pushSwitch;
	}

	/**
	 * Reads the switch from a Bundle without touching the stored field, so a caller can compare
	 * old and new. An absent key counts as on.
	 */
	public static String readPushSwitch(Bundle param) {
		// 获取配置中的开关状态
		return param.getString("p_switch", "1");
	}

	public static void setPushSwitch(String pushSwitch) {
		PushConfig.pushSwitch = pushSwitch;
	}

	public static String getMode() {
		return mode;
	}

	public static String getLogDomain() {
		return logDomain;
	}

	public static void setLogDomain(String logDomain) {
		PushConfig.logDomain = logDomain;
	}

	/**
	 * The synchronized accessors lock on the PushConfig class. The accessors for mode, log domain,
	 * switch and the app id and key take no lock.
	 */
	synchronized public static String getPullHost() {
		return pullHost;
	}

	synchronized static void setPullHost(String pullHost) {
		PushConfig.pullHost = pullHost;
	}

	synchronized public static int getPullPort() {
		return pullPort;
	}

	synchronized public static void setPullPort(int pullPort) {
		PushConfig.pullPort = pullPort;
	}

	synchronized public static String getHost() {
		return host;
	}

	synchronized public static void setHost(String host) {
		PushConfig.host = host;
	}

	synchronized public static int getPort() {
		return port;
	}

	synchronized public static void setPort(int port) {
		PushConfig.port = port;
	}

	synchronized public static String getUin() {
		return uin;
	}

	synchronized public static void setUin(String uin) {
		PushConfig.uin = uin;
	}

	synchronized public static Boolean getDebug() {
		return debug;
	}

	synchronized public static void setDebug(Boolean debug) {
		PushConfig.debug = debug;
	}

	synchronized public static String getDeviceId() {
		return deviceId;
	}

	synchronized public static void setDeviceId(String deviceId) {
		PushConfig.deviceId = deviceId;
	}

	synchronized public static String getBid() {
		return bid;
	}

	synchronized public static void setBid(String bid) {
		PushConfig.bid = bid;
	}

	synchronized public static Boolean getReboot() {
		return reboot;
	}

	synchronized public static void setReboot(Boolean reboot) {
		PushConfig.reboot = reboot;
	}

	/**
	 * Reads the fields directly rather than through the getters, and leaves out reboot and mode.
	 */
	public static String describe() {
		Objects.ToStringHelper helper = Objects.toStringHelper(PushConfig.class);
		helper.add("pullHost", pullHost);
		helper.add("pullPort", pullPort);
		helper.add("host", host);
		helper.add("port", port);
		helper.add("uin", uin);
		helper.add("debug", debug);
		helper.add("deviceid", deviceId);
		helper.add("bid", bid);
		helper.add("logdomain", logDomain);
		helper.add("xiaomi-appid", xiaomiAppId);
		helper.add("xiaomi-appky", xiaomiAppKey);
		helper.add("pushswitch", pushSwitch);
		return helper.toString();
	}

	/**
	 * Snapshot of the current fields under the p_ keys; mode is not included. debug and reboot are
	 * unboxed from Boolean when they are put.
	 */
	public static Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("p_pullhost", getPullHost());
		bundle.putInt("p_pullport", getPullPort());
		bundle.putString("p_host", getHost());
		bundle.putInt("p_port", getPort());
		bundle.putBoolean("p_debug", getDebug());
		bundle.putString("p_devid", getDeviceId());
		bundle.putString("p_bid", getBid());
		bundle.putString("p_uin", getUin());
		bundle.putBoolean("p_reboot", getReboot());
		bundle.putString("p_logdomain", getLogDomain());
		bundle.putString("p_appkey", getXiaomiAppKey());
		bundle.putString("p_appid", getXiaomiAppId());
		bundle.putString("p_switch", getPushSwitch());
		return bundle;
	}

	/**
	 * Overwrites every field it reads. A Bundle missing a key therefore resets that setting to its
	 * default instead of keeping the old value.
	 */
	static void loadFromBundle(Bundle param) {
		setPullHost(param.getString("p_pullhost", ""));
		setPullPort(param.getInt("p_pullport", 0));
		setHost(param.getString("p_host", ""));
		setPort(param.getInt("p_port", 0));
		setDebug(param.getBoolean("p_debug", false));
		setDeviceId(param.getString("p_devid", "0"));
		setBid(param.getString("p_bid", "0"));
		setReboot(param.getBoolean("p_reboot", false));
		setUin(param.getString("p_uin", "0"));
		setLogDomain(param.getString("p_logdomain", "report.example"));
		setXiaomiAppId(param.getString("p_appid", ""));
		setXiaomiAppKey(param.getString("p_appkey", ""));
		setPushSwitch(param.getString("p_switch", "1"));
	}

	/**
	 * True only if every listed key, read with its default, equals the current field. Example: a
	 * Bundle made by toBundle from the current state gives true, while changing only p_port from 0
	 * to 8080 makes the port test false and the whole result false.
	 */
	static boolean isSameAs(Bundle param) {
		return param.getString("p_pullhost", "").equals(getPullHost())
				&& param.getInt("p_pullport", 0) == getPullPort()
				&& param.getString("p_host", "").equals(getHost()) && param.getInt("p_port", 0) == getPort()
				&& param.getBoolean("p_debug") == getDebug()
				&& param.getString("p_devid", "0").equals(getDeviceId())
				&& param.getString("p_bid", "0").equals(getBid()) && param.getString("p_uin", "0").equals(getUin())
				&& param.getString("p_logdomain", "report.example").equals(getLogDomain())
				&& param.getBoolean("p_reboot", false) == getReboot()
				&& param.getString("p_appid", "").equals(getXiaomiAppId())
				&& param.getString("p_appkey", "").equals(getXiaomiAppKey())
				&& param.getString("p_switch", "1").equals(getPushSwitch());
	}

	/**
	 * MODE_MULTI_PROCESS makes the platform re-read the file when another process has written it,
	 * so the service process sees values saved elsewhere. reboot is not read here, so it keeps its
	 * in-memory value.
	 */
	synchronized static void loadFromPrefs(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences("push", Context.MODE_MULTI_PROCESS);
		setPullHost(sp.getString("p_pullhost", ""));
		setPullPort(sp.getInt("p_pullport", 0));
		setHost(sp.getString("p_host", ""));
		setPort(sp.getInt("p_port", 0));
		setDebug(sp.getBoolean("p_debug", false));
		setDeviceId(sp.getString("p_devid", "0"));
		setBid(sp.getString("p_bid", "0"));
		setUin(sp.getString("p_uin", "0"));
		setLogDomain(sp.getString("p_logdomain", "report.example"));
		setXiaomiAppId(sp.getString("p_appid", ""));
		setXiaomiAppKey(sp.getString("p_appkey", ""));
		setPushSwitch(sp.getString("p_switch","1"));
	}

	synchronized static void saveToPrefs(Context ctx) {
		// commit writes synchronously before returning, so the values are on disk by the time
		// onStartCommand goes on.
		SharedPreferences.Editor prefs = ctx.getSharedPreferences("push", Context.MODE_MULTI_PROCESS).edit();
		prefs.putString("p_pullhost", getPullHost());
		prefs.putInt("p_pullport", getPullPort());
		prefs.putString("p_host", getHost());
		prefs.putInt("p_port", getPort());
		prefs.putBoolean("p_debug", getDebug());
		prefs.putString("p_devid", getDeviceId());
		prefs.putString("p_bid", getBid());
		prefs.putString("p_uin", getUin());
		prefs.putString("p_logdomain", getLogDomain());

		prefs.putString("p_appid", getXiaomiAppId());
		prefs.putString("p_appkey", getXiaomiAppKey());
		prefs.putString("p_switch",getPushSwitch());
		prefs.commit();
	}

	public static String getXiaomiAppId() {
		return xiaomiAppId;
	}

	public static void setXiaomiAppId(String xiaomiAppId) {
		PushConfig.xiaomiAppId = xiaomiAppId;
	}

	public static String getXiaomiAppKey() {
		return xiaomiAppKey;
	}

	public static void setXiaomiAppKey(String xiaomiAppKey) {
		PushConfig.xiaomiAppKey = xiaomiAppKey;
	}

}
