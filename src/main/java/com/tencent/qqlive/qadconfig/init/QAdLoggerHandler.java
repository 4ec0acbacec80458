package com.tencent.qqlive.qadconfig.init;

import android.util.Log;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Only d, i and the two-argument e reach android Log; every other level is dropped. All methods
 * return -1.
 */
public class QAdLoggerHandler implements QAdLog.LogCallback {

    @Override
    public int v(String s, String s1) {
        return -1;
    }

    @Override
    public int v(String s, Throwable throwable, String s1) {
        return -1;
    }

    @Override
    public int d(String s, String s1) {
        Log.d(s,s1);
        return -1;
    }

    @Override
    public int d(String s, Throwable throwable, String s1) {
        return -1;
    }

    @Override
    public int i(String s, String s1) {
        Log.i(s,s1);
        return -1;
    }

    @Override
    public int i(String s, Throwable throwable, String s1) {
        // The throwable is not logged; only the message is passed to Log.i.
        Log.i(s,s1);
        return -1;
    }

    @Override
    public int w(String s, String s1) {
        return -1;
    }

    @Override
    public int w(String s, Throwable throwable, String s1) {
        return -1;
    }

    @Override
    public int e(String s, String s1) {
        Log.e(s, s1);
        return -1;
    }

    @Override
    public int e(String s, Throwable throwable) {
        return -1;
    }

    @Override
    public int e(String s, Throwable throwable, String s1) {
        return -1;
    }

    @Override
    public int s(String s, String s1) {
        return -1;
    }

    @Override
    public int ef(String s, String s1, Object... objects) {
        return -1;
    }

    @Override
    public void printStackInfo(String s) {

    }

    @Override
    public void printStackInfo(String s, int i) {

    }

    @Override
    public void printDebugStack(String s) {

    }
}
