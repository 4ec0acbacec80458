/*
 * Binds a GameFragment's views by creating a GameFragment_ViewBinding, which is returned as the
 * Unbinder that later clears them.
 */
package com.tencent.nbagametime.ui.tab.game;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameFragment_ViewBinder implements ViewBinder<GameFragment> {
  @Override
  public Unbinder bind(Finder finder, GameFragment target, Object source) {
    return new GameFragment_ViewBinding<>(target, finder, source);
  }
}
