/*
 * Assigns the fragment's image and progress fields by view id after the base fragment's binding
 * has run, and fails if either view is absent or has another type. unbind sets both to null, so
 * the fragment keeps no reference to these views afterwards.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.GestureImageView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

/**
 * auto-generated
 */

@SuppressWarnings("ALL")
public class ImgFragment_ViewBinding<T extends ImgFragment> extends BaseFragment_ViewBinding<T> {
    public ImgFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mImageIv = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageIv'", GestureImageView.class);
        target.mProgress = finder.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgress'", ProgressView.class);
    }

    @Override public void unbind() {
        T target = this.target;

        super.unbind();

        target.mImageIv = null;
        target.mProgress = null;
    }
}
