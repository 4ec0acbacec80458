/*
 * Fills the view fields of one MatchDetailFragment from an inflated layout and later clears them
 * again. The constructor looks up each id under the given source view, checks its type and stores
 * it straight into the fragment's field, so the fragment must expose these fields and the layout
 * must already be inflated. All lookups but one are required: a missing id or a wrong type stops
 * construction with an exception naming the field. unbind() nulls the same fields so the fragment
 * no longer references the old views, and it may run only once per binding.
 */
package com.tencent.nbagametime.component.detail.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.tencent.nbagametime.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the match detail layout's views into fields of one MatchDetailFragment and clears them
 * again on unbind; the target is held only between construction and unbind. The ids are those of
 * the fragment's @BindView fields (this binding was generated for an earlier form with other ids).
 */
public final class MatchDetailFragment_ViewBinding implements Unbinder {

  /**
   * Fragment whose fields are filled; it is non-null from construction until unbind() runs and
   * null afterwards, which is how a repeated unbind is detected.
   */
  private MatchDetailFragment target;

  /**
   * Must run on the main thread, after the layout holding every id below has been inflated into
   * source; source is only read during the constructor and is not kept.
   */
  @UiThread
  public MatchDetailFragment_ViewBinding(MatchDetailFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the exception message if the id is
    // missing or the view has another type, so a crash names the field to fix in the layout or in
    // the fragment.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_flow_layout, "field 'mFlowLayout'",
        ContentStateLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'",
        AppBarLayout.class);
    target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'",
        ImageView.class);
    target.mCollapseToolBar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar,
        "field 'mCollapseToolBar'",
        CollapsingToolbarLayout.class);
    // Toolbar here is the AndroidX appcompat class, not the platform one, so the view under this
    // id must be that class or a subclass, or the type check fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mWatchingLayout = Utils
        .findRequiredViewAsType(source, R.id.rl_watching_layout, "field 'mWatchingLayout'",
            RelativeLayout.class);
    target.tvBigScore = Utils.findRequiredViewAsType(source, R.id.tv_big_score, "field 'tvBigScore'", TextView.class);
    target.mTvMatchDate = Utils
        .findRequiredViewAsType(source, R.id.tv_date, "field 'mTvMatchDate'",
            TextView.class);
    target.mTvMatchDateNoVs = Utils
        .findRequiredViewAsType(source, R.id.tv_date_no_vs, "field 'mTvMatchDateNoVs'",
            TextView.class);
    target.mTvNoVsTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvNoVsTitleBar'",
        TextView.class);
    target.mTvToolBarMatchTeam = Utils
        .findRequiredViewAsType(source, R.id.tv_match_team_toolbar, "field 'mTvToolBarMatchTeam'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvJoinLabel = Utils
        .findRequiredViewAsType(source, R.id.tv_join_label, "field 'mTvJoinLabel'", TextView.class);
    target.mTvNoVsTitle = Utils.findRequiredViewAsType(source, R.id.riv_team_logo_left_no_vs, "field 'mTvNoVsTitle'", TextView.class);
    target.progressInner = Utils
        .findRequiredViewAsType(source, R.id.fl_progress_inner, "field 'progressInner'", FrameLayout.class);
    target.mIvTeamLogoLeft = Utils.findRequiredViewAsType(source, R.id.riv_team_logo_left,
        "field 'mIvTeamLogoLeft'",
        NBAImageView.class);
    target.mIvTeamLogoLeftNoVs = Utils.findRequiredViewAsType(source, R.id.riv_team_logo_left_no_vs_small,
        "field 'mIvTeamLogoLeftNoVs'", NBAImageView.class);
    target.mIvTeamLogoRight = Utils.findRequiredViewAsType(source, R.id.riv_team_logo_right,
        "field 'mIvTeamLogoRight'",
        NBAImageView.class);
    target.mTvScoreLeft = Utils
        .findRequiredViewAsType(source, R.id.tv_goal_left, "field 'mTvScoreLeft'",
            TextView.class);
    target.mTvScoreRight = Utils
        .findRequiredViewAsType(source, R.id.tv_goal_right, "field 'mTvScoreRight'",
            TextView.class);
    target.mSeasonScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_season_score_left,
        "field 'mSeasonScoreLeft'", TextView.class);
    target.mSeasonScore =
            Utils.findRequiredViewAsType(source, R.id.tv_season_score, "field 'mSeasonScore'",
                    TextView.class);
    target.mSeasonScoreRight =
            Utils.findRequiredViewAsType(source, R.id.tv_season_score_right, "field 'mSeasonScoreRight'",
                    TextView.class);
    target.mIvTeamLogoLeftFinal = Utils.findRequiredViewAsType(source, R.id.riv_team_logo_left_final,
        "field 'mIvTeamLogoLeftFinal'", Space.class);
    target.mIvTeamLogoRightFinal = Utils.findRequiredViewAsType(source, R.id.riv_team_logo_right_final,
        "field 'mIvTeamLogoRightFinal'", Space.class);
    target.mIvDropDown = Utils
        .findRequiredViewAsType(source, R.id.iv_dropdown, "field 'mIvDropDown'", ImageView.class);
    // Unlike the others, this lookup is optional: plain findViewById yields null when the layout
    // lacks the id, so any code using mSpaceDropDownClickArea has to allow for null.
    target.mSpaceDropDownClickArea = source
        .findViewById(R.id.space_drop_down_click_area);
    target.mLivingLayoutPlaceHolder = Utils.findRequiredViewAsType(source, R.id.startTimePlaceHolder,
        "field 'mLivingLayoutPlaceHolder'", Space.class);
    target.mLivingLayout = Utils
        .findRequiredViewAsType(source, R.id.ll_live_layout, "field 'mLivingLayout'",
            LinearLayout.class);
    target.mTvLivingLabel = Utils
        .findRequiredViewAsType(source, R.id.tv_living_label, "field 'mTvLivingLabel'", TextView.class);
    target.mTvLivingTime = Utils
        .findRequiredViewAsType(source, R.id.tv_living_time, "field 'mTvLivingTime'", TextView.class);
    target.mTvStartTime = Utils
        .findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'",
            TextView.class);
    target.mEndLayout = Utils
        .findRequiredViewAsType(source, R.id.ll_end_layout, "field 'mEndLayout'", LinearLayout.class);
    target.mTvEndPhaseText = Utils
        .findRequiredViewAsType(source, R.id.tv_end_phase_text, "field 'mTvEndPhaseText'", TextView.class);
    target.mTvWatching = Utils.findRequiredViewAsType(source, R.id.tv_watching,
        "field 'mTvWatching'",
        TextView.class);
    target.mIvWatchIcon = Utils
        .findRequiredViewAsType(source, R.id.iv_watch, "field 'mIvWatchIcon'", ImageView.class);

    // The remaining lookups do not depend on one another, so their order can change freely; only
    // the set of ids and types must match the layout.
    target.mLayoutBigScoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_big_score_info,
            "field 'mLayoutBigScoreInfo'", LinearLayout.class);
    target.mTablayout = Utils
        .findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'",
            MagicIndicator.class);
    target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mAllLayout'",
        CoordinatorLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_inner, "field 'mFrameLayout'",
        FrameLayout.class);
    // The type check accepts the requested class or any subclass, so a view extending FlowMedia2
    // in the layout binds here as well.
    target.mFlowMedia = Utils.findRequiredViewAsType(source, R.id.mFlowMedia, "field 'mFlowMedia'",
        FlowMedia2.class);
    target.viewPager2 = Utils
        .findRequiredViewAsType(source, R.id.view_pager_2, "field 'viewPager2'",
            ViewPager2.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the binding drops its own
    // reference first while the nulling below still reaches the fragment.
    MatchDetailFragment target = this.target;
    if (target == null) {
      // A second call finds target already null and fails loudly instead of doing nothing, which
      // exposes a double unbind in the fragment's lifecycle handling.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled here, including the optional drop-down click
    // area, so the fragment keeps no views of a destroyed layout; a field added to the constructor
    // needs a matching line here.
    target.mFlowLayout = null;
    target.mAppBarLayout = null;
    target.mIvHeaderBg = null;
    target.mCollapseToolBar = null;
    target.mToolbar = null;
    target.mTvBack = null;
    target.mWatchingLayout = null;
    target.tvBigScore = null;
    target.mTvMatchDate = null;
    target.mTvMatchDateNoVs = null;
    target.mTvNoVsTitleBar = null;
    target.mTvToolBarMatchTeam = null;
    target.mIvShare = null;
    target.mTvJoinLabel = null;
    target.mTvNoVsTitle = null;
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
    target.mAllLayout = null;
    target.mFrameLayout = null;
    target.mFlowMedia = null;
    target.viewPager2 = null;
  }
}
