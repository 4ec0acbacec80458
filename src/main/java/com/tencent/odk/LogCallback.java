/*
 * Callback interface for log output at several levels: each takes two strings, and the info and
 * warn levels also have variants taking a Throwable.
 */
package com.tencent.odk;

public interface LogCallback {

    abstract void info(java.lang.String args, java.lang.String args1);

    abstract void infoWithThrowable(java.lang.String args, java.lang.String args1, java.lang.Throwable arg2);

    abstract void warn(java.lang.String args, java.lang.String args1);

    abstract void warnWithThrowable(java.lang.String args, java.lang.String args1, java.lang.Throwable arg2);

    abstract void debug(java.lang.String args, java.lang.String args1);

    abstract void error(java.lang.String args, java.lang.String args1);
}
