/*
 * Lets ButterKnife bind views into LatestFragment_Information: bind builds a
 * LatestFragment_Information_ViewBinding, which fills the fragment's view fields and is returned
 * as the Unbinder that later clears them.
 */
package com.tencent.nbagametime.ui.tab.latest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestFragment_Information_ViewBinder
        implements ViewBinder<LatestFragment_Information> {
    @Override
    public Unbinder bind(Finder finder, LatestFragment_Information target, Object source) {
        return new LatestFragment_Information_ViewBinding<>(target, finder, source);
    }

}
