/*
 * Shows the web page at the URL passed in the playoffUrl extra inside a WebView, with a progress
 * view while it loads and a retry image when the main page fails. initData configures the WebView
 * and starts the load, the error callbacks swap the page for the retry image, and a retry click
 * restores the page and reloads the same URL. Pause, resume and destroy are forwarded to the
 * WebView.
 */
package com.tencent.nbagametime.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class PlayoffPictureActivity extends BaseActivity {


    /**
     * Read once in initData and reused by every retry.
     */
    private String url;
    WebView webView;
    ImageView retryButton;
    ProgressView progressView;

    private ImageView backButton;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayoffPictureActivity.class);
        intent.putExtra("playoffUrl", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playoff_picture);
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        backButton = (ImageView) findViewById(R.id.back_button);
        retryButton = (ImageView) findViewById(R.id.retry_button);
        progressView = (ProgressView) findViewById(R.id.progress_view);

    }


    @Override
    public void initData() {
        super.initData();
        url = getIntent().getStringExtra("playoffUrl");
        setClickListeners(backButton, retryButton);
        // Wide viewport with overview mode scales the page to fit the screen width; JavaScript is
        // enabled as well.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        progressView.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress view is hidden once loading reaches 50 percent, before the page has
                // fully loaded.
                if (newProgress >= 50) {
                    progressView.setVisibility(View.GONE);
                }
            }      
        });
        webView.setWebViewClient(new WebViewClient() {

            // The request-based callback also reports failed subresources, so only a failed main
            // frame swaps the page for the retry button.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    progressView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == backButton) {
            onBackPressed();
        } else if (view == retryButton) {
            // Undoes the error state and shows the progress view again before reloading the same
            // url.
            retryButton.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onPause() {
        // Pauses the WebView before the activity's own pause; onResume resumes it after the
        // activity's.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Calls AdobeCount's trackPlayoffPicture on every resume, not only on the first showing.
        AdobeCount.getInstance().trackPlayoffPicture();

    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy; it must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
