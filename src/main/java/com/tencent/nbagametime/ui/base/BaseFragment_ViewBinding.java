/*
 * Looks up the fragment's error, no-data and placeholder views in the source and stores them on
 * the BaseFragment; unbind nulls the same three fields.
 */
package com.tencent.nbagametime.ui.base;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The optional lookups leave the field null when the layout lacks that view, so fragment code
    // must null-check these two.
    target.mNetErrorView = finder.findOptionalViewAsType(source, R.id.iv_error, "field 'mNetErrorView'", ImageView.class);
    target.mNoDataView = finder.findOptionalViewAsType(source, R.id.iv_nodata, "field 'mNoDataView'", ImageView.class);
    target.mPlaceHolderView = finder.findRequiredView(source, R.id.in_placeholder_layout, "");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNetErrorView = null;
    target.mNoDataView = null;
    target.mPlaceHolderView = null;

    this.target = null;
  }
}
