/*
 * Answers the page's JavaScript prompts through AdCoreJsBridge and turns alerts into toasts.
 * onCustomJsPrompt passes the prompt message to the bridge and confirms the prompt with the
 * bridge's reply, which makes the prompt a synchronous call channel; without a bridge the parent
 * handles it. Outside debug builds, alerts become long toasts and are confirmed at once, so the
 * script is not left waiting.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.widget.Toast;

import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

public class QADAppJsWebChromeClient extends MttInjectedChromeClient {

    private static final String TAG = "AdJs.AppJsWebChromeClient";

    private AdCoreJsBridge adJsBridge;

    public QADAppJsWebChromeClient(AdCoreJsBridge adJsBridge) {
        // All three of the parent's constructor arguments are null, and prompt handling here
        // relies on adJsBridge instead.
        super(null,null,null);
        this.adJsBridge = adJsBridge;
    }

    @Override
    public boolean onCustomJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult promptResult) {
        QAdLog.i(TAG, "request:" + message);
        if (adJsBridge != null) {
            String response = adJsBridge.invokeJavascriptInterface(message);
            QAdLog.i(TAG, "response:" + response);
            promptResult.confirm(response);
            return true;
        } else {
            return super.onCustomJsPrompt(webView, url, message, defaultValue, promptResult);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // 非debug模式下不弹alert框，只进行Toast；debug模式下alert依然正常弹出
        if (!QADUtilsConfig.isDebug()) {
            Toast.makeText(QADUtilsConfig.getAppContext(), message, Toast.LENGTH_LONG).show();
            // Confirming unblocks the page's alert call, because returning true means this client
            // owns the dialog.
            jsResult.confirm();
            return true;
        } else {
            return super.onJsAlert(webView, url, message, jsResult);
        }
    }
}
