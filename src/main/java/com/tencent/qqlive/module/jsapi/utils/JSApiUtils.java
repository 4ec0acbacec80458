/*
 * Helpers that build JavaScript strings and run them in either the platform android.webkit.WebView
 * or the com.tencent.smtt.sdk WebView. The strings are DOM event dispatches, calls into the page's
 * TenvideoJSBridge handler, and function calls wrapped in try/catch. Every script goes out through
 * one of the two loadJavaScript overloads. On KitKat and newer, loadJavaScript posts
 * evaluateJavascript to the view; on older systems it loads a javascript: URL. The class also has
 * null-guarded wrappers for reload and getUrl and a UTF-8 asset reader.
 */
package com.tencent.qqlive.module.jsapi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.JSAPILog;

import java.io.IOException;
import java.io.InputStream;

public class JSApiUtils {
    public static final String TAG = "JSApiUtils";
    public static boolean isDebug;
    /**
     * Every script starts with this prefix so that loadUrl on pre-KitKat systems runs it as
     * script; evaluateJavascript receives the same text, where the prefix parses as a JavaScript
     * label.
     */
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
    /**
     * Every occurrence of $eventName and $element is substituted with String.replace. The first
     * branch uses the standard createEvent/dispatchEvent path and the second the
     * createEventObject/fireEvent path, so one script covers both kinds of DOM.
     */
    public static final String JS_PULISH_EVENT_TEMPLATE = "var event;"
        + "if (document.createEvent) {"
        + "event = document.createEvent(\"HTMLEvents\");"
        + "event.initEvent(\"$eventName\", true, true);"
        + "} else {"
        + "event = document.createEventObject();"
        + "event.eventType = \"$eventName\";"
        + "}"
        + "event.eventName = \"$eventName\";"
        + "if (document.createEvent) {"
        + "$element.dispatchEvent(event);"
        + "} else {"
        + "$element.fireEvent(event.eventType, event);"
        + "}";

