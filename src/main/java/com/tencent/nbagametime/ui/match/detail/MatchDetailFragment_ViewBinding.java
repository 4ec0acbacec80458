/*
 * Links MatchDetailFragment's view fields to views inside an inflated layout and later releases
 * them. The constructor looks up each id under the given root and writes the result straight into
 * the fragment's fields, so those fields are usable only once construction returns. unbind clears
 * the same fields and the stored target, and it may run only once per instance. Both methods walk
 * the same field set, so adding a bound view means adding a line to each.
 */
package com.tencent.nbagametime.ui.match.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.match.detail.keyboard.ChatKeyboard;
import com.tencent.nbagametime.ui.widget.tablayout.CommonTabLayout;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeadersOfCount;

/**
 * Holds the fragment between construction and unbind; a null target marks this binding as
 * released.
 */
public class MatchDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as its already cleared signal.
   */
  private MatchDetailFragment target;

  /**
   * source is the root of the inflated layout, and each lookup searches its subtree by id.
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent or the view is
   * not of the requested class, so a layout missing one of these ids fails here rather than later
   * with a NullPointerException. Fields are assigned in the listed order, so a failure partway
   * leaves the earlier ones set on the fragment.
   */
  public MatchDetailFragment_ViewBinding(MatchDetailFragment target, View source) {
    // Stored before any lookup so unbind can later read it back and clear it.
    this.target = target;

    // The quoted string only feeds the error message; it should match the field name so a failure
    // points at the right member.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flow, "field 'mFlowLayout'", FlowLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_match_detail, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_md_header_bg, "field 'mIvHeaderBg'", ImageView.class);
    target.mCollapseToolBar = Utils.findRequiredViewAsType(source, R.id.collapse_tool_bar_match_detail, "field 'mCollapseToolBar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_match_detail, "field 'mToolbar'", Toolbar.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_back, "field 'mTvBack'", TextView.class);
    target.mWatchingLayout = Utils.findRequiredViewAsType(source, R.id.layout_match_detail_header_match_go_watching, "field 'mWatchingLayout'", RelativeLayout.class);
    target.mTvMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_match_date_info, "field 'mTvMatchDate'", TextView.class);
    target.mTvMatchDateNoVs = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_match_date_info_novs, "field 'mTvMatchDateNoVs'", TextView.class);
    target.mTvNoVsTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_match_title_bar, "field 'mTvNoVsTitleBar'", TextView.class);
    target.mTvToolBarMatchTeam = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_team_vs, "field 'mTvToolBarMatchTeam'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_share, "field 'mIvShare'", ImageView.class);
    target.mTvJoinLabel = Utils.findRequiredViewAsType(source, R.id.tv_md_header_join_score_label, "field 'mTvJoinLabel'", TextView.class);
    target.mTvNoVsTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_title, "field 'mTvNoVsTitle'", TextView.class);
    // These names are written as they stand on the fragment; the field name and the quoted
    // description must stay in step.
    target.btnLeftZW = Utils.findRequiredViewAsType(source, R.id.btnLeftZW, "field 'btnLeftZW'", ImageView.class);
    target.btnRightZW = Utils.findRequiredViewAsType(source, R.id.btnRightZW, "field 'btnRightZW'", ImageView.class);
    target.tvLeftPeople = Utils.findRequiredViewAsType(source, R.id.tvLeftPeople, "field 'tvLeftPeople'", TextView.class);
    target.tvRightPeople = Utils.findRequiredViewAsType(source, R.id.tvRightPeople, "field 'tvRightPeople'", TextView.class);
    // Same pattern for underscore-named fields; only the id and class decide what is bound.
    target.img_result_left = Utils.findRequiredViewAsType(source, R.id.img_result_left, "field 'img_result_left'", ImageView.class);
    target.img_result_right = Utils.findRequiredViewAsType(source, R.id.img_result_right, "field 'img_result_right'", ImageView.class);
    target.layout_result_bar = Utils.findRequiredViewAsType(source, R.id.layout_result_bar, "field 'layout_result_bar'", FrameLayout.class);
    target.progressInner = Utils.findRequiredViewAsType(source, R.id.progressInner, "field 'progressInner'", FrameLayout.class);
    target.mIvTeamLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_logo_left, "field 'mIvTeamLogoLeft'", NBAImageView.class);
    target.mIvTeamLogoLeftNoVs = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_logo_left_novs, "field 'mIvTeamLogoLeftNoVs'", NBAImageView.class);
    target.mIvTeamLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_logo_right, "field 'mIvTeamLogoRight'", NBAImageView.class);
    target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_score_left, "field 'mTvScoreLeft'", TextView.class);
    target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_score_right, "field 'mTvScoreRight'", TextView.class);
    target.mSeasonScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_season_score_left, "field 'mSeasonScoreLeft'", TextView.class);
    target.mSeasonScore = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_season_score, "field 'mSeasonScore'", TextView.class);
    target.mSeasonScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_season_score_right, "field 'mSeasonScoreRight'", TextView.class);
    // The cast class is androidx.legacy.widget.Space, so the layout must hold that class or a
    // subclass at this id. An android.widget.Space there would fail the type check.
    target.mIvTeamLogoLeftFinal = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_logo_left_final, "field 'mIvTeamLogoLeftFinal'", Space.class);
    target.mIvTeamLogoRightFinal = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_header_team_logo_right_final, "field 'mIvTeamLogoRightFinal'", Space.class);
    target.mIvDropDown = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_drop_down, "field 'mIvDropDown'", ImageView.class);
    // Uses findRequiredView with no class, so any View type at this id is accepted and the field
    // receives a plain View.
    target.mSpaceDropDownClickArea = Utils.findRequiredView(source, R.id.iv_match_detail_header_drop_down_click_area, "field 'mSpaceDropDownClickArea'");
    // Another Space from the same legacy package, under the same type rule as the two above.
    target.mLivingLayoutPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_living_placeholder, "field 'mLivingLayoutPlaceHolder'", Space.class);
    target.mLivingLayout = Utils.findRequiredViewAsType(source, R.id.layout_md_header_living_layout, "field 'mLivingLayout'", LinearLayout.class);
    target.mTvLivingLabel = Utils.findRequiredViewAsType(source, R.id.tv_md_header_living_label, "field 'mTvLivingLabel'", TextView.class);
    target.mTvLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_md_header_living_time, "field 'mTvLivingTime'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_match_start_time, "field 'mTvStartTime'", TextView.class);
    target.mEndLayout = Utils.findRequiredViewAsType(source, R.id.layout_md_header_end_layout, "field 'mEndLayout'", LinearLayout.class);
    target.mTvEndPhaseText = Utils.findRequiredViewAsType(source, R.id.tv_md_header_end_phrase_text, "field 'mTvEndPhaseText'", TextView.class);
    target.mTvWatching = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_header_match_go_watching, "field 'mTvWatching'", TextView.class);
    target.mIvWatchIcon = Utils.findRequiredViewAsType(source, R.id.iv_md_header_watch_icon, "field 'mIvWatchIcon'", ImageView.class);
    target.mLayoutBigScoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_match_detail_big_score_info, "field 'mLayoutBigScoreInfo'", LinearLayout.class);
    // Custom widget classes such as CommonTabLayout are checked like platform ones, so a layout
    // using a different tab widget fails here.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_match_detail_tabcontainer, "field 'mTablayout'", CommonTabLayout.class);
    // Bound as ChatKeyboard, the type MDUtil.updateChatKeyboardVisibility expects for its keyboard
    // argument.
    target.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_chat, "field 'mChatKeyboard'", ChatKeyboard.class);
    target.mFrameStatsLand = Utils.findRequiredViewAsType(source, R.id.match_detail_fl_of_land_space, "field 'mFrameStatsLand'", FrameLayout.class);
    target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.match_detail_all_layout, "field 'mAllLayout'", CoordinatorLayout.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_match_detail_count_land_top_select, "field 'mTopContainer'", RelativeLayout.class);
    // The two radio buttons and their group are looked up separately; the type check cannot tell
    // whether the buttons actually sit inside that group.
    target.mRbTeamOne = Utils.findRequiredViewAsType(source, R.id.rb_match_detail_count_land_team_One, "field 'mRbTeamOne'", RadioButton.class);
    target.mRbTeamTwo = Utils.findRequiredViewAsType(source, R.id.rb_match_detail_count_land_team_Two, "field 'mRbTeamTwo'", RadioButton.class);
    target.mBtChangeVertical = Utils.findRequiredViewAsType(source, R.id.bt_match_detail_change_vertical, "field 'mBtChangeVertical'", Button.class);
    target.mRadioGroupTopTeam = Utils.findRequiredViewAsType(source, R.id.rg_match_detail_team_rl_of_count_land, "field 'mRadioGroupTopTeam'", RadioGroup.class);
    // Three lookups share the TableFixHeadersOfCount type, so swapping their ids would bind the
    // wrong table without any error.
    target.mTableLeft = Utils.findRequiredViewAsType(source, R.id.table_left_match_detail_fragment, "field 'mTableLeft'", TableFixHeadersOfCount.class);
    target.mTableRight = Utils.findRequiredViewAsType(source, R.id.table_right_match_detail_fragment, "field 'mTableRight'", TableFixHeadersOfCount.class);
    target.mTableHeader = Utils.findRequiredViewAsType(source, R.id.table_header_match_detail_count_land, "field 'mTableHeader'", TableFixHeadersOfCount.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mShake = Utils.findRequiredViewAsType(source, R.id.iv_md_shake, "field 'mShake'", ImageView.class);
    target.mGuess = Utils.findRequiredViewAsType(source, R.id.iv_md_guess, "field 'mGuess'", ImageView.class);
    // Last lookup; once it succeeds, every listed field on the fragment refers to a view in
    // source.
    target.mFlowMedia = Utils.findRequiredViewAsType(source, R.id.flowMedia, "field 'mFlowMedia'", FlowMedia2.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException. Clearing this.target
   * before touching the fields means a repeat call is rejected even if the clearing below did not
   * finish.
   */
  @Override
  public void unbind() {
    MatchDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references into the view tree, so those views can be collected
    // while the fragment instance lives on. The fields must not be read again until a new binding
    // is constructed.
    target.mFlowLayout = null;
    target.mAppBarLayout = null;
    target.mIvHeaderBg = null;
    target.mCollapseToolBar = null;
    target.mToolbar = null;
    target.mTvBack = null;
    target.mWatchingLayout = null;
    target.mTvMatchDate = null;
    target.mTvMatchDateNoVs = null;
    target.mTvNoVsTitleBar = null;
    target.mTvToolBarMatchTeam = null;
    target.mIvShare = null;
    target.mTvJoinLabel = null;
    target.mTvNoVsTitle = null;
    target.btnLeftZW = null;
    target.btnRightZW = null;
    target.tvLeftPeople = null;
    target.tvRightPeople = null;
    target.img_result_left = null;
    target.img_result_right = null;
    target.layout_result_bar = null;
    // This list mirrors the constructor one for one; a field bound above but left out here would
    // keep its view reachable after unbind.
    target.progressInner = null;
    target.mIvTeamLogoLeft = null;
    target.mIvTeamLogoLeftNoVs = null;
    target.mIvTeamLogoRight = null;
    target.mTvScoreLeft = null;
    target.mTvScoreRight = null;
    target.mSeasonScoreLeft = null;
    target.mSeasonScore = null;
    target.mSeasonScoreRight = null;
    target.mIvTeamLogoLeftFinal = null;
    target.mIvTeamLogoRightFinal = null;
    target.mIvDropDown = null;
    // Cleared like the typed fields, even though it was bound without a class check.
    target.mSpaceDropDownClickArea = null;
    target.mLivingLayoutPlaceHolder = null;
    target.mLivingLayout = null;
    target.mTvLivingLabel = null;
    target.mTvLivingTime = null;
    target.mTvStartTime = null;
    target.mEndLayout = null;
    target.mTvEndPhaseText = null;
    target.mTvWatching = null;
    target.mIvWatchIcon = null;
    target.mLayoutBigScoreInfo = null;
    target.mTablayout = null;
    // After this line the keyboard field is null, so helpers that take it, such as
    // MDUtil.updateChatKeyboardVisibility, must not be called with it until the fragment is bound
    // again.
    target.mChatKeyboard = null;
    target.mFrameStatsLand = null;
    target.mAllLayout = null;
    target.mTopContainer = null;
    target.mRbTeamOne = null;
    target.mRbTeamTwo = null;
    target.mBtChangeVertical = null;
    target.mRadioGroupTopTeam = null;
    // The three table fields are cleared together, matching the three lookups above.
    target.mTableLeft = null;
    target.mTableRight = null;
    target.mTableHeader = null;
    target.mFrameLayout = null;
    target.mShake = null;
    target.mGuess = null;
    // Last field cleared; the fragment no longer reaches any bound view through these fields, and
    // this binding object holds no reference to the fragment.
    target.mFlowMedia = null;
  }
}
