/*
 * Assigns the fragment's four view fields after the base binding has run, and sets them back to
 * null on unbind.
 */
package com.tencent.nbagametime.ui.tab.video;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class VideoTeamFragment_ViewBinding<T extends VideoTeamFragment> extends BaseFragment_ViewBinding<T> {
  public VideoTeamFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: a missing id or a view of another type fails with the quoted field
    // name.
    target.mIvAddFocus = finder.findRequiredViewAsType(source, R.id.iv_add_focus, "field 'mIvAddFocus'", ImageView.class);
    target.mLyNoTeam = finder.findRequiredViewAsType(source, R.id.ly_no_team, "field 'mLyNoTeam'", LinearLayout.class);
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_focus_team, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), so the fields below are cleared on this target whatever the
    // base unbind resets.
    T target = this.target;

    super.unbind();

    target.mIvAddFocus = null;
    target.mLyNoTeam = null;
    target.mPtrRecyclerView = null;
    target.mProgressView = null;
  }
}
