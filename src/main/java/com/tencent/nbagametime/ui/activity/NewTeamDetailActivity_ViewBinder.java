/*
 * Butter Knife factory for NewTeamDetailActivity: bind returns a
 * NewTeamDetailActivity_ViewBinding, which fills the activity's view fields from the given source.
 */
package com.tencent.nbagametime.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTeamDetailActivity_ViewBinder implements ViewBinder<NewTeamDetailActivity> {
  @Override public Unbinder bind(Finder finder, NewTeamDetailActivity target, Object source) {
    return new NewTeamDetailActivity_ViewBinding<>(target, finder, source);
  }
}
