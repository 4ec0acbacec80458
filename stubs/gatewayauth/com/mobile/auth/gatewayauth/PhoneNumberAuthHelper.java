// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth), which no registry serves.
// One-key login needs the carrier's gateway and is not rebuilt: every token request is answered,
// on the main thread, with onTokenFailed and the code CODE_NOT_AVAILABLE ("one-key login not
// available"), so the app falls back to its phone + SMS login. It never hands out a token. The
// page settings the app makes are kept on the helper.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final String CODE_NOT_AVAILABLE = "600008";
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private AuthRegisterXmlConfig registerXml;
    private String sdkInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        registerXml = config;
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        registerXml = null;
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** The environment is told through getLoginToken's answer. */
    public void checkEnvAvailable() {
    }

    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener listener = authListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    TokenRet ret = new TokenRet();
                    ret.setCode(CODE_NOT_AVAILABLE);
                    ret.setMsg("one-key login not available");
                    listener.onTokenFailed(ret.toJson());
                }
            }
        });
    }

    /** No auth page is ever shown, so there is nothing to hide or leave. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
