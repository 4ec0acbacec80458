/*
 * Lets ButterKnife bind views into LatestFragment_SocialMedia: bind builds a
 * LatestFragment_SocialMedia_ViewBinding, which fills the view fields and is returned as the
 * Unbinder that clears them.
 */
package com.tencent.nbagametime.ui.tab.latest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestFragment_SocialMedia_ViewBinder
        implements ViewBinder<LatestFragment_SocialMedia> {
    @Override
    public Unbinder bind(Finder finder, LatestFragment_SocialMedia target, Object source) {
        return new LatestFragment_SocialMedia_ViewBinding<>(target, finder, source);
    }

}
