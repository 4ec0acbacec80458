/*
 * Connects WebView load events to an MRAID helper. It keeps the helper's loaded flag in step with
 * page start and finish, and it forwards start, finish, error and URL-override calls to the
 * helper's handler together with the helper's wrapper. Each forward checks for null first, so a
 * missing helper or handler turns the MRAID part into a no-op while the superclass callbacks still
 * run.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidWebViewHelper;

/**
 * 为mraid服务的 WebViewClient
 */
public class QADMraidWebViewClient extends QADAdCoreJsWebViewClient {
    /**
     * This helper is optional: its loaded flag and its handler are touched only when it is
     * non-null.
     */
    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    /**
     * @param adJsBridge 广告js桥.
     * @param adCoreMraidWebViewHelper
     * @param intercept 为true时不设置本地h5资源
     */
    public QADMraidWebViewClient(AdCoreJsBridge adJsBridge,
                                 AdCoreMraidWebViewHelper adCoreMraidWebViewHelper, boolean intercept) {
        super(adJsBridge);
        mAdCoreMraidWebViewHelper = adCoreMraidWebViewHelper;
        
        // When intercept is false, the h5 resources from the rich-media config are handed to the
        // superclass. If the config manager or its rich-media config is null, none are set.
        if(!intercept) {
            // 使用富媒体配置中的h5资源
            if(QAdCommonConfigManager.shareInstance() != null
                    && QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
                setH5Resources(QAdCommonConfigManager.shareInstance().getRichMediaConfig().h5Resource);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (null != mAdCoreMraidWebViewHelper) {
            // loaded is false from page start until onPageFinished sets it back to true.
            mAdCoreMraidWebViewHelper.loaded = false;
            if (null != mAdCoreMraidWebViewHelper.handler) {
                mAdCoreMraidWebViewHelper.handler
                        .webViewPageStarted(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Focusable-in-touch-mode is set on every finish, whether or not a helper is present.
        view.setFocusableInTouchMode(true);
        if (null != mAdCoreMraidWebViewHelper) {
            mAdCoreMraidWebViewHelper.loaded = true;
            if (null != mAdCoreMraidWebViewHelper.handler) {
                mAdCoreMraidWebViewHelper.handler
                        .webViewPageFinished(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error is forwarded only when both the helper and its handler exist. The superclass
        // still receives it first.
        if (null != mAdCoreMraidWebViewHelper && null != mAdCoreMraidWebViewHelper.handler) {
            mAdCoreMraidWebViewHelper.handler.webViewReceivedError(
                    mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Defaults to false, so without a helper or handler the WebView loads the URL itself.
        // Otherwise the handler's answer decides.
        boolean shouldOverrideUrlLoading = false;
        if (null != mAdCoreMraidWebViewHelper && null != mAdCoreMraidWebViewHelper.handler) {
            shouldOverrideUrlLoading = mAdCoreMraidWebViewHelper.handler.webViewShouldOverrideUrlLoading(
                    mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
        }
        return shouldOverrideUrlLoading;
    }
}
