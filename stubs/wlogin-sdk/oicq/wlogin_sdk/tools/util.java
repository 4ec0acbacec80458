// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.tools;

import android.util.Log;

/** The SDK's log: written to logcat while LOGCAT_OUT is on. */
public class util {
    private static final String TAG = "wlogin_sdk";
    public static boolean LOGCAT_OUT;

    public static void LOGI(String msg) {
        if (LOGCAT_OUT) {
            Log.i(TAG, msg);
        }
    }

    public static void printException(Exception e) {
        if (LOGCAT_OUT) {
            Log.w(TAG, e);
        }
    }
}
