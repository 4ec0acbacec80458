/*
 * Butter Knife factory that creates the view binding for a fragment instance and its source.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTeamFragment_match_ViewBinder implements ViewBinder<NewTeamFragment_match> {
  @Override
  public Unbinder bind(Finder finder, NewTeamFragment_match target, Object source) {
    return new NewTeamFragment_match_ViewBinding<>(target, finder, source);
  }
}
