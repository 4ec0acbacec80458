/*
 * Adapts the AdWebViewWrapper contract onto a QADAppWebView built on the com.tencent.smtt.sdk
 * WebView, so ad code can drive that view without touching the smtt types. Each call is forwarded
 * to the view or its WebSettings and usually logged, and each is guarded by a null check on the
 * view, so with no view, setters do nothing and queries return false or null. Client and listener
 * arguments typed as Object or as the wrapper's own interfaces are either type-checked or wrapped
 * in small adapters before reaching the view. The constructor picks the view through isSupportX5,
 * which returns true here, so the smtt path is the one taken.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QADAppWebViewWrapperImpl extends AdWebViewWrapper {

    private static final String TAG = "QADAppWebViewWrapperImpl";
    /**
     * Assigned only in the constructor; the constructor either sets it or throws, and nothing here
     * reassigns it.
     */
    private QADAppWebView webView;

    public QADAppWebViewWrapperImpl(Context context) {
        this(context, false);
    }

    public QADAppWebViewWrapperImpl(Context context, boolean webViewHardware) {
        boolean isSupportX5 = isSupportX5();
        if (isSupportX5) {
            webView = new QADAppWebView(context, 1);
        } else {
            // Reached only if isSupportX5 is overridden to return false; the object is then never
            // created, so no wrapper exists without a view.
            throw new UnsupportedOperationException("can't find class: com.tencent.qqlive.module.jsapi.webview.CustomWebView");
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enable) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(enable);
            QAdLog.d(TAG, "setJavaScriptEnabled: " + enable);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enable) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(enable);
            QAdLog.d(TAG, "setDomStorageEnabled: " + enable);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enable) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(enable);
            QAdLog.d(TAG, "setDatabaseEnabled: " + enable);
        }
    }

    @Override
    public void setDatabasePath(String path) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(path);
            QAdLog.d(TAG, "setDatabasePath: " + path);
        }
    }

    /**
     * The client arrives as Object to keep smtt types out of the base contract; anything that is
     * not an smtt WebChromeClient, null included, is dropped without a log.
     */
    @Override
    public void setWebChromeClient(Object webChromeClient) {
        if (webView != null && webChromeClient instanceof WebChromeClient) {
            webView.setWebChromeClient((WebChromeClient) webChromeClient);
            QAdLog.d(TAG, "setWebChromeClient");
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            QAdLog.d(TAG, "loadUrl: " + url);
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(support);
            QAdLog.d(TAG, "setSupportMultipleWindows: " + support);
        }
    }

    @Override
    public void setPluginState(AdWebViewWrapper.AdPluginState state) {
        if (webView != null) {
            // Maps the wrapper's plugin enum onto the smtt one value by value; a null or unmapped
            // state logs an error and returns before the settings are touched.
            WebSettings.PluginState pluginState;
            if (state == AdWebViewWrapper.AdPluginState.OFF) {
                pluginState = WebSettings.PluginState.OFF;
            } else if (state == AdWebViewWrapper.AdPluginState.ON) {
                pluginState = WebSettings.PluginState.ON;
            } else if (state == AdWebViewWrapper.AdPluginState.ON_DEMAND) {
                pluginState = WebSettings.PluginState.ON_DEMAND;
            } else {
                QAdLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
                return;
            }
            webView.getSettings().setPluginState(pluginState);
            QAdLog.d(TAG, "setPluginState");
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        // Skipped without a log below API 17, leaving the view's default for media gestures.
        if (webView != null &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(require);
            QAdLog.d(TAG, "setMediaPlaybackRequiresUserGesture: " + require);
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        // As with the chrome client, a null or non-smtt client is ignored and the current client
        // stays in place.
        if (webView != null && webViewClient instanceof WebViewClient) {
            webView.setWebViewClient((WebViewClient) webViewClient);
            QAdLog.d(TAG, "setWebViewClient");
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            QAdLog.d(TAG, "loadDataWithBaseURL: " + baseUrl);
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler handler) {
        if (webView != null) {
            // A new adapter replaces any earlier one on each call; passing a null handler installs
            // an adapter that forwards nothing rather than removing the old handler.
            webView.setOverScrollHandler(new QADAppWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                         int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                         boolean isTouchEvent) {
                    if (handler != null) {
                        handler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                                maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public boolean canGoBack() {
        // False when there is no view, so callers fall through to their own back handling.
        return webView != null && webView.canGoBack();
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
            QAdLog.d(TAG, "goBack");
        }
    }

    @Override
    public String getUserAgentString() {
        // Null with no view; callers must handle a missing user agent.
        if (webView != null) {
            return webView.getSettings().getUserAgentString();
        }
        return null;
    }

    @Override
    public void setUserAgentString(String userAgentString) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgentString);
            QAdLog.d(TAG, "setUserAgentString: " + userAgentString);
        }
    }

    @Override
    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            webView.removeAllViews();
            QAdLog.d(TAG, "removeAllViews");
        }
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
            QAdLog.d(TAG, "clearHistory");
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            QAdLog.d(TAG, "destroy");
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
            QAdLog.d(TAG, "reload");
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // Needs API 21 or later and needs the inner view from getWebView to be an smtt WebView,
        // because the smtt CookieManager singleton applies third-party cookie acceptance per view;
        // if either check fails, nothing changes and nothing is logged.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View innerWebView = webView.getWebView();
            if (innerWebView instanceof WebView) {
                CookieManager.getInstance().setAcceptThirdPartyCookies((WebView) innerWebView, accept);
            }
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enable) {
        // Also guards against null settings, which the other setters here do not check.
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(enable);
        }
    }

    @Override
    public void setDownloadListener(final AdWebViewWrapper.AdDownloadListener adDownloadListener) {
        if (webView != null) {
            // Same adapter pattern as the overscroll handler: the five download arguments are
            // passed on unchanged and in the same order, and a null listener makes downloads reach
            // no one.
            webView.setDownLoadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    if (null != adDownloadListener) {
                        adDownloadListener.onDownloadStart(s, s1, s2, s3, l);
                    }
                }
            });
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            // True only for the two image hit types; a plain link, text or unknown hit gives
            // false, as does a null result.
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result != null) {
                int type = result.getType();
                return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
            }
        }
        return false;
    }

    @Override
    public String getHitTestResultExtra() {
        if (webView != null) {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result != null) {
                // Returns whatever extra the current hit test carries, or null with no view or no
                // result.
                return result.getExtra();
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            QAdLog.d(TAG, "onResume");
        }
    }

    @Override
    public void onPause() {
        // Gated at API 11 while onResume is not, so below that level resume is forwarded but pause
        // is not.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
            QAdLog.d(TAG, "onPause");
        }
    }

    @Override
    public View getWebview() {
        // Returns the QADAppWebView wrapper itself, not the inner view that
        // setAcceptThirdPartyCookies looks up.
        return webView;
    }

    /**
     * Called from the constructor before the view exists; public and non-final, so a subclass can
     * override it to make construction throw.
     */
    public boolean isSupportX5() {
        return true;
    }
}
