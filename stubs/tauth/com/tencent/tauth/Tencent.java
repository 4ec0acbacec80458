// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. QQ sign-in and
// sharing are not rebuilt: this stand-in reports QQ as not installed, login as cancelled and a
// share as failed ("QQ not available"); it never yields a signed-in user. It keeps the access
// token and openId that the app hands it, as the session of this instance.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    public static final int ERROR_NOT_AVAILABLE = -6;
    private String accessToken;
    private long expiresAt;
    private String openId;

    /** The privacy consent the SDK waits for; nothing here needs it. */
    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    /** No QQ activity ever answers, so there is no result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        if (listener != null) {
            listener.onCancel();
        }
        return -1;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** expiresIn is in seconds, as the login answer gives it. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        } catch (NumberFormatException e) {
            expiresAt = 0;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /** No session was ever stored by QQ, so there is none to load. */
    public JSONObject loadSession(String appId) {
        return null;
    }

    public void initSessionCache(JSONObject session) {
        if (session == null) {
            return;
        }
        openId = session.optString("openid", null);
        setAccessToken(session.optString("access_token", null), session.optString("expires_in", "0"));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    /** Releases the SDK's resources; the stand-in holds none. */
    public void releaseResource() {
    }

    private void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ not available", "QQ is not installed"));
        }
    }
}
