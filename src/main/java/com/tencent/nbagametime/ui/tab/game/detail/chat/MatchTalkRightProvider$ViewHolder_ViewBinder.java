/*
 * Hands ButterKnife a factory for right-side chat rows: bind wraps the holder, finder and root
 * view in a MatchTalkRightProvider$ViewHolder_ViewBinding, whose constructor does every view
 * lookup.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class MatchTalkRightProvider$ViewHolder_ViewBinder implements ViewBinder<MatchTalkRightProvider.ViewHolder> {

  @Override
  public Unbinder bind(Finder finder, MatchTalkRightProvider.ViewHolder target, Object source) {
    return new MatchTalkRightProvider$ViewHolder_ViewBinding<MatchTalkRightProvider.ViewHolder>(target, finder, source);
  }
}
