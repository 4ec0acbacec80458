/*
 * Binds the layout's R.id.webView to the activity's mWebView when built, and clears it again in
 * unbind. findRequiredViewAsType throws if the view is missing or is not a WebView.
 */
package com.tencent.nbagametime.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class WebTestActivity_ViewBinding implements Unbinder {
  private WebTestActivity activity;

  @UiThread
  public WebTestActivity_ViewBinding(WebTestActivity activity, View source) {
    this.activity = activity;

    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTestActivity activity = this.activity;
    // The activity reference is cleared after the first unbind, so a second call throws instead of
    // clearing twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mWebView = null;
  }
}
