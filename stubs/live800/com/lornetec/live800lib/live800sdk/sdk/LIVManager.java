// Stand-in for the live800 customer-service SDK's LIVManager (com.lornetec.live800lib.live800sdk.sdk), which no
// registry serves. It keeps the settings it is given; there is no chat server here, so starting a session tells the
// user that online customer service is not available and opens nothing.
package com.lornetec.live800lib.live800sdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.request.LIVTheme;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;

public final class LIVManager {
    private static Context context;
    private static String appKey = "";
    private static String serverUrl = "";
    private static String appSecret = "";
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

    public static String getServerUrl() {
        return serverUrl;
    }

    /** No customer-service server can be reached: the user is told so and no chat opens. */
    public static void startService(Activity activity, LIVUserInfo userInfo) {
        Log.i("LIVManager", "customer service not available (server '" + serverUrl + "')");
        Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
