/*
 * Butterknife entry point that creates a LatestDetailActivity_ViewBinding, which assigns the
 * activity's bound views.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestDetailActivity_ViewBinder implements ViewBinder<LatestDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, LatestDetailActivity target, Object source) {
        return new LatestDetailActivity_ViewBinding<>(target, finder, source);
    }
}
