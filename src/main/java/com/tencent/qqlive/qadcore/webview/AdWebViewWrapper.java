/*
 * Defines an abstract web view facade and a factory that picks one of two concrete
 * implementations, an X5 wrapper or a system wrapper. The choice comes from the priorChoice
 * argument, or from the loading view config's useX5 flag when no preference is given. Callers then
 * drive the page only through the abstract methods, which is why client objects are passed as
 * Object. A static flag records which kind the last successful create built, and isX5 reads it
 * back.
 */
package com.tencent.qqlive.qadcore.webview;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view.QADAdSysWebViewWrapperImpl;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppWebViewWrapperImpl;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class AdWebViewWrapper {
    /**
     * Values for create's priorChoice; any value other than X5 or SYS, not only NONE, falls
     * through to the config lookup.
     */
    public static final int PRIOR_CHOICE_NONE = 0;
    public static final int PRIOR_CHOICE_X5 = 1;
    public static final int PRIOR_CHOICE_SYS = 2;
    private static final String TAG = "AdWebViewWrapper";
    /**
     * Shared by all instances and written only after a constructor returns, so after a failed
     * create it still holds the previous result.
     */
    private static boolean isX5WebViewInUse;

    public enum AdPluginState {
        ON, ON_DEMAND, OFF
    }

    /**
     * Leaves the implementation choice to configuration.
     */
    public static AdWebViewWrapper create(Context context, boolean shouldInit) {
        return create(context, shouldInit, PRIOR_CHOICE_NONE);
    }

    /**
     * Returns null when the chosen implementation's constructor throws, and never falls back to
     * the other implementation, so callers must check for null. Example: priorChoice 2 builds the
     * system wrapper even when the config enables X5.
     */
    public static AdWebViewWrapper create(Context context, boolean shouldInit, int priorChoice) {
        boolean isConfigX5;
        if (priorChoice == PRIOR_CHOICE_SYS) {
            isConfigX5 = false;
        } else if (priorChoice == PRIOR_CHOICE_X5) {
            isConfigX5 = true;
        } else {
            isConfigX5 = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().useX5;
        }
        QAdLog.d(TAG, "create, isConfigX5: " + isConfigX5 + ", priorChoice: " + priorChoice);
        AdWebViewWrapper adWebViewWrapper = null;
        if (isConfigX5) {
            // Throwable is caught so that Errors as well as Exceptions from the constructor end in
            // a null result instead of propagating to the caller.
            try {
                adWebViewWrapper = new QADAppWebViewWrapperImpl(context, shouldInit);
                // Set after the constructor returns, so a throwing constructor leaves the flag
                // unchanged.
                isX5WebViewInUse = true;
            } catch (Throwable e) {
                QAdLog.e(TAG, "create forName x5 error." + e.getMessage());
            }
        } else {
            try {
                adWebViewWrapper = new QADAdSysWebViewWrapperImpl(context, shouldInit);
                isX5WebViewInUse = false;
            } catch (Throwable e) {
                QAdLog.e(TAG, "create forName sys error." + e.getMessage());
            }
        }
        QAdLog.d(TAG, "create, adWebViewWrapper: " + adWebViewWrapper + ", isX5WebViewInUse: " + isX5WebViewInUse);
        return adWebViewWrapper;
    }

    /**
     * Reads the static flag, so it tells which implementation the most recent successful create
     * built, which need not be this instance if another create ran since.
     */
    public boolean isX5() {
        return isX5WebViewInUse;
    }

    public abstract View getWebview();

    public abstract void reload();

    public abstract void goBack();

    public abstract void onResume();

    public abstract void onPause();

    public abstract String getUrl();

    public abstract void destroy();

    public abstract void setBuiltInZoomControls(boolean value);

    public abstract void setJavaScriptEnabled(boolean value);

    public abstract void setPluginState(AdPluginState state);

    public abstract void setDomStorageEnabled(boolean value);

    public abstract String getUserAgentString();

    public abstract void setUserAgentString(String ua);

    public abstract void setMediaPlaybackRequiresUserGesture(boolean require);

    public abstract void setDatabaseEnabled(boolean value);

    public abstract void setDatabasePath(String path);

    public abstract void setSupportMultipleWindows(boolean value);

    public abstract boolean canGoBack();

    public abstract void clearHistory();

    /**
     * Typed as Object so this abstract class names neither implementation's client classes; the
     * caller has to pass a client suited to the web view in use, which isX5 helps decide.
     */
    public abstract void setWebChromeClient(Object client);

    public abstract void setWebViewClient(Object client);

    public abstract void removeAllViews();

    public abstract void setDownloadListener(AdDownloadListener listener);

    public abstract String getHitTestResultExtra();

    public abstract boolean isHitTestResultInImageOrImageAnchor();

    public abstract void setOverScrollHandler(AdOverScrollHandler handler);

    public abstract void setAcceptThirdPartyCookies(boolean value);

    public abstract void loadUrl(String url);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public interface AdDownloadListener {
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
    }

    /**
     * Hands over-scroll arguments to the caller in a form that does not depend on either web
     * view's class.
     */
    public interface AdOverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                          int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                          int maxOverScrollY, boolean isTouchEvent);
    }
}
