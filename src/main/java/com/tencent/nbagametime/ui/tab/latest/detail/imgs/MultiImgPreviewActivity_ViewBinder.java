/*
 * Butter Knife binder factory: bind creates a MultiImgPreviewActivity_ViewBinding that looks up
 * the activity's views from source and returns it as the Unbinder.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiImgPreviewActivity_ViewBinder implements ViewBinder<MultiImgPreviewActivity> {
    @Override public Unbinder bind(Finder finder, MultiImgPreviewActivity target, Object source) {
        return new MultiImgPreviewActivity_ViewBinding<>(target, finder, source);
    }
}
