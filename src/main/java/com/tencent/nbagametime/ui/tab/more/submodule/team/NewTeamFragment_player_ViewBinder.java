/*
 * Creates the view binding for a NewTeamFragment_player, passing the finder, target and source
 * straight to NewTeamFragment_player_ViewBinding.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTeamFragment_player_ViewBinder implements ViewBinder<NewTeamFragment_player> {
  @Override
  public Unbinder bind(Finder finder, NewTeamFragment_player target, Object source) {
    return new NewTeamFragment_player_ViewBinding<>(target, finder, source);
  }
}
