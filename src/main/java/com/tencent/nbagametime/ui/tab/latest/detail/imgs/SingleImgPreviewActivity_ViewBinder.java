/*
 * Factory called by Butter Knife: bind builds a SingleImgPreviewActivity_ViewBinding, which fills
 * mPager from source, and returns it for later unbinding.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleImgPreviewActivity_ViewBinder implements ViewBinder<SingleImgPreviewActivity> {
    @Override
    public Unbinder bind(Finder finder, SingleImgPreviewActivity target, Object source) {
        return new SingleImgPreviewActivity_ViewBinding<>(target, finder, source);
    }
}
