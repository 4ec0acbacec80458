package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes binding of the shop fragment to NewTeamFragment_store_ViewBinding, which finds its views
 * and is returned as the Unbinder.
 */
public final class NewTeamFragment_store_ViewBinder implements ViewBinder<NewTeamFragment_store> {
  @Override
  public Unbinder bind(Finder finder, NewTeamFragment_store target, Object source) {
    return new NewTeamFragment_store_ViewBinding<>(target, finder, source);
  }
}
