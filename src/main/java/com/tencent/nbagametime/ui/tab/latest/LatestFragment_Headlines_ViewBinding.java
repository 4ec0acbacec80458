/*
 * After the base binding handles the shared views, looks up the pull-to-refresh list and the
 * progress view by id as required views of the expected types. unbind reads the target before
 * calling the base unbind, then nulls both fields so the fragment stops referring to the old
 * views.
 */
package com.tencent.nbagametime.ui.tab.latest;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class LatestFragment_Headlines_ViewBinding<T extends LatestFragment_Headlines> extends BaseFragment_ViewBinding<T> {
  public LatestFragment_Headlines_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.mPtrRecyclerView = null;
    target.mProgressView = null;
  }
}
