/*
 * Gives ButterKnife a factory: bind builds a MeActivity_ViewBinding, which looks up every view and
 * later serves as the Unbinder.
 */
package com.tencent.nbagametime.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeActivity_ViewBinder implements ViewBinder<MeActivity> {
  @Override public Unbinder bind(Finder finder, MeActivity target,
      Object source) {
    return new MeActivity_ViewBinding<>(target, finder, source);
  }
}
