/*
 * Keeps process-wide reporting settings in static fields: two report URLs, a debug flag and three
 * numeric limits. The URL and range setters check their input, and when a check fails they log a
 * warning and keep the old value. The app key, install channel, app id and user id are not stored
 * here. They are forwarded to ConfigRepository, with the key and channel checked first. A new
 * report URL replaces the old one only after java.net.URL accepts it.
 */
package com.tencent.odk.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.client.log.OdkLog;
import com.tencent.odk.player.client.repository.ConfigRepository;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 统计接口的配置类。
 */
public class StatConfig {
    /**
     * 数据上报服务器url
     */
    private static String statReportUrl = "http://stat-report.example/mkvcollect";
    /**
     * Only setBossReportUrl replaces this. It builds the full URL from a host, so the value always
     * ends in the kvcollect path.
     */
    private static volatile String bossReportUrl = "https://event-report.example/kvcollect";
    /**
     * 是否开启调试模式
     */
    private static boolean debugMode = false;


    /**
     * 最大缓存日志个数
     */
    private static int maxStoreEventCount = 100000;


    /**
     * 单批次上报条数
     */
    private static int maxBatchReportCount = 30;


    /**
     * 发送网络上报失败时最大重试次数
     */
    private static int maxSendRetryCount = 10;

    public static String getStatReportUrl() {
        return statReportUrl;
    }

    /**
     * 设置数据上报服务器url
     *
     * @param url 数据上报服务器url
     */
    public static void setStatReportUrl(String url) {
        // TextUtils.isEmpty is true for both null and "", so either one is rejected with a
        // warning.
        if (TextUtils.isEmpty(url)) {
            OdkLog.warn("statReportUrl cannot be null or empty.");
            return;
        }
        try {
            // The URL object is built only to validate the string. Any exception here returns
            // early and leaves statReportUrl unchanged.
            new URL(url);
        } catch (Exception e) {
            OdkLog.warn("setStatReportUrl " + url + " " + e.toString());
            return;
        }
        statReportUrl = url;
        OdkLog.debug("setStatReportUrl:" + statReportUrl);
    }

    public static void setBossReportUrl(String bxh) {
        if (TextUtils.isEmpty(bxh)) {
            OdkLog.warn("setBossReportUrl host cannot be null or empty.");
            return;
        }
        String finalHost = buildUrl(bxh, "kvcollect");
        try {
            new URL(finalHost);
        } catch (MalformedURLException e) {
            OdkLog.warn("setBossReportUrl setBossReportHost " + e);
            return;
        }

        bossReportUrl = finalHost;
        OdkLog.debug("setBossReportUrl url:" + bossReportUrl + ", host:" + bxh);
    }

    public static String getBossReportUrl() {
        return bossReportUrl;
    }

    private static String buildUrl(String host, String path) {
        StringBuilder sb = new StringBuilder(host.length() + path.length() + 10);
        if (!host.startsWith("http")) {
            sb.append("http://");
        }
        sb.append(host);
        if (!host.endsWith("/") && !path.startsWith("/")) {
            sb.append("/");
        }
        sb.append(path);
        return sb.toString();
    }

    /**
     * 设置app key
     */
    public static void setAppKey(String appKeyValue) {
        // Accepts keys of 1 to 256 chars as counted by length(). A null, empty or longer key is
        // only logged, and ConfigRepository is not touched.
        if (!TextUtils.isEmpty(appKeyValue) && appKeyValue.length() <= 256) {
            ConfigRepository.setAppKey(appKeyValue);
        } else {
            OdkLog.warn("appkey in StatConfig.setAppKey() is null or exceed 256 bytes");
        }
    }



    /**
     * 判断是否开启了调试模式。
     *
     * @return 调试模式打开则返回true。
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 设置调试模式是否打开。
     */
    public static void setDebugMode(boolean isDebugModeOn) {
        debugMode = isDebugModeOn;
    }




    /**
     * 获取最大缓存消息个数
     */
    public static int getMaxStoreEventCount() {
        return maxStoreEventCount;
    }

    /**
     * 设置最大缓存消息范围：5000～100000
     */
    public static void setMaxStoreEventCount(int maxStoreEventCount) {
        // Both bounds are inclusive. For example, 5000 is accepted and 4999 is logged and ignored.
        if (maxStoreEventCount >= 5000 && maxStoreEventCount <= 100000) {
            StatConfig.maxStoreEventCount = maxStoreEventCount;
        } else {
            OdkLog.warn("setMaxStoreEventCount can not exceed the range of [5000, 100000].");
        }
    }


    /**
     * 获取单批次上报的事件条数
     */
    public static int getMaxBatchReportCount() {
        return maxBatchReportCount;
    }

    /**
     * 设置单批次上报的事件条数范围：2~100
     */
    public static void setMaxBatchReportCount(int maxBatchReportCount) {
        // Inclusive range from 2 to 100. Values outside it leave the default of 30 or the previous
        // setting.
        if (maxBatchReportCount >= 2 && maxBatchReportCount <= 100) {
            StatConfig.maxBatchReportCount = maxBatchReportCount;
        } else {
            OdkLog.warn("setMaxBatchReportCount can not exceed the range of [2,100].");
        }
    }



    /**
     * 设置发送数据失败时最大的重试次数范围：1~1000
     */
    public static void setMaxSendRetryCount(int maxSendRetryCount) {
        // Inclusive range from 1 to 1000. Values outside it leave the default of 10 or the
        // previous setting.
        if (maxSendRetryCount >= 1 && maxSendRetryCount <= 1000) {
            StatConfig.maxSendRetryCount = maxSendRetryCount;
        } else {
            OdkLog.warn("setMaxSendRetryCount can not exceed the range of [1,1000].");
        }
    }

    /**
     * 设置安装渠道
     */
    public static void setInstallChannel(String channel) {
        // An empty channel returns silently, unlike the length check below, which logs a warning.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        if (channel.length() > 128) {
            OdkLog.warn("the length of installChannel can not exceed the range of 128 bytes.");
            return;
        }
        ConfigRepository.setInstallChannel(channel);
    }

    /**
     * 设置应用ID
     */
    public static void initContext(Context context, String appId) {
        ConfigRepository.setAppId(appId);
    }

    /**
     * 设置用户ID
     */
    public static void setUserId(String id) {
        // The id is forwarded without any check, unlike the app key and channel.
        ConfigRepository.setUserId(id);
    }
}
