/*
 * Turns playback, screenshot, ad-event, module-timing and module-exception measurements into
 * short-keyed values on a shared JniReport and sends them to a report domain, with a fallback
 * domain. Each measurement is a map of string fields carrying a numeric "cmd". reportException and
 * reportModuleDuration build such maps and hand them to postReport, which queues the work on the
 * handler or starts a thread. sendReport fills the common device fields, then the fields for its
 * cmd, then sends, flushes and logs a text copy. reportWithRetry wraps sendReport, caches some
 * failures in ReportLogDB and replays the cache after a successful quality report.
 */
package com.tencent.qqlive.mediaplayer.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qqlive.mediaplayer.config.PlayerConfig;
import com.tencent.qqlive.mediaplayer.config.ReportDomains;
import com.tencent.qqlive.mediaplayer.logic.PlayerSdkInfo;
import com.tencent.qqlive.mediaplayer.utils.DeviceInfo;
import com.tencent.qqlive.mediaplayer.utils.IpResolver;
import com.tencent.qqlive.mediaplayer.utils.Logger2;
import com.tencent.qqlive.mediaplayer.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Lazily created singleton that owns one JniReport. Every field set through sendReport accumulates
 * on that object until its send and flush calls run, so reports built on different threads share
 * the same native-side state.
 */
