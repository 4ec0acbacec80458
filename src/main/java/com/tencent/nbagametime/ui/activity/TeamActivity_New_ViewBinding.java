/*
 * Fills every view field of TeamActivity_New from a source through a Butter Knife Finder, and
 * clears them on unbind. All lookups happen once in the constructor. unbind nulls each field, then
 * its own target, so a second unbind throws IllegalStateException. The fields must stay
 * non-private for these direct assignments to compile.
 */
package com.tencent.nbagametime.ui.activity;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class TeamActivity_New_ViewBinding<T extends TeamActivity_New> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails when its id is missing or the view has another type. The quoted field name
   * is used in that failure's message.
   */
  public TeamActivity_New_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPagerSlidingTab = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mPagerSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager_game_detail, "field 'mViewPager'", ViewPager.class);
    // These two use findRequiredView without a type check because their fields are declared as
    // plain View.
    target.mViewNetworkError = finder.findRequiredView(source, R.id.view_network_error, "field 'mViewNetworkError'");
    target.mViewProgress = finder.findRequiredView(source, R.id.progress_view, "field 'mViewProgress'");
    target.mBtBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtBack'", TextView.class);
    target.mTeamLogo = finder.findRequiredViewAsType(source, R.id.new_team_logo, "field 'mTeamLogo'", ImageView.class);
    target.mTeamName = finder.findRequiredViewAsType(source, R.id.new_team_name, "field 'mTeamName'", TextView.class);
    target.mTeamTitleName = finder.findRequiredViewAsType(source, R.id.tv_match_detail_toolbar_title, "field 'mTeamTitleName'", TextView.class);
    target.mWin = finder.findRequiredViewAsType(source, R.id.new_team_win, "field 'mWin'", TextView.class);
    target.mLose = finder.findRequiredViewAsType(source, R.id.new_team_lose, "field 'mLose'", TextView.class);
    target.mTeamRank = finder.findRequiredViewAsType(source, R.id.new_team_rank, "field 'mTeamRank'", TextView.class);
    target.mTeamGrade = finder.findRequiredViewAsType(source, R.id.new_team_grade, "field 'mTeamGrade'", TextView.class);
    target.mTeamCoach = finder.findRequiredViewAsType(source, R.id.new_team_coach, "field 'mTeamCoach'", TextView.class);
    target.mTeamDetail = finder.findRequiredViewAsType(source, R.id.new_team_detail, "field 'mTeamDetail'", FrameLayout.class);
    target.mBtCare = finder.findRequiredViewAsType(source, R.id.new_player_care, "field 'mBtCare'", Button.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'layout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerSlidingTab = null;
    target.mViewPager = null;
    target.mViewNetworkError = null;
    target.mViewProgress = null;
    target.mBtBack = null;
    target.mTeamLogo = null;
    target.mTeamName = null;
    target.mTeamTitleName = null;
    target.mWin = null;
    target.mLose = null;
    target.mTeamRank = null;
    target.mTeamGrade = null;
    target.mTeamCoach = null;
    target.mTeamDetail = null;
    target.mBtCare = null;
    target.layout = null;

    // Dropping the reference stops this binding from keeping the activity reachable after unbind.
    this.target = null;
  }
}
