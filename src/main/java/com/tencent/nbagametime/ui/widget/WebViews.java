package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The team store tab's web view (NewTeamFragment_store's content_web). Its one caller uses only WebView's own
 * members (settings, clients, loadUrl), so it adds nothing to WebView.
 */
public class WebViews extends WebView {

    public WebViews(Context context) {
        super(context);
    }

    public WebViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
