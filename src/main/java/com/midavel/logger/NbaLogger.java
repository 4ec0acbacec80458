package com.midavel.logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's log. Errors always go to logcat; info lines only in a debuggable build (known once
 * init has run).
 */
public final class NbaLogger {
    private static boolean debuggable;

    private NbaLogger() {
    }

    public static void init(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void i(String tag, String msg) {
        if (debuggable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    /** A JSON text with a line that says what it is. */
    public static void logJson(String tag, String json, String title) {
        i(tag, title + "\n" + json);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
