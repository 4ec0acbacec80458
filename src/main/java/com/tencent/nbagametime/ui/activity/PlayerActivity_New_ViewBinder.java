/*
 * Butter Knife factory for PlayerActivity_New: bind returns a PlayerActivity_New_ViewBinding,
 * which fills the activity's view fields from the given source.
 */
package com.tencent.nbagametime.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerActivity_New_ViewBinder implements ViewBinder<PlayerActivity_New> {
  @Override public Unbinder bind(Finder finder, PlayerActivity_New target, Object source) {
    return new PlayerActivity_New_ViewBinding<>(target, finder, source);
  }
}
