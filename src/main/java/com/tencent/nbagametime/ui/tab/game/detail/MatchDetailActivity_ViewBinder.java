/*
 * Binds a MatchDetailActivity's views by creating a MatchDetailActivity_ViewBinding, which is
 * returned as the Unbinder that later clears them.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchDetailActivity_ViewBinder implements ViewBinder<MatchDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MatchDetailActivity target, Object source) {
    return new MatchDetailActivity_ViewBinding<>(target, finder, source);
  }
}
