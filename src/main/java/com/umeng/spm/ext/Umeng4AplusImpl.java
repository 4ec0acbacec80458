/*
 * Links a WebView's JavaScript to native analytics through one lazily created instance. init
 * stores the application context and hands it to d; attachWebView then configures the WebView and
 * exposes a JavaScriptInterface whose CALL goes through SpmAgent back to dispatchAction.
 * dispatchAction parses the JSON message, runs the handler registered for its methodName, and,
 * when a valid callback name is given, posts a javascript: URL that calls it with the sid and the
 * result. Replies are queued on the Handler made during attach, so init must come first, then
 * attach, before any reply can reach the page.
 */
package com.umeng.spm.ext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.spm.SpmAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 和hybrid 插件的交互通用javascript接口和java代码实现接口。
 *
 */
public class Umeng4AplusImpl {

    private final static String sdkCode = "U4AA";

    /**
     * Name under which the interface object is exposed to page scripts, so pages reach it as
     * window.Umeng4Aplus.
     */
    private final static String jsInterfaceName = "Umeng4Aplus";

    /**
     * Appended to the existing user agent after a semicolon in attachWebView.
     */
    private final static String userAgentSuffix = "Umeng4Aplus/1.0.0";

    /**
     * Wraps every reply so the callback runs only when the page defines Aplus4Native with a truthy
     * isAvailable.
     */
    private final static String jsAvailableCheck = "if(window.Aplus4Native && window.Aplus4Native.isAvailable)";
    private final static String jsProtocol =  "javascript:";

    private final static String callbackFunctionName = "Aplus4Native.onCallBack";

    private final static String successResponse = "{\"result\":{},\"msg\":\"UA_SUCCESS\",\"code\":0}";
    /**
     * Sent when no handler matches methodName or the handler returns null.
     */
    private final static String unknownApiResponse = "{\"result\":{},\"msg\":\"UNKNOWN_API\",\"code\":1}";

    //按 methodName 分发的处理器
    private static Map<String, b> handlerMap = new HashMap<String, b>();

    /**
     * A single e instance shared by both utparam method names below.
     */
    private static b defaultHandler = new e();

    static {
        // Only these four method names are routed; any other name skips the handler step and, if a
        // valid callback is given, gets unknownApiResponse.
        handlerMap.put("sendPV", new SendPvHandler());
        handlerMap.put("sendEvent", new SendEventHandler());
        handlerMap.put("updatePageUtparam", defaultHandler);
        handlerMap.put("updateNextPageUtparam", defaultHandler);
    }

    /**
     * Set by init; while null, attachWebView refuses to attach.
     */
    private Context appContext = null;

    /**
     * Current WebView; cleared by detach and read again on the handler thread before each script
     * runs.
     */
    private WebView webView = null;

    /**
     * Created on the first attach with new Handler(), which binds to the calling thread's Looper,
     * so the first attach must run on a thread that has one; it is not reset by detach, and before
     * it exists postJavascript drops every script.
     */
    private Handler handler = null;

    private Umeng4AplusImpl() {

    }

    @SuppressWarnings("unused")
    private void evaluateJs(String action, ValueCallback<String> callback) {
        if (Build.VERSION.SDK_INT >= 19 && webView != null) {
            webView.evaluateJavascript(action, callback);
        }
    }

