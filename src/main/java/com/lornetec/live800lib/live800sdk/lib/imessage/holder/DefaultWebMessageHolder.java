/*
 * Binds a chat cell that shows a web page inside an embedded WebView. Each bind sizes the view
 * from the screen width and loads the message's URL only when the view is not already showing that
 * URL. A new WebViewClient keeps the very first navigation inside this view and leaves later ones
 * to the WebView. Touches on the page are all consumed, and each finger lift reports a
 * product-link click to the IConfig. JavaScript, DOM storage and app cache settings are reapplied
 * on every bind.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultWebMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.SizeUtils;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class DefaultWebMessageHolder extends IHolder<DefaultWebMessage> {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void bind(BaseViewHolder holder, final DefaultWebMessage message, final IConfig iConfig, List<IMessage> allMessageList) {
        Context context = holder.convertView.getContext();
        RelativeLayout messageLayout = (RelativeLayout) holder.getView(SdkConstants.id.message_layout);
        final WebView webView = (WebView) holder.getView(SdkConstants.id.web_view);

        // The height is half the screen width, with a floor of 150dp. At density 3, a 1080px
        // screen gives 540px, which is above the 450px floor and is kept. A 720px screen gives
        // 360px, which is raised to 450px. The width is the screen width minus 80dp.
        int screenWidth = DisplayUtil.getScreenWidth();
        int webHeight = screenWidth / 2;
        if (webHeight < SizeUtils.dp2px(context, 150)) {
            webHeight = SizeUtils.dp2px(context, 150);
        }
        // The existing params from the inflated layout are edited in place and then set back so
        // the new size takes effect.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = screenWidth - SizeUtils.dp2px(context, 80);
        params.height = webHeight;
        webView.setLayoutParams(params);
        // The URL is loaded while the WebView has no history or was last loaded for another URL,
        // so binding a view that already shows this message's page does not reload it.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (webBackForwardList == null || webBackForwardList.getSize() == 0
                || !String.valueOf(message.getUrl()).equals(webView.getTag())) {
            // The tag stores the loaded URL through String.valueOf, so a null URL is stored as
            // "null" and still compares equal on the next bind.
            webView.setTag(String.valueOf(message.getUrl()));
            webView.loadUrl(message.getUrl());
        }

        // This is a static, process-wide switch, turned on only when the host app is built
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // A new client is installed on every bind and replaces the one left by an earlier message
        // on a recycled view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Once the view has any history, returning false lets the WebView load the link
                // itself. Before that, the link is loaded into this view explicitly and true marks
                // it as handled. Below Lollipop the method returns false.
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                if (webBackForwardList != null && webBackForwardList.getSize() != 0) {
                    return false;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same history rule as the request-based overload, for the String callback.
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                if (webBackForwardList != null && webBackForwardList.getSize() != 0) {
                    return false;
                }

                view.loadUrl(url);
                return true;
            }
        });

        // Returning true for every event means the WebView never gets the touches. The page cannot
        // be scrolled or tapped, and every lift, including the end of a drag, fires
        // onClickProductLink.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        iConfig.onClickProductLink();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return true;
            }
        });
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //是否支持缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // With the wide viewport off, the page is laid out at the view's own width.
        settings.setUseWideViewPort(false);
        //是否使用overview mode加载页面
        settings.setLoadWithOverviewMode(true);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);

        // DOM storage lets the page's scripts use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
    }

}
