/*
 * Binds the six views of LatestFragment_Focus by resource id after the base binding has handled
 * the inherited ones, and unbind releases them again. Each lookup uses findRequiredViewAsType,
 * which fails when the id is missing or the view has another type; the description string names
 * the field in that failure. The ids match the @BindView annotations on the fragment's fields, so
 * a field added there needs a matching line in both the constructor and unbind.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class LatestFragment_Focus_ViewBinding<T extends LatestFragment_Focus>
    extends BaseFragment_ViewBinding<T> {
  public LatestFragment_Focus_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvAddFocus = finder.findRequiredViewAsType(source, R.id.iv_add_focus, "field 'mIvAddFocus'", ImageView.class);
    target.mLyNoTeam = finder.findRequiredViewAsType(source, R.id.ly_no_team, "field 'mLyNoTeam'", LinearLayout.class);
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    target.mNoDataHalfView = finder.findRequiredViewAsType(source, R.id.iv_nodata_half, "field 'mNoDataHalfView'", ImageView.class);
    target.mErrorHalfView = finder.findRequiredViewAsType(source, R.id.iv_error_half, "field 'mErrorHalfView'", ImageView.class);
  }

  /**
   * Keeps a local copy of target before super.unbind() runs, then nulls each field bound in the
   * constructor so the fragment keeps no views after its layout is gone.
   */
  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mIvAddFocus = null;
    target.mLyNoTeam = null;
    target.mPtrRecyclerView = null;
    target.mProgressView = null;
    target.mNoDataHalfView = null;
    target.mErrorHalfView = null;
  }
}
