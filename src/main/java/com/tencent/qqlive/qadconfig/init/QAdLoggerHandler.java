/*
 * Log callback that forwards only d, i and the two-argument e to android.util.Log and drops every
 * other level. Every log method returns -1 whether it prints or not, and the stack-printing hooks
 * do nothing.
 */
package com.tencent.qqlive.qadconfig.init;

import android.util.Log;

import com.tencent.qqlive.qadutils.QAdLog;

public class QAdLoggerHandler implements QAdLog.LogCallback {

    @Override
    public int v(String tag, String msg) {
        return -1;
    }

    @Override
    public int v(String tag, Throwable throwable, String msg) {
        return -1;
    }

    @Override
    public int d(String tag, String msg) {
        Log.d(tag,msg);
        return -1;
    }

    @Override
    public int d(String tag, Throwable throwable, String msg) {
        return -1;
    }

    @Override
    public int i(String tag, String msg) {
        Log.i(tag,msg);
        return -1;
    }

    /**
     * The throwable is dropped, and only the message is logged at info level.
     */
    @Override
    public int i(String tag, Throwable throwable, String msg) {
        Log.i(tag,msg);
        return -1;
    }

    @Override
    public int w(String tag, String msg) {
        return -1;
    }

    @Override
    public int w(String tag, Throwable throwable, String msg) {
        return -1;
    }

    @Override
    public int e(String tag, String msg) {
        Log.e(tag, msg);
        return -1;
    }

    /**
     * Neither the throwable nor the tag reaches the log here.
     */
    @Override
    public int e(String tag, Throwable throwable) {
        return -1;
    }

    @Override
    public int e(String tag, Throwable throwable, String msg) {
        return -1;
    }

    @Override
    public int s(String tag, String msg) {
        return -1;
    }

    /**
     * The format is never applied to the args, so formatted errors are discarded.
     */
    @Override
    public int ef(String tag, String format, Object... args) {
        return -1;
    }

    /**
     * Stack requests do nothing, whatever the tag or depth.
     */
    @Override
    public void printStackInfo(String tag) {

    }

    @Override
    public void printStackInfo(String tag, int depth) {

    }

    @Override
    public void printDebugStack(String tag) {

    }
}
