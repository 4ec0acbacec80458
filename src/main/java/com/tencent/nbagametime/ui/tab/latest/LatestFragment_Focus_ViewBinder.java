/*
 * Hands LatestFragment_Focus its view binding by returning a new LatestFragment_Focus_ViewBinding
 * for the given target and source.
 */
package com.tencent.nbagametime.ui.tab.latest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestFragment_Focus_ViewBinder implements ViewBinder<LatestFragment_Focus> {
  @Override public Unbinder bind(Finder finder, LatestFragment_Focus target, Object source) {
    return new LatestFragment_Focus_ViewBinding<>(target, finder, source);
  }
}
