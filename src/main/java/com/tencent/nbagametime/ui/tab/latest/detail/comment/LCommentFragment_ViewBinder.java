/*
 * Binds a LCommentFragment's views for the binding library by creating a
 * LCommentFragment_ViewBinding from target, finder and source, which also serves as its unbinder.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LCommentFragment_ViewBinder implements ViewBinder<LCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, LCommentFragment target, Object source) {
    return new LCommentFragment_ViewBinding<>(target, finder, source);
  }
}
