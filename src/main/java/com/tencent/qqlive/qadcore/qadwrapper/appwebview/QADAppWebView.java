/*
 * Wraps CustomWebView and keeps the inner view returned by getWebView in step with the wrapper.
 * Construction removes three named JavaScript interfaces and, for an X5 inner view, requests
 * same-layer video. Non-javascript page loads get a Referer header holding the current URL. Scroll
 * settings, background colour, layer type and touch events are applied to the inner view first and
 * then to the wrapper. Over-scroll is reported to an optional handler without changing its result.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class QADAppWebView extends CustomWebView {

    private static final String TAG = "AppWebView";
    private OverScrollHandler overScrollHandler;
    private View realWebView;

    public QADAppWebView(Context context) {
        // Delegates with webSdkType 1.
        this(context, 1);
    }

    public QADAppWebView(Context context, int webSdkType) {
        super(context, webSdkType);
        // Runs before realWebView is assigned; it works on the wrapper's own interface table.
        removeJavascriptInterface();
        // This inner view is the target of the forwarding in the setters and in onTouchEvent
        // below; it may be an X5 WebView or another View.
        realWebView = getWebView();
        setupX5WebView();
    }

    // Asks the X5 core to play in-page video on the same layer as the web content
    private void setupX5WebView() {
        if (realWebView instanceof WebView) {
            Bundle params = new Bundle();
            params.putBoolean("forceSameLayer", true);
            IX5WebViewExtension x5WebViewExtension = ((WebView)realWebView).getX5WebViewExtension();
            if (x5WebViewExtension != null) {
                x5WebViewExtension.invokeMiscMethod("setVideoParams", params);
                QAdLog.d(TAG, "setupX5WebView -> invokeMiscMethod: setVideoParams");
            }
        }
    }

    private void removeJavascriptInterface() {
        // Applied only on API 11 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void loadUrl(String url) {
        // URLs for which AdWebViewHelper.isJavascipt returns true go to the base loadUrl with no
        // headers.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            // On releases 4.4.3 and 4.4.4 the header key has a trailing space; on all others it is
            // plain "Referer". The value is the URL this view currently shows.
            if ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
                headers.put("Referer ", getUrl());
            } else {
                headers.put("Referer", getUrl());
            }
            // Uses the two-argument overload, so this method is not re-entered.
            loadUrl(url, headers);
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The handler is told of every over-scroll after the base call, whatever its outcome, and
        // cannot change the returned value.
        boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (overScrollHandler != null) {
            overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return result;
    }

    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        this.overScrollHandler = overScrollHandler;
    }

    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                          boolean isTouchEvent);
    }

    @Override
    public void setScrollContainer(boolean isScrollContainer) {
        // Each setter applies the value to the inner view first, then to the wrapper; with no
        // inner view, only the wrapper changes.
        if (realWebView != null) {
            realWebView.setScrollContainer(isScrollContainer);
            QAdLog.d(TAG, "setScrollContainer: " + isScrollContainer);
        }
        super.setScrollContainer(isScrollContainer);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        if (realWebView != null) {
            realWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
            QAdLog.d(TAG, "setVerticalScrollBarEnabled: " + verticalScrollBarEnabled);
        }
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        if (realWebView != null) {
            realWebView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
            QAdLog.d(TAG, "setHorizontalScrollBarEnabled: " + horizontalScrollBarEnabled);
        }
        super.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (realWebView != null) {
            realWebView.setBackgroundColor(color);
            QAdLog.d(TAG, "setBackgroundColor: " + color);
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        if (realWebView != null) {
            realWebView.setLayerType(layerType, paint);
            QAdLog.d(TAG, "setLayerType: " + layerType);
        }
        super.setLayerType(layerType, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (realWebView != null) {
            // An X5 WebView gets the event through super_onTouchEvent, any other inner view
            // through onTouchEvent; only the wrapper's own handling decides the return value.
            if (realWebView instanceof WebView) {
                ((WebView) realWebView).super_onTouchEvent(ev);
            } else {
                realWebView.onTouchEvent(ev);
            }
            QAdLog.d(TAG, "onTouchEvent: " + ev);
        }
        return super.onTouchEvent(ev);
    }
}