    /**
     * Fires a DOM event named eventName on document, asynchronously through loadJavaScript.
     * eventName lands inside double quotes, so it must not contain a quote or backslash; for
     * example, "onResume" yields event.initEvent("onResume", true, true) followed by
     * document.dispatchEvent(event).
     */
    public static void publishDocumentEventToH5(WebView webview, String eventName) {
        if (webview == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("if (document.createEvent) { ")
        .append("event = document.createEvent(\"HTMLEvents\");")
        .append("event.initEvent(\"").append(eventName).append("\", true, true); ")
        .append(" } else {")
        .append("    event = document.createEventObject();")
        .append("    event.eventType = \"").append(eventName).append("\";")
        .append("  }")
        .append("").append("  event.eventName = \"").append(eventName).append("\";")
        .append("").append("  if (document.createEvent) {")
        .append("    document.dispatchEvent(event);")
        .append("} else {")
        .append("document.fireEvent(event.eventType, event);")
        .append("  }");
        // The script actually sent comes from the template, with $element fixed to document.
        String scriptResult = JS_PULISH_EVENT_TEMPLATE.replace("$eventName", eventName).replace("$element", "document");
        Log.d(TAG, scriptResult);

        loadJavaScript(webview, (JAVASCRIPT_PREFIX + scriptResult));
    }

    /**
     * msg is spliced in unquoted as the handler's argument, so it must already be a valid
     * JavaScript expression such as a JSON object literal. For example, {"a":1} becomes
     * javascript:TenvideoJSBridge._handleMessageFromQQLive({"a":1}). Exceptions from loading are
     * logged, not rethrown.
     */
    public static void publishEventToH5(WebView webview,String msg){
        if (webview == null) {
            return;
        }
        String js = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + msg + ")";
        JSAPILog.d(TAG, js);
        try {
            loadJavaScript(webview, js);
        } catch (Exception e) {
            JSAPILog.e(TAG, e);
        }
    }

    /**
     * Same as the platform overload, for the com.tencent.smtt.sdk WebView.
     */
    public static void publishEventToH5(com.tencent.smtt.sdk.WebView webView, String msg) {
        if (webView == null) {
            return;
        }
        String js = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + msg + ")";
        JSAPILog.d(TAG, js);
        try {
            loadJavaScript(webView, js);
        } catch (Exception e) {
            JSAPILog.e(TAG, e);
        }
    }
    
    // 将assets中的内容读取到字符串返回
    public static String getFromAssets(Context context, String fileName){
        // Returns the empty string on any failure, such as a missing asset or a read error.
        // Otherwise it reads into a buffer sized by available() and decodes it as UTF-8, and the
        // finally block closes the stream on both paths.
        String string = "";
        InputStream inputReader = null;
        try {
            inputReader = context.getResources().getAssets().open(fileName);
            byte[] buff = new byte[inputReader.available()];
            inputReader.read(buff);
            string = new String(buff, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(inputReader != null){
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();  
                }
            }
        } 

        return string; 

    }

	/**
	 * The try/catch keeps a missing or throwing page function from raising a script error. There
	 * is no null check here because loadJavaScript ignores a null view.
	 */
	public static void callJSFunction(WebView webView, String func){
	    JSAPILog.i(TAG, "callJSFunction " + func);
		loadJavaScript(webView, JAVASCRIPT_PREFIX + "try{" + func + "();}catch(e){}");
	}
	
	/**
	 * param is percent-encoded and passed as a single-quoted string, so the page receives it
	 * encoded; for example, "a b" arrives as 'a%20b' and the page must decode it itself.
	 */
	public static void callJSFunction(WebView webView, String func, String param){
        JSAPILog.i(TAG, "callJSFunction " + func + " param: " + param);
        loadJavaScript(webView,JAVASCRIPT_PREFIX + "try{" + func + "('" + Uri.encode(param) + "');}catch(e){}");
    }

    public static void callJSFunction(com.tencent.smtt.sdk.WebView webView, String func){
        JSAPILog.i(TAG, "callJSFunction " + func);
        loadJavaScript(webView, JAVASCRIPT_PREFIX + "try{" + func + "();}catch(e){}");
    }

    public static void callJSFunction(com.tencent.smtt.sdk.WebView webView, String func, String param){
        JSAPILog.i(TAG, "callJSFunction " + func + " param: " + param);
        loadJavaScript(webView,JAVASCRIPT_PREFIX + "try{" + func + "('" + Uri.encode(param) + "');}catch(e){}");
    }
	
	public static void reload(com.tencent.smtt.sdk.WebView webView){
	    if(webView != null){
	        webView.reload();
	    }
	}
	
	public static void reload(WebView webView){
        if(webView != null){
            webView.reload();
        }
    }

	/**
	 * Returns null when no view is given, the same as the platform overload below.
	 */
	public static String getUrl(com.tencent.smtt.sdk.WebView webView){
	    if(webView != null){
	        return webView.getUrl();
	    }
	    return null;
	}
	
	public static String getUrl(WebView webView){
        if(webView != null){
            return webView.getUrl();
        }
        return null;
    }


    /**
     * API 19 is the level at which android.webkit.WebView gained evaluateJavascript, and both
     * loadJavaScript overloads branch on it.
     */
    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Does nothing for a null view or a null or empty script. On KitKat and newer, the call is
     * posted so evaluateJavascript runs on the view's own thread whatever thread the caller is on,
     * and its result is discarded through the null callback. Older systems call loadUrl at once on
     * the caller's thread, which is why every script carries the javascript: prefix.
     */
    public static void loadJavaScript(final WebView webView, final String jsContent) {
        if (webView == null || TextUtils.isEmpty(jsContent)) {
            return;
        }
    
        if (JSApiUtils.hasKitKat()) {
            webView.post(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    if (hasKitKat()) {
                        webView.evaluateJavascript(jsContent, null);
                    } 
                }
            });
        } else {
            webView.loadUrl(jsContent);
        }
    }
    
    /**
     * Same flow for the com.tencent.smtt.sdk WebView; the branch still tests the platform SDK
     * level, not anything about the view.
     */
    public static void loadJavaScript(final com.tencent.smtt.sdk.WebView webView, final String jsContent) {
        if (webView == null || TextUtils.isEmpty(jsContent)) {
            return;
        }
        if (JSApiUtils.hasKitKat()) {
            webView.post(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    if (hasKitKat()) {
                        webView.evaluateJavascript(jsContent, null);
                    } 
                }
            });
        } else {
            webView.loadUrl(jsContent);
        }
    }
}
