/*
 * Shows a playoff web page in a WebView, loading the URL that start puts in the "playoffUrl"
 * extra. initData reads that extra, sets up the WebView and installs two clients. The chrome
 * client hides the progress spinner once loading passes halfway. The web client replaces the
 * WebView with an error image when loading fails, and tapping that image restores the loading
 * state and loads the same URL again. The lifecycle callbacks pause, resume and destroy the
 * WebView along with the activity.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.playoffsvs;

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
    private WebView webView;
    private ImageView backButton;
    private ImageView errorImage;
    private ProgressView progressView;
    private String playoffUrl;

    /**
     * The extra key must match the one initData reads back, and a null URL is stored as given.
     */
    public static void start(Context context, String playoffUrl) {
        Intent intent = new Intent(context, PlayoffPictureActivity.class);
        intent.putExtra("playoffUrl", playoffUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playoff_picture);
    }

    @Override
    public void initViews() {
        // initData uses every one of these views, so they must be looked up before it runs.
        webView = findViewById(R.id.playoffWeb);
        backButton = findViewById(R.id.btn_back);
        errorImage = findViewById(R.id.iv_error);
        progressView = findViewById(R.id.progress_view);
    }

    @Override
    public void initData() {
        super.initData();
        playoffUrl = getIntent().getStringExtra("playoffUrl");
        setClickListeners(backButton, errorImage);

        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms it out to fit the screen, and JavaScript lets the loaded page run its scripts.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        progressView.setVisibility(View.VISIBLE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner goes away at 50 percent, not 100, so a report of 30 keeps it on
                // screen, while the first report of 50 or more hides it as the rest of the page
                // keeps loading.
                if (newProgress >= 50) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document switches to the error image, so a failing
                // image or script inside the page leaves the page visible.
                if (request.isForMainFrame()) {
                    progressView.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older callback form carries no request, so every error it reports switches
                // to the error image.
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressView.setVisibility(View.GONE);
                errorImage.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(playoffUrl);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == backButton) {
            onBackPressed();
        } else if (v == errorImage) {
            // A retry restores the visibility that the first load started with and reloads the URL
            // read in initData.
            errorImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            webView.loadUrl(playoffUrl);
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause and resumed after it.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        AdobeCount.getInstance().trackPlayoffPicture();
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again, so this runs last.
        webView.destroy();
        super.onDestroy();
    }
}