public class Statistic implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Wall-clock time in milliseconds captured by recordStartTime. It stays 0 until that method
	 * runs, and sendReport then passes zeros for the start-time entry.
	 */
	private static long startTimeMillis;
	/**
	 * The same start time split into whole seconds and the remaining microseconds, the two-part
	 * form JniReport.recordTime takes. For example, 1,234,567 ms becomes {1234, 567000}.
	 */
	private static long[] startTimeParts = new long[2];
	
	/**
	 * Stays null until some other code assigns it. postReport checks it on every call, and release
	 * dereferences it to quit its looper.
	 */
	public Handler handler = null;
	/**
	 * Created once per instance in the constructor. sendReport always reaches it through
	 * getDefaultInstance, so there is exactly one report object per live singleton.
	 */
	private JniReport jniReport = null;
	/**
	 * Written into every report built by sendReport, both in the log text and through setPlatform.
	 * It is public, so callers can change it before the next report.
	 */
	public int platform = 2;

	/**
	 * Refreshed on each getNetworkType call rather than cached, so it holds whatever the last call
	 * computed.
	 */
	private int networkType;
	
	/**
	 * Brand and model joined by "*", computed once at construction. For example, brand "X" and
	 * model "Y1" give "X*Y1".
	 */
	private String deviceKey;
	
	/**
	 * Private, so construction goes only through getInstance or getDefaultInstance. The passed
	 * context is stored in the static appContext, but the device key is read through
	 * PlayerConfig.getAppContext rather than this argument.
	 */
	private Statistic(Context appContext) {
		Statistic.appContext = appContext;
		this.jniReport = new JniReport();
		deviceKey = DeviceInfo.getDeviceBrand(PlayerConfig.getAppContext())+"*"+DeviceInfo.getDeviceModel(PlayerConfig.getAppContext());
	}

	/**
	 * Package-private singleton reference. The three synchronized static methods create and clear
	 * it, and release sets it back to null so the next factory call builds a fresh instance and
	 * thread.
	 */
	static Statistic instance; 
	
	/**
	 * Maps the raw status from DeviceInfo.getNetworkStatus onto three report codes. 1 stays 1, 0
	 * stays 0, and every other status, for example 3 or -1, becomes 2. The field is overwritten
	 * each time, and sendReport calls this twice per report, so both reads query the device again.
	 */
	public int getNetworkType() {
		int status = DeviceInfo.getNetworkStatus(PlayerConfig.getAppContext());
		if (1 == status) {
			networkType = 1;
		} else if (0 == status) {
			networkType = 0;
		} else {
			networkType = 2;
		}
		
		return networkType;
	}
	
	/**
	 * Returns the brand*model string computed in the constructor; sendReport passes it to
	 * setDeviceKey.
	 */
	public String getDeviceKey() {
		return deviceKey;
	}
	
	/**
	 * Gives sendReport access to the instance's report object; all setValue, recordTime and send
	 * calls for a report go through this.
	 */
	public JniReport getJniReport() {
		return jniReport;
	}
	
	/**
	 * Static copy of the context from the most recent constructor call. reportWithRetry uses it to
	 * reach ReportLogDB, and release does not clear it.
	 */
	private static Context appContext;

	/**
	 * Builds a cmd 7 map whose key names must match exactly what case 7 of sendReport reads,
	 * including the "ExcptionErrorno" spelling. All six exception keys are always put, even when
	 * requestUrl or description is null, which is why case 7 checks for empty values rather than
	 * using containsKey.
	 */
	public void reportException(int moduleId, int errorno, String requestUrl,
			String description, int isLast) {

		HashMap<String, String> map = new HashMap<String, String>();
		// The cmd is kept as text because the whole map is string-valued; sendReport parses it
		// back with Integer.parseInt.
		map.put("cmd", Integer.toString(7));
		map.put("ExceptionModuleId", Integer.toString(moduleId));
		map.put("ExcptionErrorno", Integer.toString(errorno));
		map.put("ExceptionRequestUrl", requestUrl);
		map.put("ExceptionDescription", description);
		map.put("ExceptionIsLast", Integer.toString(isLast));

		// biz_type is added only when non-empty. A non-numeric value does not abort the report,
		// because every case that reads biz_type parses it inside a try and falls back to -1.
		if (!TextUtils.isEmpty(PlayerSdkInfo.getBizType())) {
			map.put("biz_type", PlayerSdkInfo.getBizType());
		}
		// confid and player_confid are always present, so case 7 always takes its confid and
		// player_confid branches.
		map.put("confid", Integer.toString(PlayerConfig.getConfId()));
		map.put("player_confid", String.valueOf(PlayerConfig.getPlayerConfId()));
		
		// extraInfo is optional; when present, case 7 forwards it unchanged under the string key
		// for extra info.
		if (!TextUtils.isEmpty(PlayerConfig.getExtraInfo())) {
			map.put("extraInfo", PlayerConfig.getExtraInfo());
		}

		// Goes through postReport, so the actual send happens off the calling thread, either on
		// the handler's looper or on a newly started thread.
		postReport(map, JniReport.REPORT_URL);
	}

	/**
	 * Captures the current time once in both representations. Calling it again overwrites both,
	 * and sendReport attaches whatever was recorded last to every report.
	 */
	public static void recordStartTime() {
		startTimeMillis = System.currentTimeMillis();
		startTimeParts[0] = startTimeMillis / 1000;
		// Milliseconds are scaled to microseconds so the pair forms seconds plus microseconds. For
		// example, remainder 567 becomes 567000.
		startTimeParts[1] = (startTimeMillis % 1000) * 1000;
	}
	
	/**
	 * Builds a cmd 6 map matching case 6 of sendReport. That case parses moduleId and
	 * connectionDuration without a containsKey check, so both must be present as integers.
	 * requestUrl is put even when null, which makes case 6 take its requestUrl branch and store an
	 * empty string for req_url.
	 */
	public void reportModuleDuration(int moduleId, int connectionDuration,
			int readDataDuration, int retryTimes, String requestUrl) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cmd", Integer.toString(6));
		// retryTimes is always supplied here, but case 6 reads it through Utils.parseIntOr with 0
		// as the fallback, so maps from other callers may omit it.
		map.put("retryTimes", Integer.toString(retryTimes));

		map.put("moduleId", Integer.toString(moduleId));
		map.put("connectionDuration", Integer.toString(connectionDuration));
		map.put("readDataDuration", Integer.toString(readDataDuration));
		map.put("requestUrl", requestUrl);

		// Same optional biz_type rule as reportException: only a non-empty value is added.
		if (!TextUtils.isEmpty(PlayerSdkInfo.getBizType())) {
			map.put("biz_type", PlayerSdkInfo.getBizType());
		}
		
		// Always included. Case 6 parses confid and player_confid inside try blocks, defaulting
		// each to 0 on failure.
		map.put("confid", Integer.toString(PlayerConfig.getConfId()));
		map.put("player_confid", String.valueOf(PlayerConfig.getPlayerConfId()));
		
		if (!TextUtils.isEmpty(PlayerConfig.getExtraInfo())) {
			map.put("extraInfo", PlayerConfig.getExtraInfo());
		}
		
		// Handed to postReport with the report URL constant. Neither sendReport nor
		// reportWithRetry uses this URL in the shown code; sending goes to the ReportDomains
		// constants.
		postReport(map, JniReport.REPORT_URL);
	}

	/**
	 * Synchronized, so concurrent first calls create exactly one instance and start exactly one
	 * LooperThreadTask thread. Later calls ignore the context and return the existing instance.
	 * Only the application context is kept.
	 */
	public static synchronized Statistic getInstance(Context context) {
		if (instance == null) {
			instance = new Statistic(context.getApplicationContext());
			// The thread starts after instance is assigned, so handler may still be null when the
			// first reports arrive; postReport covers that case by starting a thread per report.
			new Thread(new LooperThreadTask()).start();
		}
		return instance;
	}
	
	/**
	 * Same lazy creation as getInstance, but uses PlayerConfig's context and starts
	 * LooperThreadTaskDefault instead. Whichever factory runs first decides which task the
	 * singleton gets. sendReport calls this one, so sending a report can create the singleton.
	 */
	public static synchronized Statistic getDefaultInstance() {
		if (instance == null) {
			instance = new Statistic(PlayerConfig.getAppContext());
			new Thread(new LooperThreadTaskDefault()).start();
		}
		return instance;
	}
	
	/**
	 * Expects handler to have been assigned, since its looper is quit without a null check. After
	 * this, a report still in flight keeps the old object through its own reference, while new
	 * calls build a new instance.
	 */
	public static synchronized void release() {
		if (instance != null) {
			instance.handler.getLooper().quit();
			instance = null;
		}
	}

	/**
	 * Chooses how a built map reaches sendReport. With no handler, each call starts its own thread
	 * running RetryReportTask, so reports can run concurrently against the shared JniReport. With
	 * a handler, PostReportTask is queued on its looper thread and runs in posting order.
	 */
	public void postReport(HashMap<String, String> map, String reportUrl) {
		if (handler == null) {
			new Thread(new RetryReportTask(this, map, reportUrl)).start();
		} else {
			handler.post(new PostReportTask(map, reportUrl));
		}
	}
	
	/**
	 * Synchronously fills the default instance's JniReport from the map and sends it, blocking the
	 * calling thread for the network attempts. It returns true only when some send attempt returns
	 * 0. It returns false without sending when the native library is not loaded. A missing or
	 * non-numeric cmd, or any unguarded numeric field that fails to parse, throws before anything
	 * is sent.
	 */
	public static boolean sendReport(HashMap<String, String> map) { 
		boolean isReportsucceed = false;
		if (!JniReport.isLoaded()) {
			Logger2.log("Statistic.java", 906, 40, "Statistic",
					"failed to load jniSta.so");
			return isReportsucceed;
		}
		// Integer.parseInt throws NumberFormatException for a null or non-numeric cmd;
		// reportWithRetry catches it, but direct callers must handle it.
		int cmd = Integer.parseInt(map.get("cmd"));
		// May create the singleton and start its looper thread as a side effect when no instance
		// exists yet.
		Statistic stat = getDefaultInstance();
		int resultCode = 0;
		// Built only for the final log entry. What is sent is the state of the JniReport, so a
		// field can appear in the log without being sent, or be sent without being logged.
		StringBuilder reportText = new StringBuilder();
		String logTitle = "Statistic Report";

		reportText.append("===============" + logTitle + "============\r\n");

		// Each device value is both appended to the log text and set on the report object.
		// DeviceInfo is queried separately for each, so the two copies come from separate calls.
		reportText.append("IMEI=" + DeviceInfo.getImei(PlayerConfig.getAppContext())
				+ "\r\n");
		stat.getJniReport().setImei(DeviceInfo.getImei(PlayerConfig.getAppContext()));
		reportText.append("IMSI=" + DeviceInfo.getImsi(PlayerConfig.getAppContext())
				+ "\r\n");
		stat.getJniReport().setImsi(DeviceInfo.getImsi(PlayerConfig.getAppContext()));
		stat.getJniReport().setSimOperator(DeviceInfo.getSimOperator(PlayerConfig.getAppContext()));
		
		reportText.append("deviceId=" + DeviceInfo.getDeviceId(PlayerConfig.getAppContext())
				+ "\r\n");
		stat.getJniReport().setDeviceId(DeviceInfo.getDeviceId(PlayerConfig.getAppContext()));
		stat.getJniReport().setImsi(DeviceInfo.getNetworkOperator(PlayerConfig.getAppContext()));
		stat.getJniReport().setSimOperator(DeviceInfo.getNetworkOperatorName(PlayerConfig.getAppContext()));
		
		// getNetworkType is called once for the log line and once for the setter, re-reading the
		// device status each time.
		reportText.append("network=" + stat.getNetworkType() + "\r\n");
		stat.getJniReport().setNetworkType(stat.getNetworkType());
		stat.getJniReport().setDeviceKey(stat.getDeviceKey());
		
		reportText.append("Model=" + Build.MODEL + "\r\n");
		stat.getJniReport().setModel(Build.MODEL);
		reportText.append("QQ=" + PlayerConfig.getQq() + "\r\n");
		stat.getJniReport().setQQ(PlayerConfig.getQq());
		reportText.append("platform=" + stat.platform + "\r\n");
		stat.getJniReport().setPlatform(stat.platform);
		// The empty-string concatenation turns a null phone number into the text "null" rather
		// than passing null to setValue.
		stat.getJniReport().setValue((short) 234,
				"" + DeviceInfo.getPhoneNumber(PlayerConfig.getAppContext()));

		reportText.append("vuserid=" + PlayerConfig.getVUserId() + "\r\n");
		stat.getJniReport().setValue((short) 77,
				PlayerConfig.getVUserId());

		reportText.append("Statistic GUID=" + PlayerConfig.getGuid()
				+ "\r\n");
		stat.getJniReport().setGuid(PlayerConfig.getGuid());
		reportText.append("MarketId=" + DeviceInfo.getMarketId(PlayerConfig.getAppContext())
				+ "\r\n");
		stat.getJniReport().setDeviceKey(DeviceInfo.getMarketId(PlayerConfig.getAppContext()));
		reportText.append("player sdk Version=" + PlayerSdkInfo.getSdkVersion()
				+ "\r\n");
		stat.getJniReport().setSdkVersion(PlayerSdkInfo.getSdkVersion());
		reportText.append("th3 app Version=" + DeviceInfo.getAppVersion(PlayerConfig.getAppContext())
				+ "\r\n");
		stat.getJniReport().setValue((short) 1050,
				DeviceInfo.getAppVersion(PlayerConfig.getAppContext()));
		reportText.append("AndroidVersion=" + Build.VERSION.RELEASE + "\r\n");
		stat.getJniReport().setAndroidVersion(Build.VERSION.RELEASE);
				
		// Uses the static start time from recordStartTime. If that never ran, both the log value
		// and the recorded parts are 0.
		reportText.append("程序启动时间="+startTimeMillis+"\r\n");
		// recordTime is static on JniReport, unlike the instance setters, so the start time goes
		// through a class-level call rather than the report object.
		JniReport.recordTime((short) 12, startTimeParts[0], startTimeParts[1]);

		reportText.append("cmd=" + cmd + "\r\n");
		// The cmd is narrowed to short; values in the usual small range, for example 13 or 8, pass
		// through unchanged.
		stat.getJniReport().setCmd((short) cmd);

		// Only the module-duration and module-exception cases create and fill this; for every
		// other cmd it stays null.
		Properties reportProperties = null;
		// Each case adds the fields for one report type, reading only the map keys it knows; keys
		// another cmd uses are ignored. An unknown cmd reaches default, which adds only a log
		// line, so it is still sent with the common device fields and its cmd value.
		switch (cmd) {
		// Play-count report. Most numeric fields use Integer.parseInt with no try, so one
		// malformed value throws and aborts the whole report before sending. Only biz_type and
		// is_vip fall back, to -1 and 0.
		case 13: {
			Logger2.log("", 0, 40, "播放量上报(P2P)",
					"开始P2P上报");

			if (map.containsKey("net_type")) {
				int net = Integer.parseInt(map.get("net_type"));
				reportText.append("[播放量上报]网络类型=" + net + "\r\n");
				stat.getJniReport().setValue((short) 211, net);
			}

			// play_url and vodf are forwarded as strings in this case, whereas the vod quality
			// case parses vodf as an integer.
			if (map.containsKey("play_url")) {
				String play_url = map.get("play_url");
				reportText.append("[播放量上报]播放地址=" + play_url + "\r\n");
				stat.getJniReport().setValue((short) 215, play_url);
			}

			if (map.containsKey("vod_type")) {
				int vod_type = Integer.parseInt(map.get("vod_type"));
				reportText.append("[播放量上报]节目类型=" + vod_type + "\r\n");
				stat.getJniReport().setValue((short) 17, vod_type);
			}
			// video_type is sent but not added to the log text.
			if (map.containsKey("video_type")) {
				int video_type = Integer.parseInt(map.get("video_type"));
				stat.getJniReport().setValue((short) 530, video_type);
			}

			if (map.containsKey("play_source")) {
				int play_source = Integer.parseInt(map.get("play_source"));
				reportText.append("[播放量上报]观看模式:在线/离线=" + play_source + "\r\n");
				stat.getJniReport().setValue((short) 21, play_source);
			}

			if (map.containsKey("vodf")) {
				String vodf = map.get("vodf");
				reportText.append("[播放量上报]视频格式=" + vodf + "\r\n");
				stat.getJniReport().setValue((short) 20, vodf);
			}

			if (map.containsKey("ablum")) {
				String ablum = map.get("ablum");
				reportText.append("[播放量上报]当前播放专辑id=" + ablum + "\r\n");
				stat.getJniReport().setValue((short) 31, ablum);
			}

			if (map.containsKey("vid")) {
				String vid = map.get("vid");
				reportText.append("[播放量上报]视频vid=" + vid + "\r\n");
				stat.getJniReport().setValue((short) 19, vid);
			}

			if (map.containsKey("cdnid")) {
				int cdnid = Integer.parseInt(map.get("cdnid"));
				reportText.append("[播放量上报]cdnId=" + cdnid + "\r\n");
				stat.getJniReport().setValue((short) 16, cdnid);
			}

			if (map.containsKey("report_type")) {
				int reportType = Integer.parseInt(map.get("report_type"));
				reportText.append("[播放量上报]上报类型=" + reportType + "\r\n");
				stat.getJniReport().setValue((short) 1301, reportType);
			}

			if (map.containsKey("ad_report_status")) {
				int ad_report_status = Integer.parseInt(map
						.get("ad_report_status"));
				reportText.append("[播放量上报]广告上报状态=" + ad_report_status + "\r\n");
				stat.getJniReport().setValue((short) 1306, ad_report_status);
			}

			if (map.containsKey("getvinfo_errcode")) {
				int getvinfo_errcode = Integer.parseInt(map
						.get("getvinfo_errcode"));
				reportText.append("[播放量上报]geturl状态码=" + getvinfo_errcode + "\r\n");
				stat.getJniReport().setValue((short) 1304, getvinfo_errcode);
			}

			if (map.containsKey("play_status")) {
				int play_status = Integer.parseInt(map.get("play_status"));
				reportText.append("[播放量上报][播放状态]=" + play_status + "\r\n");
				stat.getJniReport().setValue((short) 10001, play_status);
			}

			if (map.containsKey("adcall")) {
				int adcall = Integer.parseInt(map.get("adcall"));
				reportText.append("[播放量上报][是否发起广告请求]=" + adcall + "\r\n");
				stat.getJniReport().setValue((short) 10002, adcall);
			}

			if (map.containsKey("ad_time")) {
				int ad_time = Integer.parseInt(map.get("ad_time"));
				reportText.append("[播放量上报][广告总时长]=" + ad_time + "\r\n");
				stat.getJniReport().setValue((short) 10003, ad_time);
			}

			if (map.containsKey("ad_play_time")) {
				int ad_play_time = Integer.parseInt(map.get("ad_play_time"));
				reportText.append("[播放量上报][广告实际播放时长]=" + ad_play_time + "\r\n");
				stat.getJniReport().setValue((short) 10004, ad_play_time);
			}

			if (map.containsKey("skip_ad_flag")) {
				int skip_ad_flag = Integer.parseInt(map.get("skip_ad_flag"));
				reportText.append("[播放量上报][是否点击跳过]=" + skip_ad_flag + "\r\n");
				stat.getJniReport().setValue((short) 5101, skip_ad_flag);
			}

			if (map.containsKey("click_ad_detail_flag")) {
				int click_ad_detail_flag = Integer.parseInt(map
						.get("click_ad_detail_flag"));
				reportText.append("[播放量上报][是否点击广告详情]=" + click_ad_detail_flag
						+ "\r\n");
				stat.getJniReport().setValue((short) 5102, click_ad_detail_flag);
			}

			if (map.containsKey("serial_number")) {
				int serial_number = Integer.parseInt(map.get("serial_number"));
				reportText.append("[播放量上报][上报序列号]=" + serial_number + "\r\n");
				stat.getJniReport().setValue((short) 1308, serial_number);
			}

			if (map.containsKey("hot_play_flag")) {
				int hot_play_flag = Integer.parseInt(map.get("hot_play_flag"));
				reportText.append("[播放量上报][是否热点播放]=" + hot_play_flag + "\r\n");
				stat.getJniReport().setValue((short) 1307, hot_play_flag);
			}

			if (map.containsKey("th3_client_id")) {
				String th3_client_id = map.get("th3_client_id");
				reportText.append("[播放量上报][第三方渠道ID]=" + th3_client_id + "\r\n");
				stat.getJniReport().setValue((short) 1309, th3_client_id);
			}

			if (map.containsKey("th3_netid")) {
				String th3_netid = map.get("th3_netid");
				reportText.append("[播放量上报][第三方网络ID]=" + th3_netid + "\r\n");
				stat.getJniReport().setValue((short) 1310, th3_netid);
			}

			if (map.containsKey("th3_devid")) {
				String th3_devid = map.get("th3_devid");
				reportText.append("[播放量上报][第三方设备ID]=" + th3_devid + "\r\n");
				stat.getJniReport().setValue((short) 1311, th3_devid);
			}

			if (map.containsKey("th3_vid")) {
				String th3_vid = map.get("th3_vid");
				reportText.append("[播放量上报][第三方视频ID]=" + th3_vid + "\r\n");
				stat.getJniReport().setValue((short) 1312, th3_vid);
			}

			if (map.containsKey("source_type")) {
				int source_type = Integer.parseInt(map.get("source_type"));
				reportText.append("[播放量上报][上级页面来源]=" + source_type + "\r\n");
				stat.getJniReport().setValue((short) 1313, source_type);
			}

			// A non-numeric biz_type is logged and sent as -1 instead of aborting, so -1 in the
			// report means either that value or a parse failure.
			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"播放量上报", " throws exception in parsing player channel id");
				}
				reportText.append("[播放量上报][业务类型]=" + biz_type+"\r\n");

				stat.getJniReport().setValue((short) 80, biz_type);
			}

			if (map.containsKey("sdk_package")) {
				String sdk_package = map.get("sdk_package");
				reportText.append("[播放量上报][app包名]=" + sdk_package + "\r\n");

				stat.getJniReport().setValue((short) 74, sdk_package);
			}

			// ssid and bssid are sent but never appended to reportText, so they do not show in the
			// log entry.
			if (map.containsKey("ssid")) {
				String ssid = map.get("ssid");
				stat.getJniReport().setValue((short) 1316, ssid);
			}

			if (map.containsKey("bssid")) {
				String bssid = map.get("bssid");
				stat.getJniReport().setValue((short) 1317, bssid);
			}

			if (map.containsKey("requestid")) {
				String requestid = map.get("requestid");
				reportText.append("[播放量上报][requestid]=" + requestid + "\r\n");
				stat.getJniReport().setValue((short) 1315, requestid);
			}

			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[播放量上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}

			if (map.containsKey("play_serial_number")) {
				String serialNumber = map.get("play_serial_number");
				reportText.append("[播放量上报]play_serial_number="+serialNumber+"\r\n");
				stat.getJniReport().setValue((short) 1318, serialNumber);
			}

			if (map.containsKey("retry_type")) {
				int retryType = Integer.parseInt(map.get("retry_type"));
				reportText
						.append("[播放量上报][重试类型]=" + retryType + "\r\n");
				stat.getJniReport().setValue((short) 1319, retryType);
			}
			
			// A parse failure leaves is_vip as 0, which cannot be told apart from an explicit 0.
			if (map.containsKey("is_vip")) {
				int ret = 0;
				try {
					ret = Integer.parseInt(map.get("is_vip"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"播放量上报", " throws exception in parsing KEY_IS_VIP");
				}
				reportText.append("[播放量上报][是否是会员]=" + ret + "\r\n");
				stat
						.getJniReport()
						.setValue((short) 5121,
								ret);
			}

			// Computed from the device, not from the map. 1 means a network is available and 2
			// means none; this differs from the net_ok value the vod case copies from the map.
			int netW = 1;
			if (!DeviceInfo.isNetworkAvailable(PlayerConfig.getAppContext())) {
				netW = 2;
			}
			reportText.append("[播放量上报]是否有网络=" + netW + "\r\n");
			stat.getJniReport().setValue((short) 23, netW);

			// The login type and mobile network type are added on every play-count report, whether
			// or not the map mentions them.
			int main = PlayerConfig.getLoginType();
			reportText.append("[播放量上报]主登录类型=" + main + "\r\n");
			stat.getJniReport().setValue((short) 1320, main);
			
			int mobileNetWorkType = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("[播放量上报]移动网络类型=" + mobileNetWorkType + "\r\n");
			stat.getJniReport().setValue((short) 72, mobileNetWorkType);

			break;
		}

		// Screenshot quality report. Its fields use small keys 1 through 7, and the map key for
		// height must be spelled "snap_heigth" to be picked up.
		case 14: {
			Logger2.log("", 0, 40, "截图质量上报(P2P)",
					"开始P2P上报");

			// snap_format is forwarded as text; the remaining snapshot fields must parse as
			// integers or the whole report throws.
			if (map.containsKey("snap_format")) {
				String snap_format = map.get("snap_format");
				reportText.append("[截图质量上报]截图格式=" + snap_format + "\r\n");
				stat.getJniReport().setValue((short) 1, snap_format);
			}

			if (map.containsKey("snap_width")) {
				int snap_width = Integer.parseInt(map.get("snap_width"));
				reportText.append("[截图质量上报]截图宽度=" + snap_width + "\r\n");
				stat.getJniReport().setValue((short) 2, snap_width);
			}

			if (map.containsKey("snap_heigth")) {
				int snap_heigth = Integer.parseInt(map.get("snap_heigth"));
				reportText.append("[截图质量上报]截图高度=" + snap_heigth + "\r\n");
				stat.getJniReport().setValue((short) 3, snap_heigth);
			}

			if (map.containsKey("snap_errcode")) {
				int snap_errcode = Integer.parseInt(map.get("snap_errcode"));
				reportText.append("[截图质量上报]截图错误码=" + snap_errcode + "\r\n");
				stat.getJniReport().setValue((short) 4, snap_errcode);
			}

			if (map.containsKey("snap_duration")) {
				int snap_duration = Integer.parseInt(map.get("snap_duration"));
				reportText.append("[截图质量上报]截图耗时=" + snap_duration + "\r\n");
				stat.getJniReport().setValue((short) 5, snap_duration);
			}

			if (map.containsKey("snap_filesize")) {
				int snap_filesize = Integer.parseInt(map.get("snap_filesize"));
				reportText.append("[截图质量上报]截图文件大小=" + snap_filesize + "\r\n");
				stat.getJniReport().setValue((short) 6, snap_filesize);
			}

			if (map.containsKey("snap_source")) {
				int snap_source = Integer.parseInt(map.get("snap_source"));
				reportText.append("[截图质量上报]截图来源=" + snap_source + "\r\n");
				stat.getJniReport().setValue((short) 7, snap_source);
			}

			// Same fallback as the other cases: an unparsable biz_type is sent as -1.
			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"截图质量上报", " throws exception in parsing player channel id");
				}
				reportText.append("[[截图质量上报][业务类型]=" + biz_type
						+ "\r\n");

				stat.getJniReport().setValue((short) 80, biz_type);
			}

			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[截图质量上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}
			
			if (map.containsKey("play_serial_number")) {
				String serialNumber = map.get("play_serial_number");
				reportText.append("[截图质量上报]play_serial_number="+serialNumber+"\r\n");
				stat.getJniReport().setValue((short) 1318, serialNumber);
			}
			
			// The mobile network type is read from the device for every screenshot report.
			int mobileNetWorkType = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("[截图质量上报]移动网络类型=" + mobileNetWorkType + "\r\n");
			stat.getJniReport().setValue((short) 72, mobileNetWorkType);
			
			break;
		}

		// Ad-event report. It reuses several keys shared with the play-count case, such as
		// play_source, video_type, play_url and the ad time fields. It adds its own event id,
		// duration, error code, download-component flag and ad type keys.
		case 32: {
			Logger2.log("", 0, 40, "广告事件上报(P2P)",
					"开始P2P上报");

			if (map.containsKey("report_type")) {
				int report_type = Integer.parseInt(map.get("report_type"));
				reportText.append("[广告事件上报]事件ID=" + report_type + "\r\n");
				stat.getJniReport().setValue((short) 3201, report_type);
			}

			if (map.containsKey("duration")) {
				int duration = Integer.parseInt(map.get("duration"));
				reportText.append("[广告事件上报]耗时=" + duration + "\r\n");
				stat.getJniReport().setValue((short) 3202, duration);
			}

			if (map.containsKey("play_source")) {
				int play_source = Integer.parseInt(map.get("play_source"));
				reportText.append("[广告事件上报]观看模式:在线/离线=" + play_source + "\r\n");
				stat.getJniReport().setValue((short) 21, play_source);
			}

			if (map.containsKey("video_type")) {
				int video_type = Integer.parseInt(map.get("video_type"));
				reportText.append("[广告事件上报]视频格式:整段1,5分钟5=" + video_type + "\r\n");
				stat.getJniReport().setValue((short) 530, video_type);
			}

			if (map.containsKey("errcode")) {
				int errcode = Integer.parseInt(map.get("errcode"));
				reportText.append("[广告事件上报]错误码=" + errcode + "\r\n");
				stat.getJniReport().setValue((short) 3203, errcode);
			}

			if (map.containsKey("serial_number")) {
				int serial_number = Integer.parseInt(map.get("serial_number"));
				reportText.append("[广告事件上报]序号=" + serial_number + "\r\n");
				stat.getJniReport().setValue((short) 1308, serial_number);
			}

			if (map.containsKey("play_url")) {
				String play_url = map.get("play_url");
				reportText.append("[广告事件上报]播放地址=" + play_url + "\r\n");
				stat.getJniReport().setValue((short) 215, play_url);
			}

			if (map.containsKey("ad_time")) {
				int ad_time = Integer.parseInt(map.get("ad_time"));
				reportText.append("[广告事件上报]广告总时长=" + ad_time + "\r\n");
				stat.getJniReport().setValue((short) 10003, ad_time);
			}

			if (map.containsKey("ad_play_time")) {
				int ad_play_time = Integer.parseInt(map.get("ad_play_time"));
				reportText.append("[广告事件上报]广告实际播放时长=" + ad_play_time + "\r\n");
				stat.getJniReport().setValue((short) 10004, ad_play_time);
			}

			if (map.containsKey("vid")) {
				String vid = map.get("vid");
				reportText.append("[广告事件上报]视频vid]=" + vid + "\r\n");
				stat.getJniReport().setValue((short) 19, vid);
			}

			// ad_use_p2p and ad_type are also logged immediately, besides being appended to
			// reportText for the final log.
			if (map.containsKey("ad_use_p2p")) {
				int ad_use_p2p = Integer.parseInt(map.get("ad_use_p2p"));
				reportText.append("[广告事件上报]使用下载组件]=" + ad_use_p2p + "\r\n");

				Logger2.log("", 0, 40,
						"[广告事件上报(p2p)]", "是否使用下载组件=" + ad_use_p2p);

				stat.getJniReport().setValue((short) 3204, ad_use_p2p);

			}

			if (map.containsKey("ad_type")) {
				int ad_type = Integer.parseInt(map.get("ad_type"));
				reportText.append("[广告事件上报]广告类型]=" + ad_type + "\r\n");

				Logger2.log("", 0, 40,
						"[广告事件上报(p2p)]", "广告类型:1  片头广告  2：片末广告=" + ad_type);

				stat.getJniReport().setValue((short) 3205, ad_type);
			}
			
			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"广告事件上报", " throws exception in parsing player channel id");
				}
				reportText.append("[广告事件上报][业务类型]=" + biz_type
						+ "\r\n");

				stat.getJniReport().setValue((short) 80, biz_type);
			}

			if (map.containsKey("sdk_package")) {
				String sdk_package = map.get("sdk_package");
				reportText.append("[广告事件上报][app包名]=" + sdk_package + "\r\n");

				stat.getJniReport().setValue((short) 74, sdk_package);
			}
			
			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[广告事件上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}
			
			if (map.containsKey("play_serial_number")) {
				String serialNumber = map.get("play_serial_number");
				reportText.append("[广告事件上报]play_serial_number="+serialNumber+"\r\n");
				stat.getJniReport().setValue((short) 1318, serialNumber);
			}
			
			int mobile = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("[广告事件上报]移动网络类型=" + mobile + "\r\n");
			stat.getJniReport().setValue((short) 72, mobile);
			break;
		}

		// Module-duration report built by reportModuleDuration. moduleId and connectionDuration
		// are read without containsKey, so a map lacking either throws a NumberFormatException
		// from parseInt(null). The other fields are optional.
		case 6: {

			reportProperties = new Properties();

			reportText.append("模块耗时\r\n");

			int moduleId = Integer.parseInt(map.get("moduleId"));
			reportText.append("moduleId=" + moduleId + "\r\n");
			stat.getJniReport().setValue((short) 140, moduleId);
			// Each sent value is mirrored into reportProperties under a descriptive property name,
			// boxed as Integer or String.
			reportProperties.put("module_id", moduleId);

			int connectionDuration = Integer.parseInt(map
					.get("connectionDuration"));
			reportText.append("ConnectionDuration=" + connectionDuration
					+ "\r\n");
			stat.getJniReport().setValue((short) 144, connectionDuration);
			reportProperties.put("conn_time", connectionDuration);

			if (map.containsKey("readDataDuration")) {
				int readDataDuration = Integer.parseInt(map
						.get("readDataDuration"));
				reportText.append("ReadDataDuration=" + readDataDuration
						+ "\r\n");
				stat.getJniReport().setValue((short) 141, readDataDuration);
				reportProperties.put("req_duration", readDataDuration);
			}

			if (map.containsKey("requestUrl")) {
				String requestUrl = map.get("requestUrl");
				reportText.append("RequestUrl=" + requestUrl
						+ "\r\n");
				stat.getJniReport().setValue((short) 142, requestUrl);
				// A null or empty URL is stored as "" in the properties. Address resolution runs
				// only for a non-empty URL, so reportModuleDuration with a null URL sends no
				// server IP.
				reportProperties.put("req_url", TextUtils.isEmpty(requestUrl)?"":requestUrl);
				if (!TextUtils.isEmpty(requestUrl)) {
					// Resolution runs on the sending thread as part of building the report, so its
					// duration adds to the report's latency.
					String ip = IpResolver.resolveIp(requestUrl);
					reportText.append("RequestIp=" + ip
							+ "\r\n");
					stat.getJniReport().setValue((short) 143, ip);
					reportProperties.put("svr_ip", TextUtils.isEmpty(ip)?"":ip);
				}
			}

			// 1 is logged as a fresh start, and any other value as a return from background to
			// foreground. The raw number is sent either way.
			if (map.containsKey("startOrExit")) {
				int startOrExit = Integer.parseInt(map.get("startOrExit"));
				stat.getJniReport().setValue((short) 8, startOrExit);

				if (1 == startOrExit) {
					reportText.append("全新启动\r\n");
				} else {
					reportText.append("后台切换到前台\r\n");
				}
				
				reportProperties.put("action_type", startOrExit);
			}
			
			if (map.containsKey("externApp")) {
				String externApp = map.get("externApp");
				reportText.append("external APP=" + externApp
						+ "\r\n");
				stat.getJniReport().setValue((short) 451, externApp);
				reportProperties.put("call_type", TextUtils.isEmpty(externApp)?"":externApp);
			}

			// Parsed with 0 as the fallback instead of parseInt, so a missing retryTimes does not
			// abort this case the way a missing moduleId does.
			int retryTimes = Utils.parseIntOr(map.get("retryTimes"), 0);

			reportText.append("RetryTimes=" + retryTimes + "\r\n");
			stat.getJniReport().setValue((short) 698, retryTimes);
			reportProperties.put("video_type", retryTimes);

			if (map.containsKey("totalDuration")) {
				int totalDuration = Integer.parseInt(map.get("totalDuration"));
				reportText.append("totalDuration=" + totalDuration + "\r\n");
				stat.getJniReport().setValue((short) 146, totalDuration);
				reportProperties.put("active_time", totalDuration);
			}
			
			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"请求耗时上报", " throws exception in parsing player channel id");
				}
				reportText.append("[请求耗时上报][业务类型]=" + biz_type
						+ "\r\n");

				stat.getJniReport().setValue((short) 80, biz_type);
				reportProperties.put("biz_type", biz_type);
			}

			// confid is sent but not added to the log text in this case, while player_confid is
			// logged.
			if (map.containsKey("confid")) {
				int confid = 0;
				try {
					confid = Integer.parseInt(map.get("confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"请求耗时上报", " throws exception in parsing player channel id");
				}

				stat.getJniReport().setValue((short) 73, confid);
			}
			if (map.containsKey("player_confid")) {
				int playerConfId = 0;
				try {
					playerConfId = Integer.parseInt(map.get("player_confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"请求耗时上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
				}

				reportText.append("[请求耗时上报][播放器配置id]=" + playerConfId
						+ "\r\n");
				stat.getJniReport().setValue((short) 75, playerConfId);
			}

			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[请求耗时上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}

			// The mobile network type is read from the device and mirrored into the properties for
			// every module-duration report.
			int mNetWorkType = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("移动网络类型=" + mNetWorkType + "\r\n");
			stat.getJniReport().setValue((short) 72, mNetWorkType);
			reportProperties.put("mobile_network_type", mNetWorkType);
			break;
		}

		// Module-exception report built by reportException. ExceptionModuleId and ExcptionErrorno
		// are read without containsKey and must parse as integers. The URL, description and last
		// flag are included only when non-empty.
		case 7: {
			reportProperties = new Properties();

			reportText.append("模块异常\r\n");

			int ExceptionModuleId = Integer.parseInt(map
					.get("ExceptionModuleId"));
			reportText.append("ExceptionMoudleId=" + ExceptionModuleId
					+ "\r\n");
			stat.getJniReport().setValue((short) 300, ExceptionModuleId);
			reportProperties.put("module_id", ExceptionModuleId);

			int ExceptionErrorno = Integer.parseInt(map
					.get("ExcptionErrorno"));
			reportText.append("ExceptionErrorNo=" + ExceptionErrorno
					+ "\r\n");
			stat.getJniReport().setValue((short) 299, ExceptionErrorno);
			reportProperties.put("err_code", ExceptionErrorno);

			String ExceptionRequestUrl = map.get("ExceptionRequestUrl");
			if (!TextUtils.isEmpty(ExceptionRequestUrl)) {
				reportText.append("ExceptionRequestUrl="
						+ ExceptionRequestUrl + "\r\n");
				stat.getJniReport().setValue((short) 301, ExceptionRequestUrl);
				reportProperties.put("req_url", TextUtils.isEmpty(ExceptionRequestUrl)?"":ExceptionRequestUrl);

				// The resolved IP is added only when resolution yields a non-empty string;
				// otherwise the report carries the URL without an IP.
				String ip = IpResolver.resolveIp(ExceptionRequestUrl);
				if (!TextUtils.isEmpty(ip)) {
					reportText.append("RequestIp=" + ip
							+ "\r\n");
					stat.getJniReport().setValue((short) 143, ip);
					reportProperties.put("svr_ip", TextUtils.isEmpty(ip)?"":ip);
				}
			}
			
			String ExceptionDescription = map.get("ExceptionDescription");
			if (!TextUtils.isEmpty(ExceptionDescription)) {
				reportText.append("ExceptionDesc=" + ExceptionDescription
						+ "\r\n");
				stat.getJniReport().setValue((short) 302, ExceptionDescription);
				reportProperties.put("exception_desc", TextUtils.isEmpty(ExceptionDescription)?"":ExceptionDescription);
			}

			// ExceptionIsLast stays text and is sent through the string setValue overload, not
			// parsed as an integer.
			String ExceptionIsLast = map.get("ExceptionIsLast");
			if (!TextUtils.isEmpty(ExceptionIsLast)) {
				reportText.append("ExceptionIsLast=" + ExceptionIsLast
						+ "\r\n");
				stat.getJniReport().setValue((short) 4101, ExceptionIsLast);
			}
			
			// biz_type is sent and mirrored into the properties but not logged in this case.
			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"请求异常上报", " throws exception in parsing player channel id");
				}
				stat.getJniReport().setValue((short) 80, biz_type);
				reportProperties.put("biz_type", biz_type);
			}

			if (map.containsKey("confid")) {
				int confid = 0;
				try {
					confid = Integer.parseInt(map.get("confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"请求异常上报", " throws exception in parsing player channel id");
				}
				reportText.append("[请求异常上报][getmfomt配置id]="
						+ confid + "\r\n");

				stat.getJniReport().setValue((short) 73, confid);
			}
			if (map.containsKey("player_confid")) {
				int playerConfId = 0;
				try {
					playerConfId = Integer.parseInt(map.get("player_confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"请求异常上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
				}

				reportText.append("[请求异常上报][播放器配置id]=" + playerConfId
						+ "\r\n");
				stat.getJniReport().setValue((short) 75, playerConfId);
			}

			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[请求异常上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}
			
			int mNetW = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("移动网络类型=" + mNetW + "\r\n");
			stat.getJniReport().setValue((short) 72, mNetW);
			reportProperties.put("mobile_network_type", mNetW);
			break;
		}

		// Live-stream quality report. Several fields here, unlike in the vod case, are parsed
		// inside try blocks: play, block_count, block_time, net_strength and report_type. A
		// malformed value in those becomes -1 instead of aborting the report.
		case 9: {
			Logger2.log("Statistic.java", 0, 40, "Statistic",
					"直播播放质量上报");

			reportText.append("直播上报\r\n");

			// Both a real -1 and a parse failure end with playDur = -1, which is logged as exiting
			// before playback succeeded and sent as -1.
			if (map.containsKey("play")) {
				int playDur = -1;
				try {
					playDur = Integer.parseInt(map.get("play"));
				} catch (Exception e) {
					reportText.append("[播放时长]解析播放时长出现异常\r\n");
					Logger2.log("Statistic.java", 1820, 40,
							"Statistic", "解析播放时长出现异常");
				}
				if (playDur == -1) {
					Logger2.log("Statistic.java",
							1824, 40, "Statistic",
							"playintDuration=" + playDur);
					reportText.append("[播放时长]没有播放成功就退出\r\n");
					Logger2.log("Statistic.java",
							1826, 40, "Statistic",
							"播放时长=-1,没有成功播放就退出播放器");
				} else {
					Logger2.log("Statistic.java",
							1830, 40, "Statistic",
							"播放时长=" + playDur);
					reportText.append("[播放时长]playDuration=" + playDur
							+ "\r\n");
				}
				stat.getJniReport().setValue((short) 209, playDur);
			}

			// The click-play timestamp is recorded only when positive, so an unset value of 0 adds
			// nothing. Unlike the vod case, this case does not reset the timestamps afterwards.
			long curtime = stat.getJniReport().getClickPlayTime();
			if (curtime > 0) {
				reportText.append("[点击播放按钮时间]=" + curtime + "\r\n");
				long[] parts = stat.getJniReport().getClickPlayTimeParts();
				JniReport.recordTime((short) 14, parts[0], parts[1]);
			}

			if (map.containsKey("max")) {
				int maxSpeed = Integer.parseInt(map.get("max"));
				reportText.append("[最大下载速度]maxSpeed=" + maxSpeed + "\r\n");
				stat.getJniReport().setValue((short) 307, maxSpeed);
			}

			// In this case "down" goes to key 305 and "get_vinfo_t" to 308; the vod case sends the
			// same map keys under 508 and 223.
			if (map.containsKey("down")) {
				int averSpeed = Integer.parseInt(map.get("down"));
				reportText.append("[平均下载速度]averSpeed=" + averSpeed + "\r\n");
				stat.getJniReport().setValue((short) 305, averSpeed);
			}

			if (map.containsKey("ptick")) {
				int firstLoadingDuration = Integer.parseInt(map.get("ptick"));
				reportText.append("[首次缓冲耗时]firstLoadingDuration="
						+ firstLoadingDuration + "\r\n");
				stat.getJniReport().setValue((short) 15, firstLoadingDuration);
			}

			if (map.containsKey("get_vinfo_t")) {
				int fetchUrlDuration = Integer.parseInt(map.get("get_vinfo_t"));
				reportText.append("[连接服务器时间]fetchUrlDuration="
						+ fetchUrlDuration + "\r\n");
				stat.getJniReport().setValue((short) 308, fetchUrlDuration);
			}

			if (map.containsKey("prog")) {
				String programId = map.get("prog");
				reportText.append("[节目ID]programId=" + programId + "\r\n");
				stat.getJniReport().setValue((short) 303, programId);
			}

			if (map.containsKey("ad")) {
				int isPlayAd = Integer.parseInt(map.get("ad"));
				reportText.append("[是否播放广告]isPlayAd=" + isPlayAd + "\r\n");
				stat.getJniReport().setValue((short) 306, isPlayAd);
			}

			if (map.containsKey("recnn")) {
				int liveReconnectTimes = Integer.parseInt(map.get("recnn"));
				reportText.append("[重连次数]liveReconnectTimes="
						+ liveReconnectTimes + "\r\n");
				stat.getJniReport().setValue((short) 309, liveReconnectTimes);
			}

			if (map.containsKey("blocking")) {
				int liveBlocking = Integer.parseInt(map.get("blocking"));
				reportText.append("[是否一直缓冲]liveBlocking=" + liveBlocking + "\r\n");
				stat.getJniReport().setValue((short) 310, liveBlocking);
			}

			if (map.containsKey("err_code")) {
				int palyerErrCode = Integer.parseInt(map.get("err_code"));
				reportText.append("[播放错误码]palyerErrCode=" + palyerErrCode
						+ "\r\n");
				stat.getJniReport().setValue((short) 304, palyerErrCode);
			}

			if (map.containsKey("cdnid")) {
				int cdnId = Integer.parseInt(map.get("cdnid"));
				reportText.append("[cdn标识符]cdnId=" + cdnId + "\r\n");
				stat.getJniReport().setValue((short) 16, cdnId);
			}

			if (map.containsKey("getvinfo_errcode")) {
				int getvinfo_errcode = Integer.parseInt(map
						.get("getvinfo_errcode"));
				reportText.append("[geturl状态]=" + getvinfo_errcode + "\r\n");
				stat.getJniReport().setValue((short) 1304, getvinfo_errcode);
			}

			if (map.containsKey("play_status")) {
				int play_status = Integer.parseInt(map.get("play_status"));
				reportText.append("[播放状态]=" + play_status + "\r\n");
				stat.getJniReport().setValue((short) 10001, play_status);
			}

			if (map.containsKey("adcall")) {
				int adcall = Integer.parseInt(map.get("adcall"));
				reportText.append("[是否发起广告请求]=" + adcall + "\r\n");
				stat.getJniReport().setValue((short) 10002, adcall);
			}

			if (map.containsKey("ad_time")) {
				int ad_time = Integer.parseInt(map.get("ad_time"));
				reportText.append("[广告总时长]=" + ad_time + "\r\n");
				stat.getJniReport().setValue((short) 10003, ad_time);
			}

			if (map.containsKey("ad_play_time")) {
				int ad_play_time = Integer.parseInt(map.get("ad_play_time"));
				reportText.append("[广告实际播放时长]=" + ad_play_time + "\r\n");
				stat.getJniReport().setValue((short) 10004, ad_play_time);
			}

			if (map.containsKey("skip_ad_flag")) {
				int skip_ad_flag = Integer.parseInt(map.get("skip_ad_flag"));
				reportText.append("[是否点击跳过]=" + skip_ad_flag + "\r\n");
				stat.getJniReport().setValue((short) 5101, skip_ad_flag);
			}

			if (map.containsKey("click_ad_detail_flag")) {
				int click_ad_detail_flag = Integer.parseInt(map
						.get("click_ad_detail_flag"));
				reportText.append("[是否点击广告详情]=" + click_ad_detail_flag
						+ "\r\n");
				stat.getJniReport().setValue((short) 5102, click_ad_detail_flag);
			}

			if (map.containsKey("player_inner_error")) {
				int player_inner_error = Integer.parseInt(map
						.get("player_inner_error"));
				reportText.append("[播放器内部错误码]=" + player_inner_error + "\r\n");
				stat.getJniReport().setValue((short) 5103, player_inner_error);
			}

			if (map.containsKey("down_last_error")) {
				int down_last_error = Integer
						.parseInt(map.get("down_last_error"));
				reportText.append("[下载组件错误码]=" + down_last_error + "\r\n");
				stat.getJniReport().setValue((short) 5104, down_last_error);
			}

			if (map.containsKey("proxy_ver")) {
				String proxy_ver = map.get("proxy_ver");
				reportText.append("[下载组件版本号]=" + proxy_ver + "\r\n");
				stat.getJniReport().setValue((short) 5105, proxy_ver);
			}

			if (map.containsKey("use_p2p")) {
				int use_p2p = Integer.parseInt(map.get("use_p2p"));
				reportText.append("[是否使用P2P]=" + use_p2p + "\r\n");
				stat.getJniReport().setValue((short) 5106, use_p2p);
			}

			if (map.containsKey("cpu")) {
				String cpuName = map.get("cpu");
				reportText.append("[CPU名称]=" + cpuName + "\r\n");
				stat.getJniReport().setValue((short) 5109, cpuName);
			}

			if (map.containsKey("mma")) {
				int mma = Integer.parseInt(map.get("mma"));
				reportText.append("[是否开启MMA]=" + mma + "\r\n");
				stat.getJniReport().setValue((short) 5118, mma);
			}

			// On a parse failure the log gets an error line and -1 is sent as the buffer count.
			if (map.containsKey("block_count")) {
				int totalBufferNumForLive = -1;
				try {
					totalBufferNumForLive = Integer.parseInt(map
							.get("block_count"));
					reportText.append("[总的缓冲次数，不包含首次缓冲]totalBufferNumForLive="
							+ totalBufferNumForLive + "\r\n");
				} catch (Exception e) {
					reportText.append("[总的缓冲次数]解析时出现异常\r\n");
					Logger2.log("Statistic.java",
							1986, 40,
							"Statistic", "[总的缓冲次数]解析时出现异常" + e.toString());
				}
				stat.getJniReport().setValue((short) 200, totalBufferNumForLive);
			}

			if (map.containsKey("block_time")) {
				int totalBufferDurationForLive = -1;
				try {
					totalBufferDurationForLive = Integer.parseInt(map
							.get("block_time"));
					reportText
							.append("[总的缓冲缓冲时长]totalBufferDurationForLive="
									+ totalBufferDurationForLive + "\r\n");
				} catch (Exception e) {
					reportText.append("[总的缓冲缓冲时长]解析时出现异常\r\n");
					Logger2.log("Statistic.java",
							1999, 40,
							"Statistic", "[总的缓冲缓冲时长]解析时出现异常" + e.toString());
				}
				stat.getJniReport().setValue((short) 202, totalBufferDurationForLive);
			}

			if (map.containsKey("net_strength")) {
				int net_strength = -1;
				try {
					net_strength = Integer.parseInt(map.get("net_strength"));
					reportText.append("WifiSignalStrength=" + net_strength
							+ "\r\n");
				} catch (Exception e) {
					reportText.append("[网络信号强度]解析时出现异常\r\n");
					Logger2.log("Statistic.java",
							2012, 40,
							"Statistic", "[网络信号强度]解析时出现异常" + e.toString());
				}
				stat.getJniReport().setValue((short) 212, net_strength);
			}

			if (map.containsKey("net_type")) {
				int net_type = Integer.parseInt(map.get("net_type"));
				reportText.append("networkType=" + net_type + "\r\n");
				stat.getJniReport().setValue((short) 211, net_type);
			}

			if (map.containsKey("play_url")) {
				String play_url = map.get("play_url");
				reportText.append("[直播上报]播放地址=" + play_url + "\r\n");
				stat.getJniReport().setValue((short) 215, play_url);
			}

			if (map.containsKey("svr_ip")) {
				String svrIP = map.get("svr_ip");
				reportText.append("[直播上报]服务器Ip=" + svrIP + "\r\n");
				stat.getJniReport().setValue((short) 143, svrIP);
			}

			// Sent only when parsing yields something other than -1. Both a parse failure and an
			// explicit -1 leave the report type out.
			if (map.containsKey("report_type")) {
				int report_type = -1;
				try {
					report_type = Integer.parseInt(map.get("report_type"));
				} catch (Exception e) {
					reportText.append("[直播上报]上报类型 解析出现异常\r\n");
					Logger2.log("Statistic.java",
							1820, 40,
							"Statistic", "解析上报类型时出现异常");
				}
				if (-1 != report_type) {
					Logger2.log("Statistic.java",
							1830, 40,
							"Statistic", "[直播上报]上报类型=" + report_type);
					reportText.append("[直播上报]上报类型=" + report_type + "\r\n");
					stat.getJniReport().setValue((short) 1301, report_type);
				}
			}

			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"直播上报", " throws exception in parsing KEY_BIZ_TYPE");
				}
				reportText.append("[直播上报][业务类型]=" + biz_type + "\r\n");

				stat.getJniReport().setValue((short) 80, biz_type);
			}

			// An unparsable confid or player_confid falls back to 0, and the fallback value is
			// what gets logged and sent.
			if (map.containsKey("confid")) {
				int confid = 0;
				try {
					confid = Integer.parseInt(map
							.get("confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"直播上报", " throws exception in parsing KEY_CONF_ID");
				}
				reportText.append("[直播上报][getmfomt配置id]=" + confid
						+ "\r\n");

				stat.getJniReport().setValue((short) 73, confid);
			}

			if (map.containsKey("player_confid")) {
				int playerConfId = 0;
				try {
					playerConfId = Integer.parseInt(map.get("player_confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"直播上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
				}

				reportText.append("[直播上报][播放器配置id]=" + playerConfId
						+ "\r\n");
				stat.getJniReport().setValue((short) 75, playerConfId);
			}

			if (map.containsKey("sdk_package")) {
				String sdk_package = map
						.get("sdk_package");
				reportText.append("[直播上报][app包名]=" + sdk_package + "\r\n");

				stat.getJniReport().setValue((short) 74, sdk_package);
			}

			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[直播上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}

			// Device capability levels default to 0 when the value cannot be parsed.
			if (map.containsKey("phone_player_level")) {
				int phoneLevel = 0;
				try {
					phoneLevel = Integer.parseInt(map
							.get("phone_player_level"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"直播上报", " throws exception in parsing KEY_PLAYER_LEVEL");
				}
				reportText.append("[直播上报][手机能力level]=" + phoneLevel
						+ "\r\n");

				stat.getJniReport().setValue((short) 81, phoneLevel);
			}

			// Dobly音效能力级别
			if (map.containsKey("phone_dolby_level")) {
				int dolbyLevel = 0;
				try {
					dolbyLevel = Integer.parseInt(map
							.get("phone_dolby_level"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"直播上报", " throws exception in parsing KEY_PHONE_DOLBY_LEVEL");
				}

				reportText.append("[直播上报][ Dobly音效能力级别]=" + dolbyLevel + "\r\n");
				stat
						.getJniReport()
						.setValue((short) 82,
								dolbyLevel);
			}
			
			if (map.containsKey("play_serial_number")) {
				String serialNumber = map.get("play_serial_number");
				reportText.append("[直播上报]play_serial_number="+serialNumber+"\r\n");
				stat.getJniReport().setValue((short) 1318, serialNumber);
			}

			if (map.containsKey("retry_type")) {
				int retryType = Integer.parseInt(map.get("retry_type"));
				reportText
						.append("[直播上报][重试类型]=" + retryType + "\r\n");
				stat.getJniReport().setValue((short) 1319, retryType);
			}

			if (map.containsKey("is_vip")) {
				int ret = 0;
				try {
					ret = Integer.parseInt(map.get("is_vip"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"直播上报", " throws exception in parsing KEY_IS_VIP");
				}
				reportText.append("[直播上报][是否是会员]=" + ret + "\r\n");
				stat
						.getJniReport()
						.setValue((short) 5121,
								ret);
			}

			// The login type and mobile network type are always added to live reports, independent
			// of the map.
			int main = PlayerConfig.getLoginType();
			reportText.append("[直播上报]主登录类型=" + main + "\r\n");
			stat.getJniReport().setValue((short) 1320, main);

			int mobile_n = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("[直播上报]移动网络类型=" + mobile_n + "\r\n");
			stat.getJniReport().setValue((short) 72, mobile_n);
			break;
		}

		// Video-on-demand quality report. Most of its fields, play included, use unguarded
		// parseInt, so a malformed value throws and nothing is sent. The later guarded blocks,
		// such as biz_type, confid, use_omx and averageCpuUsage, fall back to defaults.
		case 8: {
			Logger2.log("Statistic.java", 1404, 40, "Statistic",
					"点播播放质量上报");

			reportText.append("点播上报具体值\r\n");

			if (map.containsKey("play")) {
				int playDur = Integer.parseInt(map.get("play"));
				if (playDur == -1) {
					Logger2.log("Statistic.java", 0, 40,
							"Statistic", "playintDuration=" + playDur);
					reportText.append("[播放时长]没有播放成功就退出\r\n");
					Logger2.log("Statistic.java", 0, 40,
							"Statistic", "播放时长=-1,没有成功播放就退出播放器");
				} else {
					Logger2.log("Statistic.java", 0, 40,
							"Statistic", "播放时长=" + playDur);
					reportText.append("[播放时长]playDuration=" + playDur
							+ "\r\n");
				}
				stat.getJniReport().setValue((short) 209, playDur);
			}

			if (map.containsKey("seek_count")) {
				int seekCount = Integer.parseInt(map.get("seek_count"));
				reportText.append("[拖动缓冲次数]totalBuffertingNumAfterDrag="
						+ seekCount + "\r\n");
				stat.getJniReport().setValue((short) 205, seekCount);
			}

			if (map.containsKey("seek_time")) {
				int seekTime = Integer.parseInt(map.get("seek_time"));
				reportText.append("[拖动缓冲时长]totalBuffertingDurationAfterDrag="
						+ seekTime + "\r\n");
				stat.getJniReport().setValue((short) 206, seekTime);
			}

			// The buffering list is sent only when non-empty, so an empty string under block_d is
			// dropped rather than sent.
			if (map.containsKey("block_d")) {
				String blockList = map.get("block_d");
				if (!TextUtils.isEmpty(blockList)) {
					reportText.append("[缓冲列表信息]bufferintgList=" + blockList + "\r\n");
					stat.getJniReport().setValue((short) 225, blockList);
				}
			}

			if (map.containsKey("play_source")) {
				int playMode = Integer.parseInt(map.get("play_source"));
				reportText.append("[观看模式:在线/离线]playMode=" + playMode
						+ "\r\n");
				stat.getJniReport().setValue((short) 21, playMode);
			}

			if (map.containsKey("play_url")) {
				String play_url = map.get("play_url");
				reportText.append("[播放地址]playUrl=" + play_url + "\r\n");
				stat.getJniReport().setValue((short) 215, play_url);
			}

			if (map.containsKey("vid")) {
				String vid = map.get("vid");
				reportText.append("[视频vid]vid=" + vid + "\r\n");
				stat.getJniReport().setValue((short) 19, vid);
			}

			if (map.containsKey("block_count")) {
				int totalBufferingNum = Integer.parseInt(map.get("block_count"));
				reportText.append("[总的缓冲次数，不包含拖动造成的缓冲]totalBufferingNum="
						+ totalBufferingNum + "\r\n");
				stat.getJniReport().setValue((short) 200, totalBufferingNum);
			}

			if (map.containsKey("block_time")) {
				int totalBufferingDuration = Integer.parseInt(map.get("block_time"));
				reportText.append("[总的缓冲缓冲时长]totalBufferingDuration="
						+ totalBufferingDuration + "\r\n");
				stat.getJniReport().setValue((short) 202, totalBufferingDuration);
			}

			if (map.containsKey("ptick")) {
				int firstLoadingDuration = Integer.parseInt(map.get("ptick"));
				reportText.append("[首次缓冲时长]firstLoadingDuration="
						+ firstLoadingDuration + "\r\n");
				stat.getJniReport().setValue((short) 15, firstLoadingDuration);
			}

			if (map.containsKey("get_vinfo_t")) {
				int getInfoCgiDuration = Integer.parseInt(map.get("get_vinfo_t"));
				reportText.append("[getVInfo耗时]getInfoCgiDuration="
						+ getInfoCgiDuration + "\r\n");
				stat.getJniReport().setValue((short) 223, getInfoCgiDuration);
			}

			if (map.containsKey("get_vkey_t")) {
				int getUrlDuration = Integer.parseInt(map.get("get_vkey_t"));
				reportText.append("[getUrl耗时]getUrlDuration="
						+ getUrlDuration + "\r\n");
				stat.getJniReport().setValue((short) 224, getUrlDuration);
			}

			if (map.containsKey("vtime")) {
				int mediaDuration = Integer.parseInt(map.get("vtime"));
				reportText.append("[视频总时长]mediaDuration=" + mediaDuration + "\r\n");
				stat.getJniReport().setValue((short) 226, mediaDuration);
			}

			// vodf must be numeric here, while the play-count case accepts any string for the same
			// key.
			if (map.containsKey("vodf")) {
				int videoFormat = Integer.parseInt(map.get("vodf"));
				reportText.append("[视频格式]VideoFormate=" + videoFormat + "\r\n");
				stat.getJniReport().setValue((short) 20, videoFormat);
			}

			if (map.containsKey("video_type")) {
				int video_type = Integer.parseInt(map.get("video_type"));
				reportText.append("[视频格式（区分mp4和hls）]VideoDlType="
						+ video_type + "\r\n");
				stat.getJniReport().setValue((short) 530, video_type);
			}

			// Each lifecycle timestamp is recorded only when positive, through the static
			// recordTime with its seconds and microseconds parts. All of them must be read before
			// the reset that follows.
			long clickPlayTime = stat.getJniReport().getClickPlayTime();
			if (clickPlayTime > 0) {
				reportText.append("[点击播放按钮时间]=" + clickPlayTime + "\r\n");
				long[] parts = stat.getJniReport().getClickPlayTimeParts();
				JniReport.recordTime((short) 14, parts[0], parts[1]);
			}

			long lastBlockStart = stat.getJniReport().getLastBlockStartTime();
			if (lastBlockStart > 0) {
				reportText.append("[最后一次卡的开始时间点]=" + lastBlockStart + "\r\n");
				long[] parts = stat.getJniReport().getLastBlockStartTimeParts();
				JniReport.recordTime((short) 203, parts[0], parts[1]);
			}

			long lastBlockEnd = stat.getJniReport().getLastBlockEndTime();
			if (lastBlockEnd > 0) {
				reportText.append("[最后一次卡的结束时间点]=" + lastBlockEnd + "\r\n");
				long[] parts = stat.getJniReport().getLastBlockEndTimeParts();
				JniReport.recordTime((short) 204, parts[0], parts[1]);
			}

			long lastSeekStart = stat.getJniReport().getLastSeekStartTime();
			if (lastSeekStart > 0) {
				reportText.append("[最后一次拖动播放进度条的开始时间点]=" + lastSeekStart + "\r\n");
				long[] parts = stat.getJniReport().getLastSeekStartTimeParts();
				JniReport.recordTime((short) 207, parts[0], parts[1]);
			}

			long lastSeekEnd = stat.getJniReport().getLastSeekEndTime();
			if (lastSeekEnd > 0) {
				reportText.append("[最后一次拖动播放进度条结束的时间点]=" + lastSeekEnd + "\r\n");
				long[] parts = stat.getJniReport().getLastSeekEndTimeParts();
				JniReport.recordTime((short) 27, parts[0], parts[1]);
			}

			long lastSeekBufferEnd = stat.getJniReport().getLastSeekBufferEndTime();
			if (lastSeekBufferEnd > 0) {
				reportText.append("[最后一次拖动播放造成卡的缓冲结束时间点]=" + lastSeekBufferEnd + "\r\n");
				long[] parts = stat.getJniReport().getLastSeekBufferEndTimeParts();
				JniReport.recordTime((short) 208, parts[0], parts[1]);
			}

			long exitTime = stat.getJniReport().getExitTime();
			if (exitTime > 0) {
				reportText.append("[退出播放器的时间点]=" + exitTime + "\r\n");
				long[] parts = stat.getJniReport().getExitTimeParts();
				JniReport.recordTime((short) 232, parts[0], parts[1]);
			}

			// Clears the stored timestamps after they are copied into this report, so a later vod
			// report will not repeat them. Moving this above the reads would drop them from this
			// report.
			stat.getJniReport().resetTimestamps();

			// media_size, cdnid, d_data_size, vod_type and sd_card are sent without a log line.
			if (map.containsKey("media_size")) {
				int mediaSize = Integer.parseInt(map.get("media_size"));
				stat.getJniReport().setValue((short) 233, mediaSize);
			}

			if (map.containsKey("use_dlna")) {
				int usingDlna = Integer.parseInt(map.get("use_dlna"));
				reportText.append("[是否使用dlna播放]usingDlna=" + usingDlna + "\r\n");
				stat.getJniReport().setValue((short) 216, usingDlna);
			}

			if (map.containsKey("cdnid")) {
				int cdnId = Integer.parseInt(map.get("cdnid"));
				stat.getJniReport().setValue((short) 16, cdnId);
			}

			if (map.containsKey("err_code")) {
				int playerErrorCode = Integer.parseInt(map.get("err_code"));
				reportText.append("[播放错误码]playerErrorCode=" + playerErrorCode
						+ "\r\n");
				stat.getJniReport().setValue((short) 210, playerErrorCode);
			}

			if (map.containsKey("def_switch")) {
				int switchDefinitionNum = Integer.parseInt(map.get("def_switch"));
				reportText.append("[切换清晰度次数]switchDefinitionNum="
						+ switchDefinitionNum + "\r\n");
				stat.getJniReport().setValue((short) 227, switchDefinitionNum);
			}

			if (map.containsKey("def_switch_seq")) {
				String definitionFlag = map.get("def_switch_seq");
				reportText.append("[切换清晰度顺序标记]definitionFlag=" + definitionFlag
						+ "\r\n");
				stat.getJniReport().setValue((short) 228, definitionFlag);
			}

			if (map.containsKey("d_data_size")) {
				int dataSize = Integer.parseInt(map.get("d_data_size"));
				stat.getJniReport().setValue((short) 229, dataSize);
			}

			if (map.containsKey("vod_type")) {
				int vodType = Integer.parseInt(map.get("vod_type"));
				stat.getJniReport().setValue((short) 17, vodType);
			}

			if (map.containsKey("sd_card")) {
				int sdCard = Integer.parseInt(map.get("sd_card"));
				stat.getJniReport().setValue((short) 28, sdCard);
			}

			if (map.containsKey("pay_status")) {
				int pay = Integer.parseInt(map.get("pay_status"));
				reportText.append("[付费类型]pay=" + pay + "\r\n");
				stat.getJniReport().setValue((short) 30, pay);
			}

			if (map.containsKey("skip")) {
				int skipStartEnd = Integer.parseInt(map.get("skip"));
				reportText.append("[跳过片头片尾]skipStartEnd=" + skipStartEnd + "\r\n");
				stat.getJniReport().setValue((short) 230, skipStartEnd);
			}

			if (map.containsKey("pre_load")) {
				int usingPreload = Integer.parseInt(map.get("pre_load"));
				reportText.append("[是否预下载]usingPreload=" + usingPreload + "\r\n");
				stat.getJniReport().setValue((short) 231, usingPreload);
			}

			// The same "down" value that the live case sends under 305 goes to 508 here.
			if (map.containsKey("down")) {
				int averSpeed = Integer.parseInt(map.get("down"));
				reportText.append("[上报时平均速度]averSpeed=" + averSpeed + "\r\n");
				stat.getJniReport().setValue((short) 508, averSpeed);
			}

			// hasNetwork comes from the map here, whereas the play-count case computes its network
			// flag from the device.
			if (map.containsKey("net_ok")) {
				int hasNetwork = Integer.parseInt(map.get("net_ok"));
				reportText.append("[是否有网络]hasNetwork=" + hasNetwork + "\r\n");
				stat.getJniReport().setValue((short) 23, hasNetwork);
			}

			if (map.containsKey("playno")) {
				int vidNum = Integer.parseInt(map.get("playno"));
				reportText.append("vidNum=" + vidNum + "\r\n");
				stat.getJniReport().setValue((short) 18, vidNum);
			}

			if (map.containsKey("net_strength")) {
				int net_strength = Integer.parseInt(map.get("net_strength"));
				reportText.append("WifiSignalStrength=" + net_strength + "\r\n");
				stat.getJniReport().setValue((short) 212, net_strength);
			}

			if (map.containsKey("net_type")) {
				int net_type = Integer.parseInt(map.get("net_type"));
				reportText.append("networkType=" + net_type + "\r\n");
				stat.getJniReport().setValue((short) 211, net_type);
			}

			if (map.containsKey("ablum")) {
				String ablum = map.get("ablum");
				reportText.append("[当前播放专辑id]coverId=" + ablum + "\r\n");
				stat.getJniReport().setValue((short) 31, ablum);
			}

			if (map.containsKey("player_type")) {
				int play_type = Integer.parseInt(map.get("player_type"));
				reportText.append("[播放器类型:系统播放器/自研播放器]playType=" + play_type
						+ "\r\n");
				stat.getJniReport().setValue((short) 531, play_type);
			}

			if (map.containsKey("getvinfo_errcode")) {
				int getvinfo_errcode = Integer.parseInt(map
						.get("getvinfo_errcode"));
				reportText.append("[geturl状态]=" + getvinfo_errcode + "\r\n");
				stat.getJniReport().setValue((short) 1304, getvinfo_errcode);
			}

			if (map.containsKey("play_status")) {
				int play_status = Integer.parseInt(map.get("play_status"));
				reportText.append("[播放状态]=" + play_status + "\r\n");
				stat.getJniReport().setValue((short) 10001, play_status);
			}

			if (map.containsKey("adcall")) {
				int adcall = Integer.parseInt(map.get("adcall"));
				reportText.append("[是否发起广告请求]=" + adcall + "\r\n");
				stat.getJniReport().setValue((short) 10002, adcall);
			}

			if (map.containsKey("ad_play_step")) {
				int adPlayStep = Integer.parseInt(map.get("ad_play_step"));
				reportText.append("[广告是否播放完成]=" + adPlayStep + "\r\n");
				stat.getJniReport().setValue((short) 1303, adPlayStep);
			}

			if (map.containsKey("ad_time")) {
				int ad_time = Integer.parseInt(map.get("ad_time"));
				reportText.append("[广告总时长]=" + ad_time + "\r\n");
				stat.getJniReport().setValue((short) 10003, ad_time);
			}

			if (map.containsKey("ad_play_time")) {
				int ad_play_time = Integer.parseInt(map.get("ad_play_time"));
				reportText.append("[广告实际播放时长]=" + ad_play_time + "\r\n");
				stat.getJniReport().setValue((short) 10004, ad_play_time);
			}

			if (map.containsKey("skip_ad_flag")) {
				int skip_ad_flag = Integer.parseInt(map.get("skip_ad_flag"));
				reportText.append("[是否点击跳过]=" + skip_ad_flag + "\r\n");
				stat.getJniReport().setValue((short) 5101, skip_ad_flag);
			}

			if (map.containsKey("click_ad_detail_flag")) {
				int click_ad_detail_flag = Integer.parseInt(map
						.get("click_ad_detail_flag"));
				reportText.append("[是否点击广告详情]=" + click_ad_detail_flag
						+ "\r\n");
				stat.getJniReport().setValue((short) 5102, click_ad_detail_flag);
			}

			if (map.containsKey("player_inner_error")) {
				int player_inner_error = Integer.parseInt(map
						.get("player_inner_error"));
				reportText.append("[播放器内部错误码]=" + player_inner_error + "\r\n");
				stat.getJniReport().setValue((short) 5103, player_inner_error);
			}

			if (map.containsKey("down_last_error")) {
				int down_last_error = Integer
						.parseInt(map.get("down_last_error"));
				reportText.append("[下载组件错误码]=" + down_last_error + "\r\n");
				stat.getJniReport().setValue((short) 5104, down_last_error);
			}

			if (map.containsKey("proxy_ver")) {
				String proxy_ver = map.get("proxy_ver");
				reportText.append("[下载组件版本号]=" + proxy_ver + "\r\n");
				stat.getJniReport().setValue((short) 5105, proxy_ver);
			}

			if (map.containsKey("use_p2p")) {
				int use_p2p = Integer.parseInt(map.get("use_p2p"));
				reportText.append("[是否使用P2P]=" + use_p2p + "\r\n");
				stat.getJniReport().setValue((short) 5106, use_p2p);
			}

			if (map.containsKey("cpu")) {
				String cpuName = map.get("cpu");
				reportText.append("[CPU名称]=" + cpuName + "\r\n");
				stat.getJniReport().setValue((short) 5109, cpuName);
			}

			if (map.containsKey("battery_start")) {
				int batteryStart = Integer.parseInt(map.get("battery_start"));
				reportText.append("[开始播放时电量]=" + batteryStart + "\r\n");
				stat.getJniReport().setValue((short) 5116, batteryStart);
			}

			if (map.containsKey("battery_stop")) {
				int batteryStop = Integer.parseInt(map.get("battery_stop"));
				reportText.append("[结束播放时电量]=" + batteryStop + "\r\n");
				stat.getJniReport().setValue((short) 5117, batteryStop);
			}

			if (map.containsKey("mma")) {
				int mma = Integer.parseInt(map.get("mma"));
				reportText.append("[是否开启MMA]=" + mma + "\r\n");
				stat.getJniReport().setValue((short) 5118, mma);
			}

			if (map.containsKey("hot_play_flag")) {
				int hot_play_flag = Integer.parseInt(map.get("hot_play_flag"));
				reportText.append("[是否热点播放]=" + hot_play_flag + "\r\n");
				stat.getJniReport().setValue((short) 1307, hot_play_flag);
			}

			if (map.containsKey("source_type")) {
				int source_type = Integer.parseInt(map.get("source_type"));
				reportText.append("[上级页面来源]=" + source_type + "\r\n");
				stat.getJniReport().setValue((short) 1313, source_type);
			}

			if (map.containsKey("ckey_ver")) {
				int ckeyVer = Integer.parseInt(map.get("ckey_ver"));
				reportText.append("[ckey版本号]=" + ckeyVer + "\r\n");
				stat.getJniReport().setValue((short) 1314, ckeyVer);
			}

			if (map.containsKey("biz_type")) {
				int biz_type = -1;
				try {
					biz_type = Integer.parseInt(map.get("biz_type"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing player channel id");
				}
				reportText.append("[点播上报][业务类型]=" + biz_type + "\r\n");

				stat.getJniReport().setValue((short) 80, biz_type);
			}

			if (map.containsKey("confid")) {
				int confid = 0;
				try {
					confid = Integer.parseInt(map.get("confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing player channel id");
				}

				stat.getJniReport().setValue((short) 73, confid);
			}

			if (map.containsKey("player_confid")) {
				int playerConfId = 0;
				try {
					playerConfId = Integer.parseInt(map.get("player_confid"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
				}

				reportText.append("[点播上报][播放器配置id]=" + playerConfId
						+ "\r\n");
				stat.getJniReport().setValue((short) 75, playerConfId);
			}

			if (map.containsKey("sdk_package")) {
				String sdk_package = map.get("sdk_package");
				reportText.append("[点播上报][app包名]=" + sdk_package + "\r\n");
				stat.getJniReport().setValue((short) 74, sdk_package);
			}

			if (map.containsKey("use_omx")) {
				int useOmx = 0;
				try {
					useOmx = Integer.parseInt(map.get("use_omx"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_USEOMX");
				}

				reportText.append("[点播上报][首次尝试的解码模式]=" + useOmx + "\r\n");
				stat.getJniReport().setValue((short) 5107, useOmx);
			}

			if (map.containsKey("use_omx_ret")) {
				int useOmxSuccess = 0;
				try {
					useOmxSuccess = Integer.parseInt(map.get("use_omx_ret"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_USEOMXSUCCESS");
				}
				reportText.append("[点播上报][最终成功的解码模式]=" + useOmxSuccess + "\r\n");
				stat.getJniReport().setValue((short) 5108, useOmxSuccess);
			}

			// The map key blocktime_1 is sent under key 201. A parse failure sends 0 and logs a
			// message naming a different key.
			if (map
					.containsKey("blocktime_1")) {
				int strage = 0;
				try {
					strage = Integer.parseInt(map
							.get("blocktime_1"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_PLAYER_CONF_ID");
				}
				reportText
						.append("[点播上报][硬件加速解码模式策略码]=" + strage + "\r\n");
				stat
						.getJniReport()
						.setValue(
								(short) 201,
								strage);
			}

			if (map.containsKey("HaPlayerErrorCode")) {
				int play_ha_error_code = 0;
				try {
					play_ha_error_code = Integer.parseInt(map
							.get("HaPlayerErrorCode"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_PLAYER_HA_ERROR_CODE");
				}
				reportText
						.append("[点播上报][播放器硬件加速错误码]=" + play_ha_error_code + "\r\n");
				stat
						.getJniReport()
						.setValue(
								(short) 5119,
								play_ha_error_code);
			}

			// Parsed as a long, so values beyond int range are accepted, and the long overload of
			// setValue is used.
			if (map.containsKey("averageCpuUsage")) {
				long averageCpuUsage = 0;
				try {
					averageCpuUsage = Long.parseLong(map
							.get("averageCpuUsage"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_AVERAGE_CPU_FREQ");
				}
				reportText
						.append("[点播上报][cpu的平均使用率]=" + averageCpuUsage + "\r\n");
				stat
						.getJniReport()
						.setValue(
								(short) 5120,
								averageCpuUsage);
			}

			if (map.containsKey("extraInfo")) {
				String extraInfo = map.get("extraInfo");
				reportText.append("[点播上报][播放器额外信息]=" + extraInfo + "\r\n");
				stat.getJniReport().setValue((short) 76, extraInfo);
			}

			if (map.containsKey("phone_player_level")) {
				int phoneLevel = 0;
				try {
					phoneLevel = Integer.parseInt(map
							.get("phone_player_level"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_PLAYER_LEVEL");
				}
				reportText.append("[点播上报][手机能力level]=" + phoneLevel + "\r\n");

				stat.getJniReport().setValue((short) 81, phoneLevel);
			}

			// Dobly音效能力级别
			if (map.containsKey("phone_dolby_level")) {
				int dolbyLevel = 0;
				try {
					dolbyLevel = Integer.parseInt(map
							.get("phone_dolby_level"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_PHONE_DOLBY_LEVEL");
				}

				reportText.append("[点播上报][ Dobly音效能力级别]=" + dolbyLevel + "\r\n");
				stat
						.getJniReport()
						.setValue((short) 82,
								dolbyLevel);
			}

			if (map.containsKey("is_vip")) {
				int ret = 0;
				try {
					ret = Integer.parseInt(map.get("is_vip"));
				} catch (Exception e) {
					Logger2.log("", 1264, 10,
							"点播上报", " throws exception in parsing KEY_IS_VIP");
				}
				reportText.append("[点播上报][是否是会员]=" + ret + "\r\n");
				stat
						.getJniReport()
						.setValue((short) 5121,
								ret);
			}

			if (map.containsKey("play_serial_number")) {
				String serialNumber = map.get("play_serial_number");
				reportText.append("[点播上报]play_serial_number="+serialNumber+"\r\n");
				stat.getJniReport().setValue((short) 1318, serialNumber);
			}

			if (map.containsKey("retry_type")) {
				int retryType = Integer.parseInt(map.get("retry_type"));
				reportText
						.append("[点播上报][重试类型]=" + retryType + "\r\n");
				stat.getJniReport().setValue((short) 1319, retryType);
			}

			// The login type and mobile network type are appended to every vod report.
			int mainLogin = PlayerConfig.getLoginType();
			reportText.append("[点播上报]主登录类型=" + mainLogin + "\r\n");
			stat.getJniReport().setValue((short) 1320, mainLogin);
			
			int mobile1 = DeviceInfo.getMobileNetworkType(PlayerConfig.getAppContext());

			reportText.append("[点播上报]移动网络类型=" + mobile1 + "\r\n");
			stat.getJniReport().setValue((short) 72, mobile1);

			break;
		}
		// An unknown cmd only gets this log line. Execution continues to the send below, so the
		// report still goes out with just the common fields.
		default:
			reportText.append("无此上报命令，不上报\r\n");
			break;
		}

		// Applies to every cmd, including unknown ones. upc must be numeric or this throws after
		// the fields are already set. upc_desc is taken as-is and can be null when the map lacks
		// it.
		if (map.containsKey("upc")) {
			int upc = Integer.parseInt(map.get("upc"));
			String upc_desc = map.get("upc_desc");

			reportText.append("免流量标志=" + upc + "\r\n");
			reportText.append("免流量伪码值=" + upc_desc + "\r\n");

			Logger2.log("", 0, 40, "[cmd ="
					+ cmd + "]免流量上报", "免流量标志upc =" + upc + ", 免流量伪码值upc_desc = "
					+ upc_desc);

			stat.getJniReport().setValue((short) 2001, upc);
			stat.getJniReport().setValue((short) 2002, upc_desc);

		}

		reportText.append("ReportTimeStamp=" + System.currentTimeMillis()
				+ "\r\n");

		// The event is recorded immediately before the first send, so it is part of every attempt.
		JniReport.recordEvent((short) 29);
		// A result of 0 means success; any other value is treated as an error code and logged as
		// errno.
		resultCode = stat.getJniReport()
				.send(ReportDomains.MAIN_DOMAIN, ReportDomains.MAIN_DOMAIN_URL);
		if (0 == resultCode) {
			isReportsucceed = true;
			reportText.append(Utils.getCurrentTimeText() + " resultCMD=" + cmd
					+ " report succesfully" + "\r\n");
			Logger2.log("Statistic.java", 0,
					40, "Statistic",
					"p2p last report succesfully");
		} else {
			// Only cmd 13, cmd 4, or cmd 8 with a non-zero option flag get more attempts: one more
			// on the main domain, then one on the backup domain. For example, a failed cmd 8 with
			// flag 0 or a failed cmd 9 is tried once. A failed cmd 13 can make up to three
			// attempts.
			int openValue = PlayerConfig.getOptionFlag();
			if (13 == cmd || 4 == cmd || (8 == cmd && openValue != 0)) {
				// 重试
				resultCode = stat.getJniReport().send(
						ReportDomains.MAIN_DOMAIN,
						ReportDomains.MAIN_DOMAIN_URL);

				if (0 != resultCode) {
					reportText.append(Utils.getCurrentTimeText() + " resultCMD="
							+ cmd + " try again,report again Error,errno="
							+ resultCode + "\r\n");
					Logger2.log("Statistic.java", 0,
							40, "Statistic",
							"p2p last report again Error,errno=" + resultCode
									+ ",使用备份域名重试");
					resultCode = stat.getJniReport().send(
							ReportDomains.BACKUP_DOMAIN,
							ReportDomains.BACKUP_DOMAIN_URL);

					if (0 != resultCode) {
						reportText.append(Utils.getCurrentTimeText()
								+ " resultCMD=" + cmd
								+ " report with backupdomain Error,errno="
								+ resultCode + "\r\n");
						Logger2.log("Statistic.java", 0,
								40, "Statistic",
								"report with backupdomain Error,errno="
										+ resultCode + ",缓存起来");

					} else {
						isReportsucceed = true;
						reportText.append(Utils.getCurrentTimeText()
								+ " resultCMD=" + cmd
								+ " p2p last report again succesfully="
								+ resultCode + "\r\n");
						Logger2.log("Statistic.java", 0,
								40, "Statistic",
								"p2p report with backupdomain succesfully。");
					}

				} else {
					isReportsucceed = true;
					reportText.append(Utils.getCurrentTimeText() + " resultCMD="
							+ cmd + " p2p last report again succesfully="
							+ resultCode + "\r\n");
					Logger2.log("Statistic.java", 0,
							40, "Statistic",
							"p2p last report again succesfully");
				}
			} else {
				reportText.append(Utils.getCurrentTimeText() + " resultCMD="
						+ cmd + " p2p last report Error,errno=" + resultCode
						+ "\r\n");
				Logger2.log("Statistic.java", 0,
						40, "Statistic",
						"p2p last report Error,errno=" + resultCode);
			}

		}
		// Runs after every outcome, success or failure, so values set for this report are not
		// carried into the next one through this step.
		stat.getJniReport().flush();

		String logTeg = "P2P report";
		if (cmd == 13) {
			logTeg = "播放量上报(P2P)";
		}
		
		// The caller's file name and line are taken from a frame of the current stack so the log
		// entry carries a location. The whole reportText is written in one log call.
		Logger2.log(
				Thread.currentThread().getStackTrace()[2].getFileName(),
				Thread.currentThread().getStackTrace()[2].getLineNumber(),
				40, logTeg, reportText.
				toString());

		return isReportsucceed;
	}
	
	/**
	 * Sends the map and returns true for any non-null map, whether or not sending succeeded; only
	 * a null map returns false. The url argument is not read in this body. Failures of cmd 13, and
	 * of cmd 8 when the option flag is non-zero, are cached for later. A successful cmd 8 or 9
	 * triggers a replay of everything cached.
	 */
	public static boolean reportWithRetry(HashMap<String, String> map, String url) {
		boolean isSucceed = false;
        if (null != map)
        {
        	
        	try
            {
                // Any exception thrown while building or sending, such as a NumberFormatException
                // from an unparsable field, is caught and logged. isSucceed stays false, so the
                // caching rule below still applies.
                isSucceed = sendReport(map);
            }
            catch (Exception e)
            {
            	Logger2.log("Statistic.java", 0,
        				10, "Statistic","failed to report general statistic!");
            }
        	
        	if (null != map && map.containsKey("cmd"))
        	{
        		// Unlike the call above, this parse is outside the try, so a map whose cmd is not
        		// numeric throws from this method.
        		int cmdDap = Integer.parseInt(map.get("cmd"));
        		
        		int openValue = PlayerConfig.getOptionFlag();
                // && binds tighter than ||, so this reads as a failure with cmd 13, or a failure
                // with cmd 8 and a non-zero option flag. A failed cmd 4 is retried inside
                // sendReport but is never cached.
                if (false == isSucceed && 13 == cmdDap || false == isSucceed && 8 == cmdDap && openValue != 0)
                {
                	if (null != ReportLogDB.getInstance(appContext))
                	{
                		if (!ReportLogDB.getInstance(appContext).cache(map))
                    	{
                    		Logger2.log("Statistic.java", 0, 10, "Statistic", "failed to cache report data!");
                    	}
                	}
                	else
                	{
                		Logger2.log("Statistic.java", 0, 10, "Statistic", "ReportLogDB.getInstance is null !");
                	}
                }
                
                // A successful live or vod report serves as the signal that sending works, so
                // every cached report is tried once more.
                if (true == isSucceed && (8 == cmdDap || 9 == cmdDap))
        		{
                	if (null != ReportLogDB.getInstance(appContext))
                	{
                		// Each cached entry is keyed by its database id. Replays call sendReport
                		// directly, not this method, so a replay that fails again is neither
                		// re-cached nor starts another replay; it simply stays in the cache.
                		for (Map.Entry<Integer, HashMap<String, String>> cache : ReportLogDB.getInstance(appContext).getAllReports().entrySet())
                		{
                			int id = cache.getKey();
                			HashMap<String, String> report = cache.getValue();
                			boolean isp2pSucceed = false;
                			try
                            {
                				Logger2.log("Statistic.java", 0,
                        				40, "Statistic", "retry send report,id=" + id);
                				// Replays go through the same default instance and JniReport, one
                				// after another on this thread, each with its own send, flush and
                				// log.
                				isp2pSucceed = sendReport(report);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                isp2pSucceed = false;
                            }
                			
                			// Only a successful replay removes its entry. Failed entries remain
                			// and are tried again after the next successful cmd 8 or 9.
                			if (true == isp2pSucceed)
                			{
                				ReportLogDB.getInstance(appContext).remove(id);
                			}
                		}
                	}
                	else
                	{
                		Logger2.log("Statistic.java", 0, 10, "Statistic", "[reportCaches] ReportLogDB.getInstance(mContext) is null !");
                	}
        		}
        	}

            // Set whatever the outcome, so callers cannot learn from the return value whether this
            // map was delivered, cached or dropped.
            isSucceed = true;
        }
        
        return isSucceed;
    }
	
}
