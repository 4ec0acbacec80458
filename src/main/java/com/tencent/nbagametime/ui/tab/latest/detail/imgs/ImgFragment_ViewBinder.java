/*
 * Gives Butter Knife the binding object for an ImgFragment; the returned Unbinder is the
 * ImgFragment_ViewBinding that fills and later clears the fragment's view fields.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * auto-generated
 */

@SuppressWarnings("ALL")
public final class ImgFragment_ViewBinder implements ViewBinder<ImgFragment> {
    @Override
    public Unbinder bind(Finder finder, ImgFragment target, Object source) {
        return new ImgFragment_ViewBinding<>(target, finder, source);
    }
}
