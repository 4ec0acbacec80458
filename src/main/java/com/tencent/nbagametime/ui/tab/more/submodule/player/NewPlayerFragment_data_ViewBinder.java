/*
 * Implements ButterKnife's ViewBinder for NewPlayerFragment_data by returning a new
 * NewPlayerFragment_data_ViewBinding, passing the target, finder and source through unchanged.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewPlayerFragment_data_ViewBinder
    implements ViewBinder<NewPlayerFragment_data> {
  @Override
  public Unbinder bind(final Finder finder, final NewPlayerFragment_data target,
      Object source) {
    return new NewPlayerFragment_data_ViewBinding<>(target, finder, source);
  }
}
