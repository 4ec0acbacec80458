// Stand-in for the live800 customer-service SDK's entry point (com.lornetec.live800lib.live800sdk.sdk.LIVManager),
// whose core (connection, message engine, chat database) is not in the tree and is not served. It keeps the settings
// the app hands it; there is no live800 service to connect to, so startService tells the user that online customer
// service is not available and opens no chat.
package com.lornetec.live800lib.live800sdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.request.LIVTheme;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;

public final class LIVManager {
    private static final String TAG = "LIVManager";
    public static final String NOT_AVAILABLE = "在线客服暂不可用";

    private static Context context;
    private static String appKey;
    private static String serverUrl;
    private static String appSecret;
    private static boolean sendVideoEnable;
    private static boolean sendVoiceEnable;
    private static LIVTheme theme;

    private LIVManager() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static void setSendVideoEnable(boolean enable) {
        sendVideoEnable = enable;
    }

    public static void setSendVoiceEnable(boolean enable) {
        sendVoiceEnable = enable;
    }

    public static void setTheme(LIVTheme livTheme) {
        theme = livTheme;
    }

    /** No live800 service here: no chat is opened, the user is told so. */
    public static void startService(Activity activity, LIVUserInfo userInfo) {
        Log.i(TAG, "startService: live800 service not available (serverUrl=" + serverUrl + ")");
        if (activity != null) {
            Toast.makeText(activity, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }
}
