/*
 * Binds the MatchTabBaseFragment view fields from an inflated view tree and clears them again. The
 * constructor looks up each id and casts the view to the field's type. Every field except
 * mFocusTeamRv is required. mFocusTeamRv is optional and stays null when the layout lacks
 * rv_match_myteam_header_teams. unbind nulls every field and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.match;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.FadeInTextView;

public class MatchTabBaseFragment_ViewBinding implements Unbinder {
  private MatchTabBaseFragment target;

  public MatchTabBaseFragment_ViewBinding(MatchTabBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error message.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTvBackTodayUp = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_back_today_up, "field 'mTvBackTodayUp'", FadeInTextView.class);
    target.mTvBackTodayDown = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_back_today_down, "field 'mTvBackTodayDown'", FadeInTextView.class);
    // The list id comes from com.jalmetec.function.R, not the app's own R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalmetec.function.R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mIvRefreshBtn = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_refresh_btn, "field 'mIvRefreshBtn'", ImageButton.class);
    target.mFocusTeamRv = Utils.findOptionalViewAsType(source, R.id.rv_match_myteam_header_teams, "field 'mFocusTeamRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchTabBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes a repeat call fail the null
    // check above.
    this.target = null;

    target.mFlowLayout = null;
    target.mTvBackTodayUp = null;
    target.mTvBackTodayDown = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.mIvRefreshBtn = null;
    target.mFocusTeamRv = null;
  }
}
