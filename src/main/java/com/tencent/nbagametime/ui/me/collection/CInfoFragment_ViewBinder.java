/*
 * Gives ButterKnife a binder that creates a CInfoFragment_ViewBinding to bind a CInfoFragment's
 * views from the given source.
 */
package com.tencent.nbagametime.ui.me.collection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CInfoFragment_ViewBinder implements ViewBinder<CInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, CInfoFragment target, Object source) {
    return new CInfoFragment_ViewBinding<>(target, finder, source);
  }
}