    /**
     * Queues the script onto the handler's thread, because the WebView is touched there; the null
     * check runs when the task runs, so a detach between post and run drops it, and the script's
     * result is ignored.
     */
    private void postJavascript(final String action) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 19 && webView != null) {
                        webView.evaluateJavascript(action, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * application of context 进行初始化
     * @param context
     */
    public void init(Context context) {
        // A null context is ignored; the application context is kept, so no activity is held by
        // this singleton.
        if (null != context) {
            appContext = context.getApplicationContext();
            d.a().a(appContext);
        }
    }

    /**
     * 获取单例
     */
    public static Umeng4AplusImpl getInstance() {
        // The holder class is loaded only on first call, so the instance is created lazily and
        // once, by the JVM's class-initialization rules.
        return HOLDER.INSTANCE;
    }

    /**
     * 原生webview的实例
     * @param webView
     */
    public void attachWebView(WebView webView) {
        // attachWebView depends on init having stored a context; otherwise it only logs.
        if (null == appContext) {
            c.c("U4ALOG", "--->>> Umeng4AplusImpl:attach mAppContext is null, pls call init first.");
            return;
        }

        if (null != webView && webView instanceof WebView) {
            this.webView = webView;
            //移除 searchBoxJavaBridge_, accessibility, accessibilityTraversal 漏洞接口
            if (Build.VERSION.SDK_INT > 11) {
                this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                this.webView.removeJavascriptInterface("accessibility");
                this.webView.removeJavascriptInterface("accessibilityTraversal");
            }

            // Reused across later attaches, so replies always go to the thread of the first
            // attach.
            if (null == handler) {
                handler = new Handler();
            }

            // Applies only from API 20; debugging is turned on only for builds whose application
            // flags mark them debuggable.
            if (Build.VERSION.SDK_INT > 19) {
                if (0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                webView.getSettings().setDomStorageEnabled(true);
                // 1024 * 1024 * 8 = 8388608 bytes, an 8 MB application cache kept under the app's
                // cache directory.
                webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAppCacheEnabled(true);
                String appCachePath = appContext.getCacheDir().getAbsolutePath();
                webView.getSettings().setAppCachePath(appCachePath);
                webView.getSettings().setDatabaseEnabled(true);
            }

            webView.getSettings().setJavaScriptEnabled(true);

            // Each attach appends the suffix to whatever agent string is current, so attaching the
            // same WebView again adds it a second time.
            String oldAgent = webView.getSettings().getUserAgentString();
            String newAgent = oldAgent + ";" + userAgentSuffix;
            webView.getSettings().setUserAgentString(newAgent);
            // A new interface object per attach; its methods route through SpmAgent's static
            // methods back into this singleton.
            JavaScriptInterface jsi = new JavaScriptInterface(appContext);
            webView.addJavascriptInterface(jsi, jsInterfaceName);
        } else {
            c.c("U4ALOG", "--->>> Umeng4AplusImpl:attach: parameter is null or it is not a webview object, pls check.");
        }
    }

    public void detachWebView() {
        // Only drops the reference; the JavaScript interface, user agent and settings applied in
        // attach stay on the old WebView.
        webView = null;
    }

    /**
     * 接口分发
     *
     * @param action
     */
    public void dispatchAction(String action) {
        c.c("U4ALOG", "--->>> action: " + action);
        try {
            // Missing keys read as "" through optString; a nested params object is read back as
            // its JSON text, and an empty or non-object params makes new JSONObject throw, so the
            // message is dropped by the catch below.
            JSONObject jsonObject = new JSONObject(action);
            String className = jsonObject.optString("className");
            String methodName = jsonObject.optString("methodName");
            String sid = jsonObject.optString("sid");
            String callBack = jsonObject.optString("callback");
            String params = jsonObject.optString("params");
            JSONObject json = new JSONObject(params);
            // className is only checked for being non-empty; it plays no part in routing.
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
                c.c("U4ALOG", "--->>> className or method is empty.");
                return;
            }

            JSONObject result = null;
            // Exceptions from a handler reach the catch below, so no reply is sent for that
            // message.
            if (handlerMap.containsKey(methodName)) {
                b handler = handlerMap.get(methodName);
                result = handler.a(sid, callBack, json);
            }

            // The handler has already run; a reply is sent only when the callback is a dotted
            // identifier path, so "Aplus4Native.onCallBack" passes while an empty name or "a(b)"
            // gets nothing back.
            if (TextUtils.isEmpty(callBack) || !callBack.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                return;
            }
            String callBackStr = null;
            if (null == result) {
                // With callback "cb" and sid "7" this builds
                // cb("7",{"result":{},"msg":"UNKNOWN_API","code":1}); JSONObject.quote turns the
                // sid into a quoted, escaped string literal.
                callBackStr = callBack + "(" + JSONObject.quote(sid) + "," + unknownApiResponse + ")";
            } else {
                callBackStr = callBack + "(" + JSONObject.quote(sid) + "," + result.toString() + ")";
            }
            // The posted URL is "javascript:" plus the availability check, then the call wrapped
            // in braces.
            postJavascript(jsProtocol + jsAvailableCheck + "{" + callBackStr + ";" + "}");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回webview 的完整类名
     *
     * @return
     */
    public String getWebViewClassName() {
        // Reads the field once so the null check and getClass use the same WebView even if detach
        // runs meanwhile.
        WebView view = this.webView;
        return null == view ? null : view.getClass().getName();
    }


    /**
     * Object handed to the WebView; from API 17 pages can call only its methods annotated with
     * JavascriptInterface.
     */
    private class JavaScriptInterface {

        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void CALL(String action) {
            // Called from the page, on the WebView's bridge thread rather than the UI thread,
            // which is why replies go through postJavascript.
            SpmAgent.CALL(action);
        }

        @JavascriptInterface
        public String env() {
            return SpmAgent.env();

        }

        @JavascriptInterface
        public String version() {
            return SpmAgent.version();
        }

    }

    private class UmengWebviewClient extends WebViewClient {
        /**
         * Goes from false to true at the first finished page load and never back.
         */
        private boolean firstUrlLoadComplete = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!firstUrlLoadComplete) {
                firstUrlLoadComplete = true;
            }
        }
    }


    private static class HOLDER {
        /**
         * The single instance returned by getInstance.
         */
        private static final Umeng4AplusImpl INSTANCE = new Umeng4AplusImpl();
    }

    /**
     * Page-view handler; dispatchAction always passes it a parsed, non-null params object.
     */
    private static class SendPvHandler extends e {

        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {
            if (null != params) {
                c.c("U4ALOG", "--->>>sendPV: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>sendPV: params = null");
            }

            // Stays "unknown" unless params has an sdkArgs object, whose "id" then replaces it,
            // giving "" when id is missing.
            String pageName = "unknown";
            if (params.has("sdkArgs")) {
                JSONObject sdkArgs = params.optJSONObject("sdkArgs");
                if (sdkArgs != null) {
                    pageName = sdkArgs.optString("id");
                }
            }

            Map<String, Object> spmMap = a(params);
            // For each of spm-cnt, spm-pre and spm-url, a value the page left out is filled from
            // d, while a value the page gave is written into d, so later messages that omit it
            // reuse it; a non-string value throws ClassCastException and drops the reply.
            if (!spmMap.containsKey("spm-cnt")) {
                spmMap.put("spm-cnt", d.a().d());
            } else {
                String spmCnt = (String) spmMap.get("spm-cnt");
                d.a().c(spmCnt);
            }

            if (!spmMap.containsKey("spm-pre")) {
                spmMap.put("spm-pre", d.a().b());
            } else {
                String spmPre = (String) spmMap.get("spm-pre");
                d.a().a(spmPre);
            }

            if (!spmMap.containsKey("spm-url")) {
                spmMap.put("spm-url", d.a().c());
            } else {
                String url = (String) spmMap.get("spm-url");
                d.a().b(url);
            }

            Map<String, Object> extraArgs = b(params);
            // Receives the resolved page name, the completed spm map and the values built by
            // b(params).
            d.a().a(pageName, spmMap, extraArgs);
            return a();
        }
    }

    /**
     * Event handler that fills missing spm-cnt, spm-pre and spm-url from d the same way page views
     * do.
     */
    private static class SendEventHandler extends e {

        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {
            if (null != params) {
                c.c("U4ALOG", "--->>>sendEvent: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>sendEvent: params = null");
            }

            String pageName = "unknown";
            if (params.has("sdkArgs")) {
                JSONObject sdkArgs = params.optJSONObject("sdkArgs");
                if (sdkArgs != null) {
                    pageName = sdkArgs.optString("id");
                }
            }

            Map<String, Object> spmMap = a(params);
            // Unlike page views, values the page supplies here are not written back into d.
            if (!spmMap.containsKey("spm-cnt")) {
                spmMap.put("spm-cnt", d.a().d());
            }

            if (!spmMap.containsKey("spm-pre")) {
                spmMap.put("spm-pre", d.a().b());
            }

            if (!spmMap.containsKey("spm-url")) {
                spmMap.put("spm-url", d.a().c());
            }

            Map<String, Object> extraArgs = b(params);
            d.a().b(pageName, spmMap, extraArgs);

            return a();
        }
    }

    /**
     * Logs the params and returns a() without doing anything else.
     */
    private static class GetGlobalPropertiesHandler extends e {

        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {
            if (null != params) {
                c.c("U4ALOG", "--->>>getGlobalProperties: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>getGlobalProperties: params = null");
            }

            return a();
        }
    }

    /**
     * Logs the params and returns a() without doing anything else.
     */
    private static class GetGlobalPropertyHandler extends e {


        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {
            if (null != params) {
                c.c("U4ALOG", "--->>>getGlobalProperty: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>getGlobalProperty: params = null");
            }

            return a();
        }
    }

    /**
     * Logs the params and returns a() without doing anything else.
     */
    private static class ClearGlobalPropertiesHandler extends e {


        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {

            if (null != params) {
                c.c("U4ALOG", "--->>>clearGlobalProperties: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>clearGlobalProperties: params = null");
            }

            return a();
        }
    }

    /**
     * Reads the optional "key" entry from c(params) after logging, then returns a().
     */
    private static class UnregisterGlobalPropertyHandler extends e {

        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {
            if (null != params) {
                c.c("U4ALOG", "--->>>unregisterGlobalProperty: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>unregisterGlobalProperty: params = null");
            }

            Map<String, Object> args = c(params);
            String key = null;
            if (args.containsKey("key")) {
                key = (String) args.get("key");
            }

            return a();
        }
    }

    /**
     * Builds args from c(params) after logging, then returns a().
     */
    private static class RegisterGlobalPropertiesHandler extends e {

        @Override
        public JSONObject a(String sid, String callback, JSONObject params) {
            if (null != params) {
                c.c("U4ALOG", "--->>>registerGlobalProperties: params = " + params.toString());
            } else {
                c.c("U4ALOG", "--->>>registerGlobalProperties: params = null");
            }

            Map<String, Object> args = c(params);

            return a();
        }
    }

}
