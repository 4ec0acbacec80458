/*
 * Gives ButterKnife a binder that binds a CImgFragment's views by creating a
 * CImgFragment_ViewBinding for the given target and source.
 */
package com.tencent.nbagametime.ui.me.collection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CImgFragment_ViewBinder implements ViewBinder<CImgFragment> {
  @Override
  public Unbinder bind(Finder finder, CImgFragment target, Object source) {
    return new CImgFragment_ViewBinding<>(target, finder, source);
  }
}
