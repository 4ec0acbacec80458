/*
 * Fills LCommentListActivity's view fields by looking up their ids in source through the Finder,
 * and sets them back to null on unbind. The constructor has to run before the activity uses those
 * fields, and unbind may be called only once.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment.detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class LCommentListActivity_ViewBinding<T extends LCommentListActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups are done here, so every field is set by the time the binding is returned.
   */
  public LCommentListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup raises an error that names the field when the id is missing or the view
    // has a different type.
    target.mBackBtn = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", TextView.class);
    target.mShareBtn = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareBtn'", ImageView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTv'", TextView.class);
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    target.mInputLayout = finder.findRequiredViewAsType(source, R.id.vg_footer, "field 'mInputLayout'", LinearLayout.class);
    // Optional lookups leave these two fields null when the layout lacks the ids, which matches
    // their @Nullable annotation.
    target.mNetErrorView = finder.findOptionalViewAsType(source, R.id.iv_error, "field 'mNetErrorView'", ImageView.class);
    target.mNoDataView = finder.findOptionalViewAsType(source, R.id.iv_nodata, "field 'mNoDataView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mShareBtn = null;
    target.mTitleTv = null;
    target.mPtrRecyclerView = null;
    target.mProgressView = null;
    target.mInputLayout = null;
    target.mNetErrorView = null;
    target.mNoDataView = null;

    // Dropping the reference is what marks the binding as cleared.
    this.target = null;
  }
}
