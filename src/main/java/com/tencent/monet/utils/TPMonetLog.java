/*
 * Routes log messages to an installed listener, or to Android's Log when none is set. Levels are
 * internal numbers: debug and verbose are dropped while verboseEnabled is false, and warnings go
 * out at error level. Formatting and output failures of type Exception or OutOfMemoryError are
 * caught and their stack traces printed, so a failing listener or format does not reach the
 * caller.
 */
package com.tencent.monet.utils;

import android.util.Log;

import java.util.MissingFormatArgumentException;

public class TPMonetLog {
    private static final int MONET_LOG_ERROR = 10;
    private static final int MONET_LOG_WARNING = 20;
    private static final int MONET_LOG_INFO = 40;
    private static final int MONET_LOG_DEBUG = 50;
    private static final int MONET_LOG_VERBOSE = 60;

    /**
     * Shared by all callers; while non-null, every message goes to it instead of Android's Log.
     */
    private static TPMonetLogListener listener;
    /**
     * Gate for debug and verbose levels; while false, printLog returns before formatting.
     */
    private static boolean verboseEnabled = false;

    public static void info(String tag, String message) {
        printLog(MONET_LOG_INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        printLog(MONET_LOG_WARNING, tag, message);
    }

    public static void error(String tag, String message) {
        printLog(MONET_LOG_ERROR, tag, message);
    }

    public static void setListener(TPMonetLogListener listener) {
        TPMonetLog.listener = listener;
    }

    /**
     * info, warn and error pass no args, so args is empty and the message is printed unformatted;
     * a literal '%' in it is therefore safe from String.format.
     */
    private static void printLog(int level, String tag, String format, Object... args) {
        final boolean isLevelVerboseOrDebug = (level == MONET_LOG_VERBOSE) || (level == MONET_LOG_DEBUG);
        if (isLevelVerboseOrDebug && !verboseEnabled) {
            return;
        }
        // Warnings become errors here, so they reach listener.e or Log.ERROR rather than the
        // warning branches below.
        if (level == MONET_LOG_WARNING) {
            level = MONET_LOG_ERROR;
        }
        try {
            String message = format;
            if ((args != null) && (args.length != 0)) {
                message = String.format(message, args);
            }

            if (listener != null) {
                dispatchLog(level, tag, message);
            } else {
                Log.println(toAndroidLevel(level), tag, message);
            }

        } catch (MissingFormatArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private static void dispatchLog(int level, String tag, String message) {
        switch (level) {
            case MONET_LOG_VERBOSE:
                listener.v(tag, message);
                break;
            case MONET_LOG_DEBUG:
                listener.d(tag, message);
                break;
            case MONET_LOG_INFO:
                listener.i(tag, message);
                break;
            case MONET_LOG_WARNING:
                listener.w(tag, message);
                break;
            case MONET_LOG_ERROR:
                listener.e(tag, message);
                break;
        }
    }

    private static int toAndroidLevel(int level) {
        switch (level) {
            case MONET_LOG_VERBOSE:
                return Log.VERBOSE;
            case MONET_LOG_DEBUG:
                return Log.DEBUG;
            case MONET_LOG_INFO:
                return Log.INFO;
            case MONET_LOG_WARNING:
                return Log.WARN;
            case MONET_LOG_ERROR:
                return Log.ERROR;
        }
        return 0;
    }
}
