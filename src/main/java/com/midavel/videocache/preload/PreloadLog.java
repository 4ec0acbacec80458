/*
 * Static helpers that send preload messages to the Android log at info, debug or error level under
 * one shared tag.
 */
package com.midavel.videocache.preload;

import android.util.Log;

public class PreloadLog {
    private final static String TAG = "NBA-PreloadLog";

    public static void info(String s) {
        Log.i(TAG, s);
    }

    public static void debug(String s) {
        Log.d(TAG, s);
    }

    public static void error(String s) {
        Log.e(TAG, s);
    }
}
