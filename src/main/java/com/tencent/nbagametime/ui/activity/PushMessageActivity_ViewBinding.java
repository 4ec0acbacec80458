/*
 * Fills PushMessageActivity's seven view fields from its layout: a pull-to-refresh list, toolbar
 * texts, empty and error images and a progress view. unbind nulls them again, after which a second
 * unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class PushMessageActivity_ViewBinding<T extends PushMessageActivity> implements Unbinder {
  protected T target;

  public PushMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the quoted
    // field.
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.pushmessage_ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mBtnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    // mTvReadState takes the view with id btn_edit; renaming either side must keep them paired.
    target.mTvReadState = finder.findRequiredViewAsType(source, R.id.btn_edit, "field 'mTvReadState'", TextView.class);
    target.mNoDataView = finder.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataView'", ImageView.class);
    target.mNetErrorView = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'mNetErrorView'", ImageView.class);
    target.progressview = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'progressview'", ProgressView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrRecyclerView = null;
    target.mTvTitle = null;
    target.mBtnBack = null;
    target.mTvReadState = null;
    target.mNoDataView = null;
    target.mNetErrorView = null;
    target.progressview = null;

    this.target = null;
  }
}
