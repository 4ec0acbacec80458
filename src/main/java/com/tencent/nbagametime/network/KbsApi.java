package com.tencent.nbagametime.network;

import android.content.Context;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;

/**
 * The legacy comment (KBS) server's addresses and its g_tk form value. The server address is the
 * setting `nba.api.kbsBaseUrl` (a JVM system property), else the API's base address.
 */
public final class KbsApi {

    private KbsApi() {
    }

    private static String baseUrl() {
        return System.getProperty("nba.api.kbsBaseUrl", Api.BASE_URL);
    }

    public static String buildUrl(String path) {
        return baseUrl() + path;
    }

    public static String buildArticleUrl(String path) {
        return baseUrl() + path;
    }

    /**
     * The g_tk anti-forgery value derived from the login's skey: h = 5381, then h += (h << 5) + c for
     * each character, masked to 31 bits. No skey (not signed in with QQ) gives 5381.
     */
    public static int getGTk(Context context) {
        String skey = LoginManager.getInstance().getLoginInfo().getSkey();
        int hash = 5381;
        if (skey != null) {
            for (int i = 0; i < skey.length(); i++) {
                hash += (hash << 5) + skey.charAt(i);
            }
        }
        return hash & 0x7fffffff;
    }

    /**
     * The message shown for a comment server reply whose errCode is not "0": the request-failed
     * text with the server's code, as no code table is known.
     */
    public static String getErrorMessage(Context context, String errCode) {
        return context.getString(R.string.err_msg_data_request_error) + "(" + errCode + ")";
    }
}
