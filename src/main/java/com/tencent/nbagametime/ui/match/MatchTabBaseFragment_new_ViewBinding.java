/*
 * Binds the eight view fields of MatchTabBaseFragment_new. The constructor looks up each id in the
 * given root view and assigns the cast result directly to the fragment, and unbind sets the same
 * eight fields back to null. Seven lookups are required and throw if the view is missing or has
 * the wrong type; one is optional. The fields are valid only between construction and unbind.
 */
package com.tencent.nbagametime.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MatchTabBaseFragment_new_ViewBinding implements Unbinder {
  private MatchTabBaseFragment_new target;

  public MatchTabBaseFragment_new_ViewBinding(MatchTabBaseFragment_new target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    // This is an optional lookup: if the layout has no such id, mFocusTeamRv is set to null
    // instead of throwing, so any code that uses it must check for null first.
    target.mFocusTeamRv = Utils.findOptionalViewAsType(source, R.id.rv_match_myteam_header_teams, "field 'mFocusTeamRv'", RecyclerView.class);
    target.mIvMatchHistory = Utils.findRequiredViewAsType(source, R.id.iv_match_sticky_header_left, "field 'mIvMatchHistory'", ImageView.class);
    target.mTvMatchHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_match_sticky_header_date, "field 'mTvMatchHeaderInfo'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.img_date, "field 'mIvDate'", ImageView.class);
    target.mIvMatchFuture = Utils.findRequiredViewAsType(source, R.id.iv_match_sticky_header_right, "field 'mIvMatchFuture'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_match_data, "field 'mViewPager'", ViewPager.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_sticky_header, "field 'mLayoutHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchTabBaseFragment_new target = this.target;
    // Copying the target to a local and then clearing this.target makes a repeated unbind throw at
    // the next check instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mFocusTeamRv = null;
    target.mIvMatchHistory = null;
    target.mTvMatchHeaderInfo = null;
    target.mIvDate = null;
    target.mIvMatchFuture = null;
    target.mViewPager = null;
    target.mLayoutHeader = null;
  }
}
