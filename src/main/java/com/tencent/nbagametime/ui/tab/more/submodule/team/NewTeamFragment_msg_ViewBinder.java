/*
 * Creates the view binding for a NewTeamFragment_msg, handing the finder, target and source
 * straight to NewTeamFragment_msg_ViewBinding.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTeamFragment_msg_ViewBinder implements ViewBinder<NewTeamFragment_msg> {
  @Override
  public Unbinder bind(Finder finder, NewTeamFragment_msg target, Object source) {
    return new NewTeamFragment_msg_ViewBinding<>(target, finder, source);
  }
}
