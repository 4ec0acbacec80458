/*
 * Holds the process-wide MTA statistics setup. It keeps one lazily created OdkStatReportedInfo
 * that carries the MTA app key, and it configures StatConfig once from the market id, the device
 * id and the debug flag. Both public members lock on the class, so concurrent callers share the
 * same info object and the configuration body runs once.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.options;

import android.content.Context;

import com.tencent.odk.player.OdkStatReportedInfo;
import com.tencent.odk.player.StatConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;

public class TVKMtaOptions {
    private static final String MTA_APPKEY = "YOUR_MTA_APP_KEY";
    private static boolean mHaveInit = false;
    private static OdkStatReportedInfo sMtaSpecifyInfo = null;

    /**
     * Creates the shared info object on the first call and returns that same instance afterwards.
     * Synchronization keeps two threads from each creating one.
     */
    public synchronized static OdkStatReportedInfo getMtaSpecifInfo() {
        if (sMtaSpecifyInfo == null) {
            sMtaSpecifyInfo = new OdkStatReportedInfo();
            sMtaSpecifyInfo.a(MTA_APPKEY);
        }
        return sMtaSpecifyInfo;
    }

    /**
     * The flag is checked and set under the class lock, but the StatConfig calls run outside it.
     * Only the first caller configures; every later caller returns at once without waiting for
     * that configuration.
     */
    public static void initMTAConfig(Context context, boolean isDebug) {
        synchronized (TVKMtaOptions.class) {
            if (mHaveInit) {
                return;
            }
            mHaveInit = true;
        }
        StatConfig.d(String.valueOf(TVKVcSystemInfo.getMarketId(context)));
        StatConfig.a(100000);
        StatConfig.c(3);
        StatConfig.b(30);
        StatConfig.a(context, TVKVcSystemInfo.getDeviceID(context));
        if (isDebug) {
            StatConfig.a(true);
        } else {
            StatConfig.a(false);
        }
    }
}
