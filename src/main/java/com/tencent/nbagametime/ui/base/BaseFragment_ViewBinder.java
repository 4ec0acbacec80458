/*
 * Creates a BaseFragment_ViewBinding for the target when ButterKnife binds a BaseFragment, and
 * returns it as the Unbinder that later clears the fields.
 */
package com.tencent.nbagametime.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
