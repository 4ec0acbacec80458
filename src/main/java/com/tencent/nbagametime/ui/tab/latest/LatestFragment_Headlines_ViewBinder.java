/*
 * Lets ButterKnife bind this fragment: bind builds a ViewBinding that fills the target's view
 * fields from the source and returns it as the Unbinder.
 */
package com.tencent.nbagametime.ui.tab.latest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestFragment_Headlines_ViewBinder implements ViewBinder<LatestFragment_Headlines> {
  @Override public Unbinder bind(Finder finder, LatestFragment_Headlines target, Object source) {
    return new LatestFragment_Headlines_ViewBinding<>(target, finder, source);
  }
}
