/*
 * Creates the Talk fragment's view binding by passing target, finder and source to
 * MatchDetailFragment_Talk_ViewBinding.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchDetailFragment_Talk_ViewBinder
    implements ViewBinder<MatchDetailFragment_Talk> {
  @Override
  public Unbinder bind(Finder finder, MatchDetailFragment_Talk target,
      Object source) {
    return new MatchDetailFragment_Talk_ViewBinding<>(target, finder, source);
  }
}
