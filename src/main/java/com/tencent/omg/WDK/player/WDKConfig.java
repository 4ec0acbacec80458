/*
 * Forwards each statistics setting to two configurations, the player StatConfig and the stat
 * StatConfig, so both reporting paths get the same value from one call. Every setter that has a
 * body writes the same argument to both, in that order.
 */
package com.tencent.omg.WDK.player;

import android.content.Context;
import android.util.Log;

import com.tencent.odk.player.StatConfig;

/**
 * 分析系统配置
 */
public class WDKConfig {

    public static void setDebugEnable(boolean debugEnable) {
        // The flag is logged at error level under a fixed tag before it is applied.
        Log.e("debug_tag", "debug flag = " + debugEnable);
        StatConfig.setDebugEnable(debugEnable);
        com.tencent.omg.stat.StatConfig.setDebugEnable(debugEnable);
    }

    /**
     * 设置统计汇报策略
     */
    public static void setStatSendStrategy(int strategy) {
    }

    public static void setStatSendStrategy(Context context, int strategy) {
    }

    public static void setMaxStoreEventCount(int maxStoreEventCount) {
        StatConfig.setMaxStoreEventCount(maxStoreEventCount);
        com.tencent.omg.stat.StatConfig.setMaxStoreEventCount(maxStoreEventCount);
    }

    public static void setMaxBatchReportCount(int max) {
        StatConfig.setMaxBatchReportCount(max);
        com.tencent.omg.stat.StatConfig.setMaxBatchReportCount(max);
    }

    public static void setAutoExceptionCaught(boolean autoExceptionCaught) {
        StatConfig.setAutoExceptionCaught(autoExceptionCaught);
        com.tencent.omg.stat.StatConfig.setAutoExceptionCaught(autoExceptionCaught);

    }

    public static void setMaxSendRetryCount(int maxSendRetryCount) {
        StatConfig.setMaxSendRetryCount(maxSendRetryCount);
        com.tencent.omg.stat.StatConfig.setMaxSendRetryCount(maxSendRetryCount);
    }

    public static void setInstallChannel(String channel) {
        StatConfig.setInstallChannel(channel);
        com.tencent.omg.stat.StatConfig.setInstallChannel(channel);
    }

    /**
     * The key is set here for both configurations without a context; WDKService sets a key per
     * event on the stat configuration, taken from the report info.
     */
    public static void setAppKey(String appKey) {
        StatConfig.setAppKey(appKey);
        com.tencent.omg.stat.StatConfig.setAppKey(appKey);

    }

    public static void setCustomUserId(final Context context, String userId) {
        StatConfig.setCustomUserId(context, userId);
        com.tencent.omg.stat.StatConfig.setCustomUserId(context, userId);
    }
}
