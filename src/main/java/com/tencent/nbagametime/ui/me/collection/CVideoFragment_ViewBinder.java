/*
 * Butter Knife entry point that binds CVideoFragment by creating a CVideoFragment_ViewBinding for
 * the given target and view source.
 */
package com.tencent.nbagametime.ui.me.collection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CVideoFragment_ViewBinder implements ViewBinder<CVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, CVideoFragment target, Object source) {
        return new CVideoFragment_ViewBinding<>(target, finder, source);
    }
}
