/*
 * ButterKnife entry point that binds a CollectionActivity by creating a
 * CollectionActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.tencent.nbagametime.ui.me.collection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionActivity_ViewBinder implements ViewBinder<CollectionActivity> {
  @Override public Unbinder bind(Finder finder, CollectionActivity target, Object source) {
    return new CollectionActivity_ViewBinding<>(target, finder, source);
  }
}
