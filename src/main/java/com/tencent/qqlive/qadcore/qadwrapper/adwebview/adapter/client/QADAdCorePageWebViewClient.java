/*
 * Drives an ad landing page (AdCorePage) from WebView load events. It updates the page's title,
 * progress, back button, error view and load-quality timing, and it routes every navigation
 * itself. Two flags carry state between callbacks. isPageError is set by onReceivedError and
 * cleared on page start or before an http load, and it decides whether onPageFinished restores the
 * title and shows the WebView again. isRedirect is set when a navigation arrives before the
 * current page has finished, and the next onPageFinished reads it and clears it.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 *webView加载的监听类
 */
public class QADAdCorePageWebViewClient extends QADAdCoreJsWebViewClient {
    private static final String TAG = "AdCorePageWebViewClient";
    /**
     * Set in shouldOverrideUrlLoading while mAdCorePage.isLoadFinished is false. The next
     * onPageFinished skips marking the load finished and then resets it.
     */
    private boolean isRedirect;
    /**
     * Set on a load error. While it is true, onPageFinished leaves the title, the error view and
     * the WebView visibility as they are.
     */
    private boolean isPageError;
    private AdCorePage mAdCorePage;
    

    public QADAdCorePageWebViewClient(AdCoreJsBridge adJsBridge, AdCorePage adCorePage) {
        super(adJsBridge);
        mAdCorePage = adCorePage;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Ends the landing-page load timing, clears the title and swaps the WebView for the error
        // page, so the following onPageFinished sees isPageError and does not undo this.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(mAdCorePage.mAdQuality != null) {
            mAdCorePage.mAdQuality.endLoadLp();
        }
        isPageError = true;
        QAdLog.d(TAG, "onReceivedError: " + failingUrl);
        mAdCorePage.titleView.setText(null);
        // Error type 1 marks a failed load; shouldOverrideUrlLoading uses 2 for intercepted URLs.
        mAdCorePage.mErrorType = 1;
        mAdCorePage.showErrorPage();
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Resets progress and isLoadFinished so that any navigation during this load counts as a
        // redirect.
        mAdCorePage.updateProgress(0);
        mAdCorePage.isLoadFinished = false;
        isPageError = false;
        QAdLog.d(TAG, "onPageStarted:" + url);
        mAdCorePage.titleView.setText("正在载入...");
        //3秒后向页面发送进度辅助消息
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        QAdLog.d(TAG, "onPageFinished:" + url);
        mAdCorePage.updateProgress(100);
        // Example: page A starts and redirects to B before it finishes. isRedirect is true, so A's
        // finish is skipped and the flag is cleared, and only B's finish marks the page loaded and
        // ends the timing.
        if(!isRedirect) {
            mAdCorePage.isLoadFinished = true;
            if(mAdCorePage.mAdQuality != null) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        isRedirect = false;
        // The back button is hidden when there is no history. It is also hidden on KitKat for
        // about:blank.
        if(!view.canGoBack()
                || ( Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                && "about:blank".equals(url))) {//KitKat版本加载空白页时也隐藏回退按钮
            mAdCorePage.mImgBtnPrevious.setVisibility(View.INVISIBLE);
        }

        // The title comes from the WebView only after an error-free load. Any error view that is
        // still showing is hidden and the WebView is made visible again.
        if(!isPageError) {
            if(Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT
                    || !"about:blank".equals(url)) {//KitKat版本加载空白页，则跳过
                mAdCorePage.mLastTitle = view.getTitle();
                mAdCorePage.titleView.setText(mAdCorePage.mLastTitle);
            }

            if (mAdCorePage.mLnrError != null && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }

            if(view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        // Once the JS bridge reports MRAID ready, it gets the context and the ready event again
        // after every page finish.
        if(adJsBridge != null && adJsBridge.isMraidReady()) {//通知JS初始化ready
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }

        // Share data is parsed only while the page has none yet. The helper receives that null
        // shareInfo along with the bridge and the wrapper.
        if(mAdCorePage.shareInfo == null) {
            //解析分享数据
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper,
                    new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                        //分享按钮当前未启用且分享数据有效时，启用分享按钮
                        if (mAdCorePage.mImgBtnRight != null
                                && mAdCorePage.mImgBtnRight.getTag() != null
                                && mAdCorePage.mImgBtnRight.getTag() instanceof Boolean
                                && !(Boolean) mAdCorePage.mImgBtnRight.getTag()
                                && mAdCorePage.validateShareInfo()) {
                            mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);
                        }
                }
            });
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        QAdLog.d(TAG, "shouldOverrideUrlLoading: " + url);
        if(mAdCorePage.mContentView != null) {
            mAdCorePage.mContentView.setPullDownText("网页由 " + mAdCorePage.getDomain(url)  + " 提供");
        }
        
        WebView.HitTestResult result = view.getHitTestResult();
        // Any known hit-test type is treated as a user click: the back button is shown and the
        // load timing ends.
        if(result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            QAdLog.d(TAG, "shouldOverrideUrlLoading CLICK ");
            mAdCorePage.mImgBtnPrevious.setVisibility(View.VISIBLE);
            if(mAdCorePage.mAdQuality != null) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        
        if(!mAdCorePage.isLoadFinished) {//页面未加载完成时的跳转视为重定向
            isRedirect = true;
        }

        //拦截指定域名
        if (AdCoreUtils.isIntercepted(url)) {
            //显示错误提示界面
            mAdCorePage.mErrorType = 2;
            // Intercepted URLs show error type 2 and are not loaded.
            mAdCorePage.showErrorPage();
            return true;
        }


        if(AdCoreUtils.isHttpUrl(url)) {//http,https链接直接在WebView中加载
            //非重定向时处理mind点击上报
            if(!isRedirect) {
                // The mind click ping is sent only for navigations that are not redirects.
                if(mAdCorePage.isMindClick(url)) {
                    mAdCorePage.doMindPing();
                }
            }

            // After an error, the error view is hidden and the WebView is shown again before the
            // new URL loads.
            if(isPageError) {
                if(mAdCorePage.mLnrError != null) {
                    mAdCorePage.mLnrError.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
            }

            mAdCorePage.titleView.setText("正在载入...");

            // The error flag is cleared before loading, so this load's onPageFinished can restore
            // the title.
            isPageError = false;
            view.loadUrl(url);

        } else {//非http,https就当做端内协议
            try {
                // When makeNativeUrl returns null, the navigation is consumed and nothing is
                // launched.
                String realUrl = mAdCorePage.makeNativeUrl(url);
                if (realUrl == null) {
                    return true;
                }
                Uri uri = Uri.parse(realUrl);
                Intent inner = new Intent(Intent.ACTION_VIEW, uri);
                mAdCorePage.mContext.startActivity(inner);
            } catch (Throwable ne) {
                // Any failure while parsing or starting the activity, such as having no matching
                // activity, is only logged. The method still returns true.
                QAdLog.e(TAG, ne);
            }
        }
        return true;
    }
}
