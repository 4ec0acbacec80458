/*
 * Wraps one process-wide java.net.CookieManager that is null until initCookie obtains it from
 * SdkDependency. Lookups before that return null or an empty string, and saveCookiePersistent
 * hands the current manager, null or not, to SdkDependency. getCookie flattens the cookies for a
 * URI into one name=value string. initCookie must run first for any lookup to find cookies.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class QADCoreCookie {
    private final static String TAG = "QADCoreCookie";
    private CookieManager cookieManager = null;

    private QADCoreCookie() {

    }

    public static QADCoreCookie getInstance() {
        return AdCoreCookieHolder.INSTANCE;
    }

    private static class AdCoreCookieHolder {
        private static QADCoreCookie INSTANCE = new QADCoreCookie();
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * Synchronized with initCookie; returns null, not an empty list, when the manager or the URI
     * is missing.
     */
    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        List<HttpCookie> cookieList = null;
        if (cookieManager != null && uri != null) {
            cookieList = cookieManager.getCookieStore().get(uri);
        }
        return cookieList;
    }

    public synchronized void initCookie() {
        QAdLog.i(TAG, "need get, cookie: " + "initCookie");
        // Idempotent: after the first successful call, later calls keep the same manager.
        if (cookieManager == null) {
            cookieManager = SdkDependency.initCookie();
        }
    }

    /**
     * 持久化保存cookie
     */
    public void saveCookiePersistent(String curlWrapperId) {
        SdkDependency.saveCookiePersistent(curlWrapperId, cookieManager);
    }

    /**
     * 从cookieManager中获取cookie，如果当前cookieManager没有cookie数据，则返回为空
     */
    public String getCookie(URI uri) {
        if (cookieManager == null) {
            QAdLog.e(TAG, "error cookieManager is null, uri=" + uri);
            return "";
        }

        String cookieStr;
        QAdLog.i(TAG, "getCookie start: " + uri);
        // Unlike getCookieListByUri, this does not check the URI and is not synchronized, so the
        // URI must be non-null here.
        List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
        QAdLog.i(TAG,"getCookie cookies.size:" + cookies.size());
        StringBuilder builder = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            // Cookies a=1 and b=2 give "a=1;b=2;", with a trailing semicolon and no spaces; an
            // empty store gives "".
            builder.append(cookie.getName()).append("=").append(cookie.getValue()).append(";");
        }
        cookieStr = builder.toString();

        QAdLog.i(TAG, "getCookie end, length:" + cookieStr.length());

        return cookieStr;
    }
}
