/*
 * Sends each verbose, debug, info, warning or error call to the host's LogCallback when one is
 * set, and otherwise to android.util.Log at the same level. The callback can be swapped at any
 * time from any thread. Each call reads it once, so a call made during a swap goes to either the
 * old or the new target, never to both.
 */
package com.tencent.qqlive.qadutils;

import android.util.Log;

/**
 * Log of the ad modules. Records go to the callback the host sets (QAdServiceProvider sets
 * QAdLoggerHandler), or to logcat while none is set.
 */
public final class QAdLog {

    /** Where the host takes the ad log; each method returns the logcat-style result. */
    public interface LogCallback {
        int v(String tag, String msg);

        int v(String tag, Throwable tr, String msg);

        int d(String tag, String msg);

        int d(String tag, Throwable tr, String msg);

        int i(String tag, String msg);

        int i(String tag, Throwable tr, String msg);

        int w(String tag, String msg);

        int w(String tag, Throwable tr, String msg);

        int e(String tag, String msg);

        int e(String tag, Throwable tr);

        int e(String tag, Throwable tr, String msg);

        int s(String tag, String msg);

        int ef(String tag, String format, Object... args);

        void printStackInfo(String tag);

        void printStackInfo(String tag, int depth);

        void printDebugStack(String tag);
    }

    /**
     * volatile, so a callback set on one thread is seen by loggers running on other threads.
     */
    private static volatile LogCallback callback;

    private QAdLog() {
    }

    public static void setLogCallback(LogCallback logCallback) {
        callback = logCallback;
    }

    public static void v(String tag, String msg) {
        // Copied to a local so that the null check and the call use the same value if
        // setLogCallback(null) runs in between.
        LogCallback c = callback;
        if (c != null) {
            c.v(tag, msg);
        } else {
            // The callback receives msg as given; logcat gets String.valueOf, so a null message
            // prints as null.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        LogCallback c = callback;
        if (c != null) {
            c.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        LogCallback c = callback;
        if (c != null) {
            c.i(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        LogCallback c = callback;
        if (c != null) {
            c.w(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        LogCallback c = callback;
        if (c != null) {
            c.e(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable tr) {
        LogCallback c = callback;
        if (c != null) {
            c.e(tag, tr);
        } else {
            // The logcat call has no form that takes only a tag and a throwable, so the message is
            // empty and the stack trace carries the record.
            Log.e(tag, "", tr);
        }
    }

    public static void e(String tag, Throwable tr, String msg) {
        LogCallback c = callback;
        if (c != null) {
            c.e(tag, tr, msg);
        } else {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
