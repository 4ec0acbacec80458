/*
 * Butter Knife binding for SingleImgPreviewActivity: the constructor stores the required img_pager
 * view in mPager, which must be a GestureCompatViewPager, and unbind nulls it and the target.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;

public class SingleImgPreviewActivity_ViewBinding<T extends SingleImgPreviewActivity> implements Unbinder {
    protected T target;

    public SingleImgPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mPager = finder.findRequiredViewAsType(source, R.id.img_pager, "field 'mPager'", GestureCompatViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPager = null;

        this.target = null;
    }
}
