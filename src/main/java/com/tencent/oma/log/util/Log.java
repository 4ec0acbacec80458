/*
 * Static, class-locked logging front: each level method funnels into log, which applies the
 * enabled flag and filter, then writes to the console and, opened lazily, to the file. Setters
 * that change the file (on/off, folder, size) close the open writer so the next record reopens it
 * with the new settings. File output needs both setFileEnabled(true) and a non-null folder; if
 * opening fails, file output switches itself off until re-enabled.
 */
package com.tencent.oma.log.util;

import com.tencent.oma.log.writer.IOExceptionExt;
import com.tencent.oma.log.writer.RollingFileWriter;

import java.io.File;

/**
 * The push module's log: each record goes to logcat when the console is on and, when file output
 * is on, to push.log in the log folder (rolled at the file limit). Records below the filter's
 * level are dropped; nothing is written while the log is disabled.
 */
public final class Log {

    /**
     * Declaration order is severity: LevelFilter compares ordinals, so DEBUG is lowest and FATAL
     * highest, and reordering changes what a filter passes.
     */
    public enum LEVEL { DEBUG, INFO, NOTICE, WARN, ERROR, ALERT, FATAL }

    /**
     * False by default, so every call is dropped until setEnabled(true).
     */
    private static boolean enabled;
    private static String tag = "Log";
    private static boolean console = true;
    private static boolean fileEnabled;
    private static String logDir;
    /**
     * Kilobytes; log passes fileLimit * 1024 bytes to the writer, so the default 4096 gives
     * 4,194,304 bytes per file.
     */
    private static long fileLimit = 4096L;
    private static LogFormatter formatter;
    private static LogFilter filter;
    /**
     * Created on the first file record and discarded by closeWriter; only touched under the class
     * lock.
     */
    private static RollingFileWriter writer;

    private Log() {
    }

    public static synchronized void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized void setTag(String t) {
        tag = t;
    }

    public static synchronized void setConsoleEnabled(boolean on) {
        console = on;
    }

    public static synchronized void setFileEnabled(boolean on) {
        fileEnabled = on;
        // Drops the writer so a later record reopens it; turning output off also releases the
        // file.
        closeWriter();
    }

    public static synchronized void setLogDir(String dir) {
        logDir = dir;
        closeWriter();
    }

    /** Size of one log file in kilobytes. */
    public static synchronized void setFileLimit(long kilobytes) {
        fileLimit = kilobytes;
        closeWriter();
    }

    public static synchronized void setFormatter(LogFormatter f) {
        formatter = f;
    }

    public static synchronized void setFilter(LogFilter f) {
        filter = f;
    }

    /**
     * Not synchronized itself; each caller is a synchronized setter, so the class lock is already
     * held.
     */
    private static void closeWriter() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    private static synchronized void log(LEVEL level, String t, String message, Throwable tr) {
        // A null filter lets every level through.
        if (!enabled || (filter != null && !filter.accept(level))) {
            return;
        }
        String text = message == null ? "null" : message;
        if (console) {
            // Android has no NOTICE, ALERT or FATAL priority: NOTICE maps to INFO, and ALERT and
            // FATAL map to ERROR.
            int priority = level == LEVEL.DEBUG ? android.util.Log.DEBUG
                    : level == LEVEL.INFO || level == LEVEL.NOTICE ? android.util.Log.INFO
                    : level == LEVEL.WARN ? android.util.Log.WARN : android.util.Log.ERROR;
            android.util.Log.println(priority, t, tr == null ? text : text + "\n" + android.util.Log.getStackTraceString(tr));
        }
        if (fileEnabled && logDir != null) {
            if (writer == null) {
                try {
                    // Two files (push.log and push.log.1) and an age limit of 0, which turns off
                    // age-based rolling.
                    writer = new RollingFileWriter(new File(logDir, "push.log").getPath(), "utf-8", fileLimit * 1024L, 2, 0L);
                } catch (IOExceptionExt e) {
                    // The record is lost, and later records skip the file until
                    // setFileEnabled(true) is called again.
                    fileEnabled = false;
                    return;
                }
            }
            // Without a formatter a warning reads e.g. "WARN/Log: text", with any stack trace on
            // the following lines.
            String line = formatter != null ? formatter.format(level, t, text, tr)
                    : level.name() + "/" + t + ": " + (tr == null ? text : text + "\n" + android.util.Log.getStackTraceString(tr));
            writer.println(line);
            // Flushing each record keeps the file current at the cost of one write per record.
            writer.flush();
        }
    }

    public static void debug(String message) {
        log(LEVEL.DEBUG, tag, message, null);
    }

    public static void debug(String message, Throwable tr) {
        log(LEVEL.DEBUG, tag, message, tr);
    }

    public static void info(String message) {
        log(LEVEL.INFO, tag, message, null);
    }

    public static void info(String message, Throwable tr) {
        log(LEVEL.INFO, tag, message, tr);
    }

    public static void notice(String message) {
        log(LEVEL.NOTICE, tag, message, null);
    }

    public static void warn(String message) {
        log(LEVEL.WARN, tag, message, null);
    }

    public static void warn(String message, Throwable tr) {
        log(LEVEL.WARN, tag, message, tr);
    }

    public static void error(String message) {
        log(LEVEL.ERROR, tag, message, null);
    }

    public static void error(String message, Throwable tr) {
        log(LEVEL.ERROR, tag, message, tr);
    }

    public static void alert(String message) {
        log(LEVEL.ALERT, tag, message, null);
    }

    public static void fatal(String message) {
        log(LEVEL.FATAL, tag, message, null);
    }

    public static void fatal(String message, Throwable tr) {
        log(LEVEL.FATAL, tag, message, tr);
    }

    /** Connection trace. */
    public static void c(String message) {
        // Logs at DEBUG under the default tag, the same as d(String).
        log(LEVEL.DEBUG, tag, message, null);
    }

    /** Debug record under this log's tag. */
    public static void d(String message) {
        log(LEVEL.DEBUG, tag, message, null);
    }

    /** Debug record under another tag. */
    public static void d(String t, String message) {
        log(LEVEL.DEBUG, t, message, null);
    }

    /** Error record. */
    public static void e(String message) {
        log(LEVEL.ERROR, tag, message, null);
    }
}
