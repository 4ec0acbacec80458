/*
 * Butter Knife entry point that creates the view binding for the detail fragment.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LDetailFragment_ViewBinder implements ViewBinder<LDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LDetailFragment target, Object source) {
    return new LDetailFragment_ViewBinding<>(target, finder, source);
  }
}
