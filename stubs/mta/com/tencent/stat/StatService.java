/*
 * Stand-in for the Tencent MTA analytics SDK's com.tencent.stat.StatService, which no registry
 * serves. Page begin/end and custom events are logged locally; nothing is uploaded.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "StatService";

    public static void trackBeginPage(Context context, String page) {
        Log.d(TAG, "page begin (not sent): " + page);
    }

    public static void trackEndPage(Context context, String page) {
        Log.d(TAG, "page end (not sent): " + page);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event (not sent): " + eventId + " " + properties);
    }
}
