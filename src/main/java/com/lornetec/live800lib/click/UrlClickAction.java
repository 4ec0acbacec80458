/*
 * Opens a tapped URL in WebActivity under the "path" extra.
 */
package com.lornetec.live800lib.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lornetec.live800lib.live800sdk.ui.activity.WebActivity;

public class UrlClickAction implements ClickAction {
    @Override
    public void onLinkClick(long msgId, View clickView, String url) {
        if (null == clickView) return;
        if (TextUtils.isEmpty(url)) return;
        Context context = clickView.getContext();
        String processedUrl;
        // The prefix check is case-sensitive.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            processedUrl = url;
        } else {
            processedUrl = "http://" + url;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("path", processedUrl);
        context.startActivity(intent);
    }
}
