/*
 * Drives the ad landing page's UI from web view navigation events. onPageStarted and
 * onPageFinished keep the title, progress, back button and error panel on AdCorePage in step, and
 * onReceivedError swaps the web view for the error page. Two flags link the callbacks. isRedirect
 * marks a URL override that arrives before the current page has finished, so the next finish
 * neither sets isLoadFinished nor ends load timing. isPageError stops a failed page's title and
 * error panel from being reset on finish. shouldOverrideUrlLoading loads http URLs in place and
 * hands other schemes to an external activity.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.WebView;

/**
 * AdCorePage 的 WebViewClient
 */
public class QADAppAdPageWebViewClient extends QADAppJsWebViewClient {

    private static final String TAG = "AdCorePageWebViewClient";

    private AdCorePage mAdCorePage;
    /**
     * Set only in shouldOverrideUrlLoading, and cleared at the end of every onPageFinished.
     */
    private boolean isRedirect;
    private boolean isPageError;

    public QADAppAdPageWebViewClient(AdCoreJsBridge mJsBridge, AdCorePage mAdCorePage) {
        super(mJsBridge);
        this.mAdCorePage = mAdCorePage;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (null != mAdCorePage.mAdQuality) {
            mAdCorePage.mAdQuality.endLoadLp();
        }
        // Set before the view is hidden, so a later onPageFinished leaves the cleared title and
        // the error panel untouched.
        isPageError = true;
        QAdLog.d(TAG, "onReceivedError: " + failingUrl);
        mAdCorePage.titleView.setText(null);
        // Load errors set type 1 here, while intercepted URLs set type 2.
        mAdCorePage.mErrorType = 1;
        mAdCorePage.showErrorPage();
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        mAdCorePage.updateProgress(0);
        mAdCorePage.isLoadFinished = false;
        // Each new page start clears the error flag, so a fresh load can restore the title and the
        // web view on finish.
        isPageError = false;
        QAdLog.d(TAG, "onPageStarted:" + url);
        mAdCorePage.titleView.setText("正在载入...");
        // Message 1003 is posted to the page's handler three seconds after every page start.
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000L);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        QAdLog.d(TAG, "onPageFinished:" + url);
        mAdCorePage.updateProgress(100);
        // If a redirect came during this load, the page is not marked finished and load timing
        // stays open until the redirected page finishes.
        if (!isRedirect) {
            mAdCorePage.isLoadFinished = true;
            if (null != mAdCorePage.mAdQuality)
                mAdCorePage.mAdQuality.endLoadLp();
        }
        isRedirect = false;

        // On KitKat a finish on about:blank also hides the back button. The check below keeps that
        // blank page's title from replacing the current one.
        if (!webView.canGoBack() || (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && "about:blank".equals(url))) {
            mAdCorePage.mImgBtnPrevious.setVisibility(View.INVISIBLE);
        }

        if (!isPageError) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT || !"about:blank".equals(url)) {
                mAdCorePage.mLastTitle = webView.getTitle();
                mAdCorePage.titleView.setText(mAdCorePage.mLastTitle);
            }
            if (mAdCorePage.mLnrError != null && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            if (webView.getVisibility() != View.VISIBLE) {
                webView.setVisibility(View.VISIBLE);
            }
        }
        // MRAID events fire on every finish once the bridge reports ready, so they can repeat
        // across navigations.
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }
        // Share info is gathered from the page only when the page has none yet. The listener turns
        // the right button on only if its Boolean tag is false and the share info validates.
        if (mAdCorePage.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    if (mAdCorePage.mImgBtnRight != null && mAdCorePage.mImgBtnRight.getTag() != null && (mAdCorePage.mImgBtnRight.getTag() instanceof Boolean)) {
                        if (!(Boolean)(mAdCorePage.mImgBtnRight.getTag()) && mAdCorePage.validateShareInfo()) {
                            mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);
                        }
                    }
                }
            });
        }
    }


    public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
        QAdLog.d(TAG, "shouldOverrideUrlLoading: " + uri);
        if (mAdCorePage.mContentView != null)
            mAdCorePage.mContentView.setPullDownText("网页由 " + mAdCorePage.getDomain(uri) + " 提供");

        // 用户点击页面内链接时，HitTestResult 的类型不为 UNKNOWN_TYPE
        WebView.HitTestResult result = webView.getHitTestResult();
        // Taps show the back button and end landing-page load timing, and other navigations skip
        // this step.
        if (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            QAdLog.d(TAG, "shouldOverrideUrlLoading CLICK ");
            mAdCorePage.mImgBtnPrevious.setVisibility(View.VISIBLE);
            if (null != mAdCorePage.mAdQuality) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        // An override before the current page has finished counts as a redirect, which also
        // suppresses the mind-click ping below.
        if (!mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }

        // Intercepted URLs are never loaded. The page shows error type 2 and the navigation is
        // consumed.
        if (AdCoreUtils.isIntercepted(uri)) {
            mAdCorePage.mErrorType = 2;
            mAdCorePage.showErrorPage();
            return true;
        }
        if (AdCoreUtils.isHttpUrl(uri)) {
            if (!isRedirect && mAdCorePage.isMindClick(uri)) {
                mAdCorePage.doMindPing();
            }
            // error页面跳转回普通页面
            if (isPageError) {
                if (mAdCorePage.mLnrError != null) {
                    mAdCorePage.mLnrError.setVisibility(View.GONE);
                }
                webView.setVisibility(View.VISIBLE);
            }

            mAdCorePage.titleView.setText("正在载入...");
            isPageError = false;
            // The URL is loaded here by hand and true is returned, so the web view never navigates
            // on its own.
            webView.loadUrl(uri);
        } else {
            try {
                final String url = mAdCorePage.makeNativeUrl(uri);
                // A null native URL from makeNativeUrl launches no external app, and the
                // navigation is simply dropped.
                if (url == null) {
                    return true;
                }

                Uri nativeuri = Uri.parse(url);
                Intent nativeIntent = new Intent(Intent.ACTION_VIEW, nativeuri);
                mAdCorePage.mContext.startActivity(nativeIntent);
            } catch (Throwable e) {
                // A failed launch, such as no activity for the scheme, is only logged.
                QAdLog.e(TAG, e);
            }
        }

        // Every path returns true, so the web view's own URL handling never runs.
        return true;
    }
}
