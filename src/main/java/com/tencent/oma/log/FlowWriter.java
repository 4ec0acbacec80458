/*
 * Appends pipe-separated network request records to a rolling file. When an app id and a parent
 * directory are available, it also starts a FlowReporter thread that uploads files from that
 * directory. The constructor opens the writer and starts the reporter, writeRecord is called while
 * it is open, and close stops both.
 */
package com.tencent.oma.log;

import android.content.Context;

import com.tencent.oma.log.writer.IOExceptionExt;
import com.tencent.oma.log.writer.RollingFileWriter;

import java.io.File;

public class FlowWriter {

    private RollingFileWriter fileWriter;
    private FlowReporter reporter = null;

    public FlowWriter(Context context, String appId, String path, long size, int num) throws IOExceptionExt {
        // Called only for its side effect of preparing a parent directory on external storage; the
        // returned File is discarded.
        Utils.getExternalFile(new File(path).getAbsolutePath());
        fileWriter = new RollingFileWriter(path, "utf-8", size, num, 0L);
        initReporter(context, appId, path);
    }

    public FlowWriter(Context context, String appId, String path) throws IOExceptionExt {
        // Defaults to size 8 * 512 = 4096 and num 2 for the rolling writer.
        this(context, appId, path, 8 * 512L, 2);
    }

    private void initReporter(Context context, String appId, String path) {
        // The reporter scans the directory that holds the log file; a bare file name has no
        // parent, so no reporter is created.
        String logDir = new File(path).getParent();
        if (logDir != null && appId != null) {
            reporter = new FlowReporter(context, appId, logDir);
            reporter.startReporting();
        }
    }

    /**
     * Precondition for these setters: a reporter exists, meaning the constructor got a non-null
     * appId and a path with a parent directory.
     */
    public void setAppId(String appId) {
         reporter.setAppId(appId);
    }

    public void setModule(String module) {
        reporter.setModule(module);
    }

    public void setOsType(String osType) {
        reporter.setOsType(osType);
    }

    public void setSdkVersion(String sdkVersion) {
        reporter.setSdkVersion(sdkVersion);
    }

    /**
     * Stopping only clears the reporter's running flag; its thread ends after its current sleep
     * and pass.
     */
    public void close() {
        if (fileWriter != null) {
            fileWriter.close();
        }
        if (reporter != null) {
            reporter.stopReporting();
        }
    }

    public void writeRecord(String hostname, String ip, int port, int retCode, long costTime, String extras) {
        // Seconds since the epoch. Example: with port 443, retCode 0 and costTime 120 the record
        // reads T|host|ip|443|0|120|extras, where T is that second count.
        String logTime = String.valueOf(System.currentTimeMillis() / 1000L);
        String portStr = String.valueOf(port);
        String retCodeStr = String.valueOf(retCode);
        String costTimeStr = String.valueOf(costTime);
        String record = logTime + "|" + hostname + "|" + ip + "|" + portStr + "|" + retCodeStr + "|" + costTimeStr + "|" + extras;
        fileWriter.println(record);
        // Flushing after every record puts each line in the file right away.
        fileWriter.flush();
    }
}
