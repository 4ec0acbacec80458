/*
 * Adapts ILogger to the Xlog appender. The constructor derives a process suffix from the current
 * process name, builds the log file prefix from it, and passes the folders, prefix and size cap to
 * Xlog once. log writes each message through the static Xlog API with the process and thread ids,
 * while flush, syncFlush and quit act on the Xlog instance made at construction. packageLog
 * collects the .xlog files in the log folder, newest first, for LogUtils.writeLogPackage. Every
 * Xlog call sits in a catch of Throwable, so errors there are dropped without a trace.
 */
package com.tencent.qqlive.log;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mars.xlog.Xlog;
import com.tencent.qqlive.utils.AndroidUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class XLogger implements ILogger {
    private static final String TAG = "QQLiveXLogger";

    // newest files first
    private static final Comparator<File> FILEMODIFYTIMECOMPARETOR = new Comparator<File>() {

        @Override
        public int compare(File lhs, File rhs) {
            // The sign of the time difference decides the order: lhs modified at 2000 and rhs at
            // 1000 gives a positive difference and -1, so lhs sorts first; equal times give 0.
            if (lhs.lastModified() - rhs.lastModified() > 0) {
                return -1;
            } else if (lhs.lastModified() - rhs.lastModified() < 0) {
                return 1;
            }
            return 0;
        }
    };

    private static final FilenameFilter FILE_NAME_FILTER = new FilenameFilter() {

        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".xlog");
        }
    };

    private Xlog mXlogImpl;
    /**
     * Captured once per instance and sent with every write, together with the id of the main
     * looper thread from the next field.
     */
    private int mProcessId = android.os.Process.myPid();
    private long mMainTid = Looper.getMainLooper().getThread().getId();
    private String PROCCESS_SUFFIX;

    XLogger() {
        String processName = AndroidUtils.getProcessName(LoggerConfig.getContext());
        // Suffix rules: an empty or null name gives "PID" plus the pid; "com.app:push" splits into
        // two parts and yields "push"; a name without a colon splits into one part and yields an
        // empty suffix.
        if (TextUtils.isEmpty(processName)) {
            PROCCESS_SUFFIX = "PID" + mProcessId;
        } else {
            String[] processNames = processName.split(":");
            if (processNames != null && processNames.length >= 2) {
                PROCCESS_SUFFIX = processNames[processNames.length - 1];
            } else {
                PROCCESS_SUFFIX = "";
            }
        }
        try {
            boolean backupXlogs = true;
            int cpuLevel = 1;
            String logFolder = LoggerConfig.getLogFolder();
            // 512 * 1024 = 524288 bytes, set as the appender's file size cap before the values
            // below reach Xlog.a.
            long max_file_size = 512 * 1024;
            // The underscore is added only for a non-empty suffix: prefix "P" with suffix "push"
            // gives "P_push", and with an empty suffix just "P".
            String logFilePrefix = "" + LoggerConfig.getLogFilePrefix() + (PROCCESS_SUFFIX.length() > 0 ? "_" : "") + PROCCESS_SUFFIX;
            Xlog.appenderSetMaxFileSize(max_file_size);
            Xlog.a(backupXlogs, cpuLevel, 0, LoggerConfig.getCacheLogFolder(), logFolder, logFilePrefix, "");
        } catch (Throwable t) {

        }

        // Created even when the configuration above threw, so the flush and close calls below
        // always have an instance to use.
        mXlogImpl = new Xlog();

        android.util.Log.e(TAG, "new:" + processName + "," + PROCCESS_SUFFIX);
    }

    @Override
    public void log(String loggerHost, String tag, String message, int level) {
        try {
            long thread_id = Thread.currentThread().getId();
            // The two empty strings and the 0 fill Xlog's source location fields; loggerHost is
            // not used.
            Xlog.logWrite2(level, tag, "", "", 0, mProcessId, thread_id, mMainTid, message);
        } catch (Throwable t) {

        }
    }

    @Override
    public boolean syncFlush(long timeOut) {
        try {
            mXlogImpl.appenderFlush(true);
        } catch (Throwable t) {

        }
        return true;
    }

    @Override
    public void flush() {
        try {
            mXlogImpl.appenderFlush(false);
        } catch (Throwable t) {

        }
    }

    @Override
    public void quit() {
        try {
            mXlogImpl.appenderClose();
        } catch (Throwable t) {

        }
    }

    @Override
    public void packageLog(OutputStream out, boolean splite, long size, List<File> files) throws IOException {
        List<File> xlogs = selectLatestLogFile(LoggerConfig.getLogFolder());
        LogUtils.writeLogPackage(out, splite, xlogs, size, files);
    }

    /**
     * Returns every .xlog file in the folder sorted newest first, not only one; the list is a
     * fixed-size view over the sorted array.
     */
    private static List<File> selectLatestLogFile(String logFolder) {
        File file = new File(logFolder);
        if (file.exists()) {
            File[] xlogFiles = file.listFiles(FILE_NAME_FILTER);
            if (xlogFiles != null) {
                Arrays.sort(xlogFiles, FILEMODIFYTIMECOMPARETOR);
                return Arrays.<File>asList(xlogFiles);
            }
        }
        return null;
    }
}
