/*
 * Binds the activity's pager and image-view fields to the views with ids img_pager and
 * fullscreen_content. Binding fails with a message naming the field when a view is missing or has
 * the wrong type. unbind clears both fields and the held activity, and a second unbind throws
 * IllegalStateException.
 */
package com.tencent.nbagametime.ui.match.img;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;

public class SingleImgPreviewActivity_ViewBinding implements Unbinder {
    private SingleImgPreviewActivity activity;

    public SingleImgPreviewActivity_ViewBinding(SingleImgPreviewActivity activity, View source) {
        this.activity = activity;
        activity.mPager = Utils.findRequiredViewAsType(source, R.id.img_pager, "field 'mPager'", GestureCompatViewPager.class);
        activity.mImageView = Utils.findRequiredViewAsType(source, R.id.fullscreen_content, "field 'mImageView'", NBAImageView.class);
    }

    @Override
    public void unbind() {
        SingleImgPreviewActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.mPager = null;
        target.mImageView = null;
    }
}
