/*
 * Adds MRAID reporting to the cache-aware JS client. Page start, finish and load errors are
 * relayed to the helper's handler, and so is the decision on whether to override a URL load. The
 * helper's loaded flag tracks whether the current page has finished.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.graphics.Bitmap;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.smtt.sdk.WebView;

public class QADAppMraidWebViewClient extends QADAppJsWebViewClient {
    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    /**
     * With ignoreH5 true, or with no rich media config, h5Resources stays null, so only the bridge
     * and the external client can intercept requests.
     */
    public QADAppMraidWebViewClient(AdCoreJsBridge adJsBridge, AdCoreMraidWebViewHelper adCoreMraidWebViewHelper, boolean ignoreH5) {
        super(adJsBridge);
        this.mAdCoreMraidWebViewHelper = adCoreMraidWebViewHelper;
        if (!ignoreH5 && QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
            setH5Resources(QAdCommonConfigManager.shareInstance().getRichMediaConfig().h5Resource);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mAdCoreMraidWebViewHelper != null) {
            // Cleared at every page start and set again in onPageFinished.
            mAdCoreMraidWebViewHelper.loaded = false;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageStarted(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every finished page, before the helper is checked.
        view.setFocusableInTouchMode(true);
        if (mAdCoreMraidWebViewHelper != null) {
            mAdCoreMraidWebViewHelper.loaded = true;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageFinished(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mAdCoreMraidWebViewHelper != null) {
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewReceivedError(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns false when no helper or handler is set, so the web view loads the URL itself;
        // neither super nor the external client is consulted here.
        boolean override = false;
        if (mAdCoreMraidWebViewHelper != null) {
            if (mAdCoreMraidWebViewHelper.handler != null) {
                override = mAdCoreMraidWebViewHelper.handler.webViewShouldOverrideUrlLoading(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
            }
        }
        return override;
    }
}
