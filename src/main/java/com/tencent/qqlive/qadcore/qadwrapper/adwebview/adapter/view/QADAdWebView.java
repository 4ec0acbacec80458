/*
 * Adds a WebView subclass used by the ad wrapper. Every constructor removes three named JavaScript
 * interfaces on API 11 and above. The constructor that takes loadWithOverviewMode also applies the
 * layout, autoplay, mixed-content and geolocation settings. Plain URL loads get a Referer header
 * taken from the current URL. Over-scroll events are passed on to an optional handler after the
 * platform has handled them. Touch handling keeps the parent from intercepting during a gesture
 * and turns exceptions from the platform into a false result.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;

import java.util.HashMap;
import java.util.Map;

public class QADAdWebView extends WebView {
    private static final String TAG = "AdWebView";
    /**
     * This field is optional and is set through setOverScrollHandler. While it is null,
     * over-scrolls are handled only by the platform.
     */
    private OverScrollHandler overScrollHandler;

    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                          int scrollRangeX, int scrollRangeY,
                          int maxOverScrollX, int maxOverScrollY,
                          boolean isTouchEvent);
    }

    public QADAdWebView(Context context) {
        super(context);
        removeJavascriptInterface();
    }

    public QADAdWebView(Context context, boolean loadWithOverviewMode) {
        super(context);
        removeJavascriptInterface();
        // A wide viewport is always enabled here, while overview mode depends on the flag.
        getSettings().setUseWideViewPort(true);
        if(loadWithOverviewMode) {
            getSettings().setLoadWithOverviewMode(true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On JELLY_BEAN_MR1 and later, media can play without a user gesture.
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On LOLLIPOP and later, mixed HTTP and HTTPS content is always allowed.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        getSettings().setGeolocationEnabled(true);//默认支持定位
    }

    public QADAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeJavascriptInterface();
    }

    public QADAdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        removeJavascriptInterface();
    }

    public QADAdWebView(Context context, AttributeSet attrs,  int defStyle,boolean privateBrowsing) {
        super(context, attrs, defStyle,privateBrowsing);
        removeJavascriptInterface();
    }

    //非JS链接带上Referer头加载，4.4.3与4.4.4版本使用带空格的头名
    @Override
    public void loadUrl(String url) {
        // JavaScript URLs go straight to the platform with no headers.
        if(AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
        } else {
            Map<String ,String> headers = new HashMap<String ,String>();
            if(!"4.4.3".equals(Build.VERSION.RELEASE)
                    && !"4.4.4".equals(Build.VERSION.RELEASE)) {
                // The Referer is the URL shown before this navigation, which is read at call time.
                headers.put("Referer", getUrl());
            } else {
                headers.put("Referer ", getUrl());
            }
            // The header map is sent through the two-argument loadUrl, so this override is not
            // entered again.
            loadUrl(url, headers);
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        boolean ret;
        // The platform result is computed first and returned unchanged. The handler only observes
        // the same arguments.
        ret = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (overScrollHandler != null) {
            overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return ret;
    }

    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        this.overScrollHandler = overScrollHandler;
    }

    /**
     * 移除系统安全漏洞
     */
    private void removeJavascriptInterface() {
        // API level 11 is the first level with removeJavascriptInterface, so earlier versions skip
        // these removals.
        if (Build.VERSION.SDK_INT >= 11) {
            this.removeJavascriptInterface("searchBoxJavaBridge_");
            this.removeJavascriptInterface("accessibility");
            this.removeJavascriptInterface("accessibilityTraversal");
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当有touch事件是，主动请求父view不要拦截，继续由自己处理。
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN stops parents from intercepting this gesture. UP or CANCEL hands
            // interception back to them.
            requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false);
        }
        
        boolean result = false;
        try {
            // Any exception from the platform touch handling is swallowed, and the event then
            // counts as not handled.
            result = super.onTouchEvent(event);
        } catch(Exception ex) {
            result = false;
        }
        return result;
    }
    
}
