/*
 * Butter Knife binding that fills and clears the detail fragment's four view fields.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.article;

import android.widget.ImageView;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class LDetailFragment_ViewBinding<T extends LDetailFragment> extends BaseFragment_ViewBinding<T> {
  public LDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup passes the field name as a label for Butter Knife's error when a required view
    // of that id and type is missing from the layout.
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mNoDataView = finder.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataView'", ImageView.class);
    target.mNetErrorView = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'mNetErrorView'", ImageView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its view fields can still be nulled after the base class
    // unbinds.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the fragment's references to the views after unbinding.
    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mNetErrorView = null;
    target.mProgressView = null;
  }
}
