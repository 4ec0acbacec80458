/*
 * Keeps one global log state behind the class lock: every setter and log call is synchronized, and
 * flush runs only from inside them. A record that passes the filter always goes to logcat. It is
 * also stamped with the time and cached when file output, a writer and a folder are all set, and
 * the cache is flushed to the writer by the realtime or size rule.
 */
package com.tencent.oma.log.core;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The guid client's log. Records pass the level filter, go to logcat under the tag and, with file
 * output on, to the writer: at once in realtime mode, else kept until maxCacheSize records wait.
 */
public final class Logger {

    private static boolean enabled;
    private static String tag = "Logger";
    private static boolean realtimeWrite = true;
    private static boolean fileOutput;
    private static String logDir;
    private static LogWriter writer;
    private static LevelFilter filter;
    private static long maxCacheSize = 100;
    private static final List<String> cache = new ArrayList<>();

    private Logger() {
    }

    public static synchronized void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized void setTag(String t) {
        tag = t;
    }

    public static synchronized void setRealtimeWrite(boolean on) {
        realtimeWrite = on;
        // Turning realtime on writes any records still waiting at once.
        if (on) {
            flush();
        }
    }

    public static synchronized void setFileOutput(boolean on) {
        fileOutput = on;
    }

    public static synchronized void setLogDir(String dir) {
        logDir = dir;
    }

    public static synchronized void setWriter(LogWriter w) {
        writer = w;
    }

    public static synchronized void setFilter(LevelFilter f) {
        filter = f;
    }

    public static synchronized void setMaxCacheSize(long size) {
        maxCacheSize = size;
    }

    private static synchronized void log(LogLevel level, String message, Throwable tr) {
        // A null filter lets every level through; a disabled log drops records before they reach
        // logcat too.
        if (!enabled || (filter != null && !filter.accept(level))) {
            return;
        }
        String text = tr == null ? String.valueOf(message) : message + "\n" + android.util.Log.getStackTraceString(tr);
        // Maps each LogLevel to the matching android.util.Log priority, with ASSERT as the
        // fallback.
        int priority = level == LogLevel.VERBOSE ? android.util.Log.VERBOSE
                : level == LogLevel.DEBUG ? android.util.Log.DEBUG
                : level == LogLevel.INFO ? android.util.Log.INFO
                : level == LogLevel.WARN ? android.util.Log.WARN
                : level == LogLevel.ERROR ? android.util.Log.ERROR : android.util.Log.ASSERT;
        android.util.Log.println(priority, tag, text);
        if (fileOutput && writer != null && logDir != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            cache.add(time + " " + level.name() + "/" + tag + ": " + text);
            // In batch mode, e.g. maxCacheSize 100, the 100th waiting record triggers the write.
            if (realtimeWrite || cache.size() >= maxCacheSize) {
                flush();
            }
        }
    }

    private static void flush() {
        // The cache is cleared when the write succeeds, or when it failed but the cache has
        // reached maxCacheSize, so unwritable records are dropped rather than piling up; below the
        // limit they wait and are written again with the next batch.
        if (!cache.isEmpty() && writer != null && logDir != null
                && (writer.write(logDir, tag, Collections.unmodifiableList(cache))
                        || cache.size() >= maxCacheSize)) {
            cache.clear();
        }
    }

    public static void debug(String message) {
        log(LogLevel.DEBUG, message, null);
    }

    public static void info(String message) {
        log(LogLevel.INFO, message, null);
    }

    public static void warn(String message) {
        log(LogLevel.WARN, message, null);
    }

    public static void error(String message, Throwable tr) {
        log(LogLevel.ERROR, message, tr);
    }
}
