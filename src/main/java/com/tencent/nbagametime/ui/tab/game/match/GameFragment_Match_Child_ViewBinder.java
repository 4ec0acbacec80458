/*
 * Butter Knife entry point for GameFragment_Match_Child: bind returns a
 * GameFragment_Match_Child_ViewBinding that assigns the fragment's views from source.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameFragment_Match_Child_ViewBinder implements ViewBinder<GameFragment_Match_Child> {
  @Override
  public Unbinder bind(Finder finder, GameFragment_Match_Child target, Object source) {
    return new GameFragment_Match_Child_ViewBinding<>(target, finder, source);
  }
}
