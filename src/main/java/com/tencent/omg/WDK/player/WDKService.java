/*
 * Reports one custom key-value event to both statistics services, after setting the stat SDK
 * version and the app key taken from the supplied report info.
 */
package com.tencent.omg.WDK.player;

import android.content.Context;

import com.tencent.odk.player.StatService;
import com.tencent.omg.stat.StatConfig;
import com.tencent.omg.stat.StatServiceImpl;
import com.tencent.omg.stat.StatSpecifyReportedInfo;

import java.util.Properties;

/**
 * 分析服务调用类
 */
public class WDKService {

    public static void trackCustomKVEvent(Context ctx, String eventId, Properties prop, StatSpecifyReportedInfo statSpecifyReportedInfo){
        // These settings are applied on every call, before either report.
        StatConfig.setSdkVersion("2.3.3.5");
        StatConfig.setAppKey(ctx,statSpecifyReportedInfo.getAppKey());
        StatService.trackCustomKVEvent(ctx,eventId,prop);
        StatServiceImpl.trackCustomKVEvent(ctx,eventId,prop,statSpecifyReportedInfo);
    }
}
