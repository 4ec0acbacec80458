/*
 * Forwards player report events to the Beacon UserAction library. init hands the library the
 * application context, the debug flag and the Beacon app key in three calls. trackCustomKVEvent
 * turns the Properties into a String map and sends it under the event name. TVKReportOptions calls
 * init before it forwards any event here.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.options;

import android.content.Context;

import com.tencent.tvkbeacon.event.UserAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TVKBeaconReportOptions {
    private static final String BEACON_REPORT_APPKEY = "YOUR_BEACON_APP_KEY";

    private static final String TAG = "TVKPlayer[BeaconReportOptions.java]";

    /**
     * 初始化beacon统计sdk
     */
    public static void init(Context context, boolean isDebug) {
        UserAction.a(context.getApplicationContext());
        UserAction.a(isDebug, false);
        UserAction.c(BEACON_REPORT_APPKEY);
    }

    /**
     * 打点
     */
    public static void trackCustomKVEvent(Context context, String eventName, Properties properties) {
        UserAction.a(eventName, true, -1L, -1L, propertyToMap(properties), true, false);
    }

    /**
     * Copies every entry into a new HashMap, converting each key and value with toString, so the
     * library receives only String pairs. For example, an Integer 5 becomes "5", and a null value
     * is stored as an empty string.
     */
    private static Map<String, String> propertyToMap(Properties properties) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                map.put(key.toString(), "");
            } else {
                map.put(key.toString(), value.toString());
            }
        }
        return map;
    }
}
