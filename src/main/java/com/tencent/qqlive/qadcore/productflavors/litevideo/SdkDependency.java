/*
 * Static adapter for this flavor. The widget-ad, offline-ad and capability methods do nothing and
 * return null, 0 or false, while the cookie methods do real work. initCookie installs a default
 * manager backed by QADCorePersistentCookieStore. saveCookiePersistent later parses a raw
 * Set-Cookie string into that store and persists it on a background thread, and
 * getAppUserFromCookie reads a value back from such a store. Both cookie writers cast the store,
 * so they expect the manager returned by initCookie.
 */
package com.tencent.qqlive.qadcore.productflavors.litevideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.network.QADCorePersistentCookieStore;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ThreadManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * 除cookie相关接口外，其余接口在此置空
 */
public class SdkDependency {
    private static final String TAG = "SdkDependency";

    public static void resetUpdateInternal(){

    }

    public static void updateOfflineAd(QAdOldSdkRequest request){

    }

    public static void preloadWidgetAd(boolean isOfflineAd) {

    }

    public static void initParams(Context context){

    }

    /**
     * Returns null, and the widget-ad getters below ignore their controller and return null or 0,
     * so callers must cope with empty results.
     */
    public static Object createWidgetAdController(){
        return null;
    }

    public static Object loadWidgetAd(Object widgetAdContoller, AdVideoInfo adVideoInfo, int adType, int position, String vid, String videoUrl, String cookie){
        return null;
    }

    public static void informWidgetAdExposure(Object adController, Object adItem){

    }

    public static void destroyWidgetAdController(Object widgetAdContoller){

    }

    public static Drawable getWidgetAdImage(Object controller){
        return null;
    }

    public static String getWidgetAdTitle(Object controller){
        return null;
    }

    public static int getWidgetAdType(Object controller){
        return 0;
    }

    public static boolean isSupportShare(){
        return false;
    }

    public static boolean isSupportOfflineAd(){
        return false;
    }

    public static boolean isCPDVideo(String cid){
        return false;
    }

    public static CookieManager initCookie() {
        // ACCEPT_ALL keeps cookies from any domain. setDefault replaces any earlier handler
        // process-wide, for java.net connections that consult the default.
        CookieManager cookieManager = new CookieManager(new QADCorePersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        return cookieManager;
    }

    public static String getAppUserFromCookie(CookieStore cookieStore){
        // Returns an empty string for a null store or for any store that is not a
        // QADCorePersistentCookieStore.
        if(cookieStore == null){
            return "";
        }

        String appUser = "";
        if(cookieStore instanceof QADCorePersistentCookieStore){
            appUser = ((QADCorePersistentCookieStore) cookieStore).getAppUserFromLQQDomain();
        }
        return appUser;
    }

    private static int covertNewAdTypeToOld(int newAdType) {
        return -1;
    }

    public static void saveCookiePersistent(final String sdkCookie, final CookieManager cookieManager) {
        // Parsing, adding and persisting run as a task on ThreadManager's execIo, so this method
        // returns at once and the store changes later.
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "saveCookiePersistent, cookie length: " + (sdkCookie == null ? 0 : sdkCookie.length()));
                try {
                    if (!TextUtils.isEmpty(sdkCookie)) {
                        // For example, "Set-Cookie: a=1\r\nSet-Cookie: b=2" splits into "",
                        // "a=1\r\n" and "b=2". The empty first piece is skipped, and each other
                        // piece gets the prefix back because HttpCookie.parse reads the header
                        // form.
                        final String[] vCookies = sdkCookie.split("Set-Cookie: ");
                        final List<HttpCookie> parsedCookies = new ArrayList();
                        for (String c : vCookies) {
                            final String cookie = c.trim().replace("\r\n", "");
                            if (cookie.length() != 0) {
                                final String cookieStr = "Set-Cookie: " + cookie;
                                QAdLog.i(TAG, "saveCookiePersistent, parse cookieStr.");
                                try {
                                    List<HttpCookie> cs = HttpCookie.parse(cookieStr);
                                    parsedCookies.addAll(cs);
                                } catch (Exception e) {
                                    // A piece that fails to parse is only logged, and the
                                    // remaining cookies are still added.
                                    QAdLog.e(TAG, "saveCookiePersistent, parse cookie error." + e);
                                }
                            }
                        }
                        for (HttpCookie cookie: parsedCookies) {
                            ((QADCorePersistentCookieStore) cookieManager.getCookieStore()).addCookie(cookie);
                        }
                    }
                    // Runs even when sdkCookie is null or empty, so such a call just persists what
                    // the store already holds. Any Throwable is logged instead of escaping the
                    // task.
                    saveCookie(cookieManager);
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
    }

    private static void saveCookie(CookieManager cookieManager) {
        if (cookieManager == null) {
            return;
        }
        QADCorePersistentCookieStore cookieStore = (QADCorePersistentCookieStore) cookieManager.getCookieStore();
        if (cookieStore != null) {
            cookieStore.persistentCookies();
        }
    }
}
