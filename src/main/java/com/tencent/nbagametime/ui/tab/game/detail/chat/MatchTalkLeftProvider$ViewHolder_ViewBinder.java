/*
 * Hands ButterKnife a factory for left-side chat rows: bind wraps the holder, finder and root view
 * in a MatchTalkLeftProvider$ViewHolder_ViewBinding, whose constructor does every view lookup.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class MatchTalkLeftProvider$ViewHolder_ViewBinder implements ViewBinder<MatchTalkLeftProvider.ViewHolder> {

  @Override
  public Unbinder bind(Finder finder, MatchTalkLeftProvider.ViewHolder target, Object source) {
    return new MatchTalkLeftProvider$ViewHolder_ViewBinding<MatchTalkLeftProvider.ViewHolder>(target, finder, source);
  }
}
