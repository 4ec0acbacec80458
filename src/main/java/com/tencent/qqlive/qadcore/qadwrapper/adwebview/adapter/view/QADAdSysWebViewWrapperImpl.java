/*
 * Implements the AdWebViewWrapper interface on top of a QADAdWebView built in the constructor.
 * Most calls pass straight to the view or its WebSettings, and each is guarded by a null check on
 * the view. Client setters take Object and apply the value only when it is the matching
 * android.webkit type. Other values are silently ignored. Some settings are applied only on new
 * enough Android versions. Listener setters wrap the wrapper's own handler types in platform or
 * QADAdWebView callbacks, and these forward only when the wrapped handler is non-null.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 *AdWebViewWrapper的实现类
 */
public class QADAdSysWebViewWrapperImpl extends AdWebViewWrapper {
    private static final String TAG = "AdWebViewWrapperImpl";
    /**
     * Created once per wrapper. getWebview returns this same instance for callers to place in a
     * layout.
     */
    private QADAdWebView webView;
    
    public QADAdSysWebViewWrapperImpl(Context context) {
        webView = new QADAdWebView(context);
    }

    public QADAdSysWebViewWrapperImpl(Context context, boolean loadWithOverviewMode) {
        // This constructor uses QADAdWebView's configuring constructor: wide viewport, optional
        // overview mode, autoplay, mixed content and geolocation.
        webView = new QADAdWebView(context, loadWithOverviewMode);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(flag);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(flag);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(flag);
        }
    }

    @Override
    public void setDatabasePath(String databasePath) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(databasePath);
        }
    }

    @Override
    public void setWebChromeClient(Object client) {
        // Objects that are not WebChromeClient instances, including null, are dropped without any
        // log.
        if (webView != null && client instanceof WebChromeClient) {
            webView.setWebChromeClient((WebChromeClient) client);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            // Goes through QADAdWebView.loadUrl, which adds a Referer header for URLs that are not
            // JavaScript.
            webView.loadUrl(url);
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(support);
        }
    }

    @Override
    public void setPluginState(AdWebViewWrapper.AdPluginState state) {
        if (webView != null) {
            WebSettings.PluginState pluginState;
            // Maps each wrapper plugin state to the platform value. Any other value, including
            // null, is logged and leaves the current setting unchanged.
            if (state == AdPluginState.OFF) {
                pluginState = WebSettings.PluginState.OFF;
            } else if (state == AdPluginState.ON) {
                pluginState = WebSettings.PluginState.ON;
            } else if (state == AdPluginState.ON_DEMAND) {
                pluginState = WebSettings.PluginState.ON_DEMAND;
            } else {
                QAdLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
                return;
            }
            webView.getSettings().setPluginState(pluginState);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean flag) {
        // Below JELLY_BEAN_MR1 this call has no effect.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(flag);
        }
    }

    @Override
    public void setWebViewClient(Object client) {
        // A client that is not a WebViewClient, such as null, leaves the current client in place.
        if (webView != null && client instanceof WebViewClient) {
            webView.setWebViewClient((WebViewClient) client);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            // Logs the full data string under a different tag before loading.
            QAdLog.d("AdJs.AdJsWebViewClient", "loadDataWithBaseURL --> baseUrl = " + baseUrl
                    + " , data = " + data + " , mimeType = " + mimeType + " , encoding = " + encoding
                    + " failUrl = " + historyUrl);
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler handler) {
        if (webView != null) {
            // Each call installs a fresh adapter and replaces any earlier handler on the view. A
            // null handler gives an adapter that does nothing.
            webView.setOverScrollHandler(new QADAdWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX,
                                         int scrollY, int scrollRangeX, int scrollRangeY,
                                         int maxOverScrollX, int maxOverScrollY,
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
        if (webView != null) {
            // Reports false when there is no view, so callers treat that case as having no
            // history.
            return webView.canGoBack();
        } else {
            return false;
        }
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public String getUserAgentString() {
        if (webView != null) {
            // Returns null when there is no view.
            return webView.getSettings().getUserAgentString();
        } else {
            return null;
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            webView.removeAllViews();
        }
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean flag) {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The global CookieManager applies the flag to this view only. Below LOLLIPOP nothing
            // changes.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, flag);
        }
    }

    @Override
    public View getWebview() {
        return webView;
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        // Also checks the settings object, which the other setters do not.
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(enabled);
        }
    }

    @Override
    public void setDownloadListener(final AdWebViewWrapper.AdDownloadListener adDownloadListener) {
        if (webView != null) {
            // Download events pass to the wrapper listener with their five arguments unchanged. A
            // null listener still installs an adapter, and that adapter ignores every download.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    if (adDownloadListener != null) {
                        adDownloadListener.onDownloadStart(
                                url,
                                userAgent,
                                contentDisposition,
                                mimetype,
                                contentLength
                        );
                    }
                }
            });
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
            if(result != null) {
                int type = result.getType();
                // True only for image and image-anchor hits. For example, a plain link hit
                // (SRC_ANCHOR_TYPE) gives false, and so does a missing view or a missing result.
                return type == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                        || type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
            }
        }
        return false;
    }

    @Override
    public String getHitTestResultExtra() {
        if (webView != null) {
            android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
            if(result != null) {
                // This is the extra from the same hit test. It is null when there is no view or no
                // result.
                return result.getExtra();
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // onPause is forwarded only from HONEYCOMB on, while onResume above has no version check.
        if (this.webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.onPause();
        }
    }
}
