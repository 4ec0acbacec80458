/*
 * Butter Knife factory for PushMessageActivity: bind returns a PushMessageActivity_ViewBinding,
 * which fills the activity's view fields from the given source.
 */
package com.tencent.nbagametime.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushMessageActivity_ViewBinder implements ViewBinder<PushMessageActivity> {
  @Override public Unbinder bind(Finder finder, PushMessageActivity target, Object source) {
    return new PushMessageActivity_ViewBinding<>(target, finder, source);
  }
}
