/*
 * Static entry points for the analytics bridge: init, attach, detach, CALL and env hand off to the
 * Umeng4AplusImpl singleton, while the page-view and spm methods forward to the object returned by
 * d.a(). init must run before attach, because attach without an application context only logs and
 * returns. Both version methods return the same literal.
 */
package com.umeng.spm;

import android.content.Context;
import android.webkit.WebView;

import com.umeng.spm.ext.Umeng4AplusImpl;
import com.umeng.spm.ext.d;

import java.util.Map;

public class SpmAgent {

    private static final String TAG = "SpmAgent";

    //hybrid 接口 init 方法调用。
    public static void init(Context context) {
        Umeng4AplusImpl.getInstance().init(context);
    }

    /**
     * attach 方法参数为原生webview
     * @param view
     */
    public static void attach(WebView view) {
        Umeng4AplusImpl.getInstance().attachWebView(view);
    }

    public static void detach() {
        Umeng4AplusImpl.getInstance().detachWebView();
    }

    public static void CALL(String action) {
        // Receives the JSON message that a page sends through the JavaScript interface, which
        // calls back into this method, and passes it on to be routed by its methodName.
        Umeng4AplusImpl.getInstance().dispatchAction(action);
    }

    public static String env() {
        // Returns the attached WebView's class name, or null before any attach or after detach.
        return Umeng4AplusImpl.getInstance().getWebViewClassName();
    }
    /**
     * pv 接口
     *
     * @param context
     */
    public static void pageBegin(Context context, String url, String spm, Map<String, Object> args) {
        d.a().a(url,"", spm, args);
    }


    /**
     * pv 接口
     *
     * @param context
     */
    public static void pageEnd(Context context) {
        d.a().j();
    }

    public static Map<String, Object> getExeraArgs(Context context) {
        return d.a().k();
    }

    public static void updateCurSpm(Context context, String spmStr) {
        d.a().d(spmStr);
    }

    public static void clearCurPageName(Context context) {
        d.a().i();
    }

    public static void setPageProperty(Context context, String spmStr, Map<String, Object> extra) {
        d.a().a(spmStr, extra);
    }

    public static void updateNextPageProperties(Map<String, Object> properties) {
        d.a().a(properties);
    }

    public static String getSpmVersion() {
        return "1.2.0";
    }

    public static String version() {
        return "1.2.0";
    }
}
