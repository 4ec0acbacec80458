/*
 * Wraps script text in a "javascript:" URL and loads it into an ad web view on the main thread. It
 * also checks whether a string starts with that scheme, ignoring case and surrounding whitespace.
 */
package com.tencent.qqlive.qadcore.utility;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdWebViewHelper {

    private static final String TAG = "AdWebViewHelper";
    private static final String JAVASCRIPT_PREFIX = "javascript:";

    public static void injectJavaScript(final AdWebViewWrapper webViewWrapper, final String script) {
        QAdLog.d(TAG, "injectJavaScript, script: " + script + " , AdWebViewWrapper = " + webViewWrapper);
        if(webViewWrapper == null) {
            return;
        }

        final String impressUrl = JAVASCRIPT_PREFIX + script;

        // Handler bound to the main looper, so loadUrl runs on the UI thread whichever thread
        // calls this; the method returns before the script is loaded, and loadUrl errors are only
        // logged.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    webViewWrapper.loadUrl(impressUrl);
                    QAdLog.i(TAG, "injectScript:" + impressUrl);
                } catch (Throwable throwable) {
                    QAdLog.i(TAG, "injectScript with error:" + throwable);
                }
            }

        });

    }

    public static boolean isJavascipt(final String value) {
        String trimmed = value.trim();
        // Example: "  javascript:" passes both length checks (13 > 11 and 11 >= 11) and matches,
        // while a bare "javascript:" fails the first check.
        return value.length() > JAVASCRIPT_PREFIX.length() && trimmed.length() >= JAVASCRIPT_PREFIX.length() && trimmed.substring(0, JAVASCRIPT_PREFIX.length()).toLowerCase().equals(JAVASCRIPT_PREFIX);
    }

}
