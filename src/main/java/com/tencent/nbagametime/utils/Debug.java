/*
 * Log helpers that prefix a message with the file, line and method of an exception's top stack
 * frame. Passing new Exception() at the call site reports that call site's location.
 */
package com.tencent.nbagametime.utils;

import android.util.Log;

public class Debug {

    public static int getLineNumber(Exception exception){
        // Frame 0 is where the exception was created, and an exception with an empty stack trace
        // makes the indexing throw.
        return exception.getStackTrace()[0].getLineNumber();
    }

    public static String getMethodName(Exception exception){
        return exception.getStackTrace()[0].getMethodName();
    }

    public static String getFileName(Exception exception){
        return exception.getStackTrace()[0].getFileName();

    }

    public static void logDebugWithTrace(String label,Exception exception,String info){
        Log.d(label,getFileName(exception) + " : " + getLineNumber(exception) + " : " + getMethodName(exception) + " : " + info);
    }

    public static void logInfoWithTrace(String label,Exception exception,String info){
        Log.i(label,getFileName(exception) + " : " + getLineNumber(exception) + " : " + getMethodName(exception) + " : " + info);
    }

    public static void logDebug(String label,String info){
        Log.d(label,info);
    }
}
