/*
 * Opens ImageViewActivity for a tapped image, passing the URL under the "imageUrl" extra.
 */
package com.lornetec.live800lib.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lornetec.live800lib.live800sdk.ui.activity.ImageViewActivity;

public class ImageClickAction implements ClickAction {
    @Override
    public void onLinkClick(long msgId, View clickView, String imageUrl) {
        // Both guards return silently, so a null view or empty URL starts no activity.
        if (null == clickView) return;
        if (TextUtils.isEmpty(imageUrl)) return;
        // The activity is started from the tapped view's own context.
        Context context = clickView.getContext();
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }
}
