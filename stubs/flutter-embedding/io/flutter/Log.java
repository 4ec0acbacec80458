// Stand-in for the Flutter embedding's io.flutter.Log (the Flutter engine is not served): forwards to android.util.Log.
package io.flutter;

public final class Log {
    public static void i(String tag, String message) { android.util.Log.i(tag, message); }
    public static void w(String tag, String message) { android.util.Log.w(tag, message); }
    public static void e(String tag, String message) { android.util.Log.e(tag, message); }
    public static void e(String tag, String message, Throwable t) { android.util.Log.e(tag, message, t); }
}
