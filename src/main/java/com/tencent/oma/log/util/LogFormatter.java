package com.tencent.oma.log.util;

import android.content.Context;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns one log record into the line written to the log file.
 */
public interface LogFormatter {

    String format(Log.LEVEL level, String tag, String message, Throwable tr);

    /** "time pid/package level/tag: message", the stack trace following on its own lines. */
    class DefaultFormatter implements LogFormatter {
        public final String packageName;

        public DefaultFormatter(Context context) {
            packageName = context.getPackageName();
        }

        @Override
        public String format(Log.LEVEL level, String tag, String message, Throwable tr) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            String line = time + " " + Process.myPid() + "/" + packageName + " " + level.name().charAt(0) + "/" + tag + ": " + message;
            return tr == null ? line : line + "\n" + android.util.Log.getStackTraceString(tr);
        }
    }
}
