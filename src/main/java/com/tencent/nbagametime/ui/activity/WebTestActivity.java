/*
 * Shows a shop sign-in page in a WebView and sends its links through the Alipay SDK's payment
 * interceptor. onCreate applies the WebView settings, then installs the client, then loads the
 * fixed URL. The client hands each http or https link to PayTask.payInterceptorWithUrl. If the
 * interceptor takes the link, the page is later reloaded with the return URL from the pay result.
 * Otherwise the WebView loads the link itself. Both overrides return true, so the WebView never
 * navigates on its own.
 */
package com.tencent.nbagametime.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;

public class WebTestActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected AbsPresenter createPresenter() {
        return createWebTestPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webtest);
        // Settings and the client are set before loadUrl, so the first page already runs with
        // JavaScript on and with the interceptor in place.
        initWebSettings();
        setupWebViewClient();
        mWebView.loadUrl("https://shop.example/member/ssoLogin/index.htm?cid" +
                "=YOUR_CAMPAIGN_ID&auth_token=" +
                "YOUR_AUTH_TOKEN");

    }

    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            // Runs on API 21 and up, where the request object carries the URL. The body matches
            // the String variant below.
            @Override
            @TargetApi(21)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A link that does not start with "http", such as a custom scheme, still falls
                // through to return true, so nothing loads for it.
                if (url.startsWith("http") || url.startsWith("https")) {
                    PayTask payTask = new PayTask(WebTestActivity.this);
                    // The block below runs only when the interceptor does not take the link (it
                    // returns false). The WebView then loads the plain link itself.
                    if (!payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(H5PayResultModel result) {
                            final String url = result.getReturnUrl();
                            // An empty or null return URL leaves the current page as it is after
                            // payment.
                            if (!TextUtils.isEmpty(url)) {
                                // WebView methods must be called on the UI thread, so the reload
                                // is posted there; runOnUiThread runs it at once if already on
                                // that thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(url);
                                    }
                                });
                            }
                        }
                    })) {
                        webView.loadUrl(url);
                    }
                }

                // True tells the WebView the host handled the link, so every load goes through the
                // loadUrl calls above.
                return true;
            }

            /**
             * usually < Android 5.0  (api < 21)
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Same logic as the API 21 variant, for older versions that only pass the URL
                // string.
                if (url.startsWith("http") || url.startsWith("https")) {
                    PayTask payTask = new PayTask(WebTestActivity.this);
                    if (!payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(H5PayResultModel result) {
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(url);
                                    }
                                });
                            }
                        }
                    })) {
                        webView.loadUrl(url);
                    }
                }

                return true;
            }
        });
    }

    private void initWebSettings() {
        // Takes the parent of the files directory: for example ".../app/files" cut at the last "/"
        // gives ".../app", and databaseDir becomes ".../app/databasess".
        String appCachePath = getFilesDir().getPath();
        String appCacheDir = appCachePath.substring(0, appCachePath.lastIndexOf("/"));
        String databaseDir = appCacheDir + "/databasess";

        WebSettings webSettings = mWebView.getSettings();
        // Turns off file access and access from file URLs before JavaScript is turned on.
        webSettings.setAllowFileAccess(false);
        setFileAccessFromFileUrls(webSettings, false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // RenderPriority is only set below API 18, where the setting still applies.
        if (Build.VERSION.SDK_INT < 18) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        // The database path is only set below API 19; from API 19 the WebView picks the path
        // itself and ignores this setter.
        if (Build.VERSION.SDK_INT < 19) {
            webSettings.setDatabasePath(databaseDir);
        }

        // true selects MIXED_CONTENT_COMPATIBILITY_MODE, so https pages may load some http
        // resources. Both this call and the next do nothing below API 21.
        setMixedContentMode(webSettings, true);
        setAcceptThirdPartyCookies(true);

    }

    /**
     * 设置是否Accept Third-party Cookies   for Android 5.0  (api 21)
     *
     * @param accept
     */
    public void setAcceptThirdPartyCookies(boolean accept) {
        // The cookie manager is shared by the whole process, but this setting applies only to
        // mWebView.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, accept);
        }
    }

    /**
     * 开启Https,http混合模式访问  for Android 5.0  (api 21)
     *
     * @param s
     * @param mixAccess true,支持从https加载中引用不安全http内容;false,https会拒绝所有不安全源的请求
     */
    protected void setMixedContentMode(WebSettings s, boolean mixAccess) {
        if (Build.VERSION.SDK_INT >= 21) {
            s.setMixedContentMode(mixAccess ? WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    protected static void setFileAccessFromFileUrls(WebSettings s, boolean allowAccess) {
        // JELLY_BEAN is API 16. On older versions these two setters are not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            s.setAllowFileAccessFromFileURLs(allowAccess);
            s.setAllowUniversalAccessFromFileURLs(allowAccess);
        }
    }

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    // IView: the web page shows its own loading and errors, so the screen adds none.
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    /**
     * createPresenter gets its presenter here. The method is protected so a subclass can supply
     * another WebTestPresenter.
     */
    protected WebTestPresenter createWebTestPresenter() {
        return new WebTestPresenter();
    }

}
