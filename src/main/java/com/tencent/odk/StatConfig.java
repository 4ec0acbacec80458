/*
 * Process-wide static settings for the stats reporting code, with defaults in static fields.
 * Range-checked setters keep the old value on bad input; some log through OdkLogger, while
 * setStatisticsCycle and setStatisticsScale ignore it silently. The setters for app key, install
 * channel and custom user id write to PreferenceRepository, readAppKey and getInstallId read from
 * it, and the report strategy comes from ReportStrategyRepository. The executors are whatever
 * callers inject, null until set, and initStatService forwards to StatService.init.
 */
package com.tencent.odk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.client.repository.ReportStrategyRepository;
import com.tencent.odk.client.repository.PreferenceRepository;
import com.tencent.odk.client.utils.OdkLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class StatConfig {
	private static boolean  initialized = false;
	
	private static boolean statisticsEventReportEnabled    = false;
	/**
	 * Default 180000 (3*60*1000); setStatisticsCycle accepts only 10000 to 3600000.
	 */
	private static int statisticsCycle             = 3 * 60 * 1000;
	/**
	 * Default 100; setStatisticsScale accepts 0 to 10000 inclusive.
	 */
	private static int statisticsScale             = 100;//上报率

	private static boolean statEnabled             = true;

	/**
	 * Volatile, default 3, read through getRetryCount; separate from maxSendRetryCount, which has
	 * its own setter.
	 */
	private static volatile int retryCount         = 3;

	private static volatile String appKey          = null;
	private static volatile String installChannel  = null;

	private static String configUrl       = "https://stats.example/config";
	
	private static String mtraceUrl       = "http://stats.example/collect";
	private static volatile String btraceUrl= "https://report.example/collect";
	
	private static boolean eventReportEnabled     = true;

	private static boolean enabledFlag            = true;
	
	private static boolean autoReportEnabled      = true;

	private static boolean debugEnabled         = false;
	
	private static int    sessionTimeout   = 30000;
	//一次正常的上报最大事件数
	private static int  maxBatchReportCount  = 30;
	private static int maxEventCount         =20;
	
	//本地最多保存的事件数
	private static int    maxStoreEventCount = 100000;
	//上报间隔
	private static int reportIntervalSec     = 180;
	/**
	 * Default 200, exposed through getEventBatchSize; separate from maxBatchReportCount.
	 */
	private static int eventBatchSize       = 200;
	//失败重试次数
	private static int maxSendRetryCount     = 10;
	private static int reportCount             = 0;
	
	/**
	 * All three executors stay null until a caller sets them, so their getters may return null.
	 */
	private static ExecutorService executor = null;
	private static ExecutorService backgroundExecutor = null;
	private static ScheduledExecutorService scheduledExecutor = null;
	/**
	 * sdk初始化
	 * @param context
	 * @return
	 */
	public static boolean initStatService(Context context) {

		// StatService.init passes a null key and channel, so the key setter logs an error and
		// stores nothing, the channel is skipped, and the result is always true.
		return StatService.init(context);
	}
	public static String getMtraceUrl() { return mtraceUrl; }
	public static String getBtraceUrl() { return btraceUrl; }


	public static String readAppKey(Context context) {
		return PreferenceRepository.getAppKey(context);
	}

	/**
	 * 设置appkey 
	 * @param appKey
	 */
	public static void setAppKey(String appKey) {
		// Rejects null, empty, or longer than 256 as counted by String.length(), which counts
		// UTF-16 chars; the stored key is left unchanged on rejection.
		if (TextUtils.isEmpty(appKey) || appKey.length() > 256) {
			OdkLogger.error("appkey in StatConfig.setAppKey() is null or exceed 256 bytes");
		} else {
			PreferenceRepository.setAppKey(appKey);
		}

	}


	public static int getSessionTimeout() {
		return sessionTimeout;
	}

	public static boolean getEventReportEnabled() {
		return eventReportEnabled;
	}
	
	/**
	 * The parameter shadows the statEnabled field; only eventReportEnabled is changed.
	 */
	public static void setEventReportEnabled(boolean statEnabled) {
		StatConfig.eventReportEnabled = statEnabled;
	}

	public static int getMaxStoreEventCount() {
		return maxStoreEventCount;
	}
	
	public static void setMaxStoreEventCount(int maxStoreEventCount) {
		// Inclusive bounds: 4999 is rejected with an error log and the old value kept, while 5000
		// and 100000 are accepted.
		if(maxStoreEventCount>=5000&& maxStoreEventCount<=100000){
			StatConfig.maxStoreEventCount = maxStoreEventCount;
		}else{
			OdkLogger.error("setMaxStoreEventCount can not exceed the range of [5000, 100000].");
		}
	}

	public static int getMaxBatchReportCount() {
		return maxBatchReportCount;
	}

	public static void setMaxBatchReportCount(int maxBatchReportCount) {
		// Bounds [2, 50] inclusive; rejection logs a warning rather than an error and keeps the
		// old value.
		if(maxBatchReportCount>=2&& maxBatchReportCount<=50){
			StatConfig.maxBatchReportCount = maxBatchReportCount;
		}else{
			OdkLogger.warn("setMaxBatchReportCount can not exceed the range of [2,50].");
		}
	}

	public static boolean getDebugEnabled() {
		return debugEnabled;
	}

	public static void setDebugEnabled(boolean debugEnabled) {
		StatConfig.debugEnabled = debugEnabled;
	}

	/**
	 * 设置上报失败后的最大重试次数
	 * @param maxSendRetryCount
	 */
	public static void setMaxSendRetryCount(int maxSendRetryCount) {
		// Bounds [1, 1000] inclusive; 0 is rejected and logged.
		if(maxSendRetryCount>=1&& maxSendRetryCount<=1000){
			StatConfig.maxSendRetryCount = maxSendRetryCount;
		}else{
			OdkLogger.error("setMaxSendRetryCount can not exceed the range of [1,1000].");
		}
	}

	public static String getInstallId(Context context) {
		return PreferenceRepository.getInstallId(context);
	}
	
	/**
	 * 设置app分发渠道
	 * @param installChannel
	 */
	public static void setInstallChannel(String installChannel) {
		// Null or empty channels return silently with no log, unlike setAppKey; lengths above 128
		// are logged and not stored.
		if(TextUtils.isEmpty(installChannel)) return;
		if(installChannel.length() > 128) {
			OdkLogger.error("the length of installChannel can not exceed the range of 128 bytes.");
		} else{
			PreferenceRepository.setInstallChannel(installChannel);
		}
	}

	public static boolean getAutoReportEnabled() {
		return autoReportEnabled;
	}

	public static int getReportStrategyCount(){
		return ReportStrategyRepository.getReportStrategyCount();
	}
	
	/**
	 * 设置自定义的标识ID
	 * @param context
	 * @param customId
	 */
	public static void setCustomUserId(Context context, String customId){
		PreferenceRepository.setCustomUserId(customId);
	}
	
	public static OdkStatReportStrategy getReportStrategy(Context context) {
		return ReportStrategyRepository.getReportStrategy(context);
	}

	public static String getInstallChannel(){
		return  installChannel;
	}



	public static String getAppKey(){
		return appKey;
	}



	public static int getRetryCount(){
		return retryCount;
	}


	public static boolean getStatEnabled(){
		return  statEnabled;
	}


	public static int getEventBatchSize(){
		return  eventBatchSize;
	}

	public static String getConfigUrl(){
		return  configUrl;
	}


	public static boolean getStatisticsEventReportEnabled() {
		return statisticsEventReportEnabled;
	}

	/**
	 * 设置统计事件上报开关
	 * @param staticsticsEventReportEnabled
	 */
	public static void setStatisticsEventReportEnabled(boolean staticsticsEventReportEnabled) {
		// Logs the new value before storing it; there is no range to check.
		OdkLogger.info("setStaticsticsEventReportEnabled " + staticsticsEventReportEnabled);
		StatConfig.statisticsEventReportEnabled = staticsticsEventReportEnabled;
	}


	public static int getStatisticsCycle() {
		return statisticsCycle;
	}

	/**
	 * 设置统计周期
	 * @param staticsticsCycle
	 */
	public static void setStatisticsCycle(int staticsticsCycle) {
		// Out-of-range values are dropped without any log: 5000 leaves the cycle unchanged, while
		// 10000 is accepted and logged.
		if(staticsticsCycle>=10000&& staticsticsCycle<=3600000){
			OdkLogger.info("setStaticsticsCycle " + staticsticsCycle);
			StatConfig.statisticsCycle = staticsticsCycle;
		}
	}

	/**
	 * 上报率
	 * @param reportScale 0-10000
	 */
	public static void setStatisticsScale(int reportScale) {
		// Same silent rejection: -1 or 10001 leave the scale as it was.
		if(reportScale>=0&& reportScale<=10000){
			OdkLogger.info("setStatisticsScale " + reportScale);
			StatConfig.statisticsScale = reportScale;
		}
	}
	public static int getStatisticsScale(){
		return statisticsScale;
	}

	public static void setExecutor(ExecutorService exec){
		executor = exec ;
	}

	public static ExecutorService getExecutor(){
		return  executor;
	}

	public static void setBackgroundExecutor(ExecutorService exec){
		backgroundExecutor = exec ;
	}

	public static ExecutorService getBackgroundExecutor(){
		return  backgroundExecutor;
	}



	public static void setScheduledExecutor(ScheduledExecutorService exec){
		scheduledExecutor = exec ;
	}

	public static ScheduledExecutorService getScheduledExecutor(){
		return  scheduledExecutor;
	}


}
