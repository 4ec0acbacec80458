/*
 * Butter Knife entry point for TeamActivity_New: bind hands target, finder and source to a new
 * TeamActivity_New_ViewBinding, which does every lookup.
 */
package com.tencent.nbagametime.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamActivity_New_ViewBinder implements ViewBinder<TeamActivity_New> {
  @Override public Unbinder bind(Finder finder, TeamActivity_New target, Object source) {
    return new TeamActivity_New_ViewBinding<>(target, finder, source);
  }
}
