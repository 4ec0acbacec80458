/*
 * Butter Knife entry point for LCommentListActivity: bind returns a new
 * LCommentListActivity_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LCommentListActivity_ViewBinder implements ViewBinder<LCommentListActivity> {
  @Override
  public Unbinder bind(Finder finder, LCommentListActivity target, Object source) {
    return new LCommentListActivity_ViewBinding<>(target, finder, source);
  }
}
