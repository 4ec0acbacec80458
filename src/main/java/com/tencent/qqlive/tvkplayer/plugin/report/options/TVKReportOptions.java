/*
 * Dispatches custom key-value report events to the MTA and Beacon channels, each gated by its own
 * switch in TVKMediaPlayerConfig. init configures MTA on a background pool thread, and also Beacon
 * there when the Beacon switch is on. trackCustomKVEvent sends to MTA with the shared info from
 * TVKMtaOptions, and starts Beacon itself if init has not done so. sIsBeaconInited is the state
 * both paths share.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.options;

import android.content.Context;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.tvkplayer.bridge.TVKSDKMgrWrapper;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;

import java.util.Properties;

public class TVKReportOptions {
    private final static String TAG = "TVKPlayer[TVKReportOptions.java]";
    /**
     * Set just before each Beacon init call, so a later trackCustomKVEvent does not start Beacon
     * again.
     */
    private static boolean sIsBeaconInited = false;

    /**
     * 初始化 MTA、beacon
     */
    public static void init(final Context context) {
        // Only a failure to submit the task is caught here. An exception thrown inside run happens
        // on the pool thread and is not handled by this block.
        try {
            TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    TVKMtaOptions.initMTAConfig(context.getApplicationContext(), TVKSDKMgrWrapper.isDebug);

                    if (TVKMediaPlayerConfig.PlayerConfig.beacon_report_on.getValue()) {
                        // 开关打开后才执行beacon初始化
                        sIsBeaconInited = true;
                        TVKBeaconReportOptions.init(context.getApplicationContext(), TVKSDKMgrWrapper.isDebug);
                    }
                }
            });
        } catch (Throwable e) {
            TVKLogUtil.i("TVKPlayer", "TVKReportOptions:" + e.toString());
        }
    }

    /**
     * 发送上报
     */
    public static void trackCustomKVEvent(Context context, String eventName, Properties properties) {
        // Each channel checks its own switch, so one event may go to MTA, Beacon, both or neither.
        if (TVKMediaPlayerConfig.PlayerConfig.mta_report_on.getValue()) {
            StatService.a(context, eventName, properties, TVKMtaOptions.getMtaSpecifInfo());
        }

        if (TVKMediaPlayerConfig.PlayerConfig.beacon_report_on.getValue()) {
            // 开关打开但尚未初始化时，先执行初始化
            if (!sIsBeaconInited) {
                sIsBeaconInited = true;
                TVKBeaconReportOptions.init(context.getApplicationContext(), TVKSDKMgrWrapper.isDebug);
            }

            TVKBeaconReportOptions.trackCustomKVEvent(context, eventName, properties);
        }
    }
}
