/*
 * Butter Knife binder that creates a GameFragment_Focus_ViewBinding to look up the fragment's
 * views.
 */
package com.tencent.nbagametime.ui.tab.game.myteam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameFragment_Focus_ViewBinder implements ViewBinder<GameFragment_Focus> {
  @Override
  public Unbinder bind(Finder finder, GameFragment_Focus target, Object source) {
    return new GameFragment_Focus_ViewBinding<>(target, finder, source);
  }
}
