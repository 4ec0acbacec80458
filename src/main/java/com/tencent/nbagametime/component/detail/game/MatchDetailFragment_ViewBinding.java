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
 * again on unbind; the target is held only between construction and unbind.
 */
public final class MatchDetailFragment_ViewBinding implements Unbinder {

  private MatchDetailFragment target;

  /**
   * Every field is filled here from the same source view, so each id below must exist in the
   * layout inflated for this fragment.
   */
  @UiThread
  public MatchDetailFragment_ViewBinding(MatchDetailFragment target, View source) {
    this.target = target;

    // This id comes from the com.midavel.live800lib resource class, not the app's own R, so the layout
    // must include that library's view id.
    target.mFlowLayout = Utils.b(source, com.midavel.live800lib.R.id.flow_layout, "field 'mFlowLayout'",
        ContentStateLayout.class);
    target.mAppBarLayout = Utils.b(source, R.id.app_bar_match_detail, "field 'mAppBarLayout'",
        AppBarLayout.class);
    target.mIvHeaderBg = Utils.b(source, R.id.iv_md_header_bg, "field 'mIvHeaderBg'",
        ImageView.class);
    target.mCollapseToolBar = Utils.b(source, R.id.collapse_tool_bar_match_detail,
        "field 'mCollapseToolBar'",
        CollapsingToolbarLayout.class);
    target.mToolbar = Utils.b(source, R.id.toolbar_match_detail, "field 'mToolbar'", Toolbar.class);
    target.mTvBack = Utils.b(source, R.id.tv_match_detail_back, "field 'mTvBack'", TextView.class);
    target.mWatchingLayout = Utils
        .b(source, R.id.layout_match_detail_header_match_go_watching, "field 'mWatchingLayout'",
            RelativeLayout.class);
    target.tvBigScore = Utils.b(source, R.id.tvBigScore, "field 'tvBigScore'", TextView.class);
    target.mTvMatchDate = Utils
        .b(source, R.id.tv_match_detail_header_match_date_info, "field 'mTvMatchDate'",
            TextView.class);
    target.mTvMatchDateNoVs = Utils
        .b(source, R.id.tv_match_detail_header_match_date_info_novs, "field 'mTvMatchDateNoVs'",
            TextView.class);
    target.mTvNoVsTitleBar = Utils.b(source, R.id.tv_match_title_bar, "field 'mTvNoVsTitleBar'",
        TextView.class);
    target.mTvToolBarMatchTeam = Utils
        .b(source, R.id.tv_match_detail_team_vs, "field 'mTvToolBarMatchTeam'", TextView.class);
    target.mIvShare = Utils.b(source, R.id.iv_match_detail_share, "field 'mIvShare'", ImageView.class);
    target.mTvJoinLabel = Utils
        .b(source, R.id.tv_md_header_join_score_label, "field 'mTvJoinLabel'", TextView.class);
    target.mTvNoVsTitle = Utils.b(source, R.id.tv_match_title, "field 'mTvNoVsTitle'", TextView.class);
    target.progressInner = Utils
        .b(source, R.id.progressInner, "field 'progressInner'", FrameLayout.class);
    target.mIvTeamLogoLeft = Utils.b(source, R.id.iv_match_detail_header_team_logo_left,
        "field 'mIvTeamLogoLeft'",
        NBAImageView.class);
    target.mIvTeamLogoLeftNoVs = Utils.b(source, R.id.iv_match_detail_header_team_logo_left_novs,
        "field 'mIvTeamLogoLeftNoVs'", NBAImageView.class);
    target.mIvTeamLogoRight = Utils.b(source, R.id.iv_match_detail_header_team_logo_right,
        "field 'mIvTeamLogoRight'",
        NBAImageView.class);
    target.mTvScoreLeft = Utils
        .b(source, R.id.iv_match_detail_header_team_score_left, "field 'mTvScoreLeft'",
            TextView.class);
    target.mTvScoreRight = Utils
        .b(source, R.id.iv_match_detail_header_team_score_right, "field 'mTvScoreRight'",
            TextView.class);
    target.mSeasonScoreLeft = Utils.b(source, R.id.tv_match_detail_header_season_score_left,
        "field 'mSeasonScoreLeft'", TextView.class);
    target.mSeasonScore =
            Utils.b(source, R.id.tv_match_detail_header_season_score, "field 'mSeasonScore'",
                    TextView.class);
    target.mSeasonScoreRight =
            Utils.b(source, R.id.tv_match_detail_header_season_score_right, "field 'mSeasonScoreRight'",
                    TextView.class);
    // Despite the logo-style names, these two ids are bound as Space, so the layout must declare
    // Space widgets there and the fields must accept Space.
    target.mIvTeamLogoLeftFinal = Utils.b(source, R.id.iv_match_detail_header_team_logo_left_final,
        "field 'mIvTeamLogoLeftFinal'", Space.class);
    target.mIvTeamLogoRightFinal = Utils.b(source, R.id.iv_match_detail_header_team_logo_right_final,
        "field 'mIvTeamLogoRightFinal'", Space.class);
    target.mIvDropDown = Utils
        .b(source, R.id.iv_match_detail_drop_down, "field 'mIvDropDown'", ImageView.class);
    // This one alone uses findViewById directly, which yields null when the id is absent, so code
    // reading mSpaceDropDownClickArea must tolerate null.
    target.mSpaceDropDownClickArea = source
        .findViewById(R.id.iv_match_detail_header_drop_down_click_area);
    // Bound as Space; the layout must declare this id with that widget type.
    target.mLivingLayoutPlaceHolder = Utils.b(source, R.id.iv_match_detail_living_placeholder,
        "field 'mLivingLayoutPlaceHolder'", Space.class);
    target.mLivingLayout = Utils
        .b(source, R.id.layout_md_header_living_layout, "field 'mLivingLayout'",
            LinearLayout.class);
    target.mTvLivingLabel = Utils
        .b(source, R.id.tv_md_header_living_label, "field 'mTvLivingLabel'", TextView.class);
    target.mTvLivingTime = Utils
        .b(source, R.id.tv_md_header_living_time, "field 'mTvLivingTime'", TextView.class);
    target.mTvStartTime = Utils
        .b(source, R.id.tv_match_detail_header_match_start_time, "field 'mTvStartTime'",
            TextView.class);
    target.mEndLayout = Utils
        .b(source, R.id.layout_md_header_end_layout, "field 'mEndLayout'", LinearLayout.class);
    target.mTvEndPhaseText = Utils
        .b(source, R.id.tv_md_header_end_phrase_text, "field 'mTvEndPhaseText'", TextView.class);
    target.mTvWatching = Utils.b(source, R.id.tv_match_detail_header_match_go_watching,
        "field 'mTvWatching'",
        TextView.class);
    target.mIvWatchIcon = Utils
        .b(source, R.id.iv_md_header_watch_icon, "field 'mIvWatchIcon'", ImageView.class);

    target.mLayoutBigScoreInfo = Utils.b(source, R.id.ll_match_detail_big_score_info,
            "field 'mLayoutBigScoreInfo'", LinearLayout.class);
    target.mTablayout = Utils
        .b(source, R.id.tablayout_match_detail_tabcontainer, "field 'mTablayout'",
            MagicIndicator.class);
    target.mAllLayout = Utils.b(source, R.id.match_detail_all_layout, "field 'mAllLayout'",
        CoordinatorLayout.class);
    target.mFrameLayout = Utils.b(source, R.id.root_layout, "field 'mFrameLayout'",
        FrameLayout.class);
    target.mFlowMedia = Utils.b(source, R.id.flow_media_view, "field 'mFlowMedia'",
        FlowMedia2.class);
    // The id is named like a frame layout but is bound as ViewPager2, so the layout must declare a
    // ViewPager2 under this id.
    target.viewPager2 = Utils
        .b(source, R.id.framelayout_match_detail_container, "field 'viewPager2'",
            ViewPager2.class);
  }

  /**
   * Call once per binding; a second call throws IllegalStateException because the target reference
   * is already gone.
   */
  @Override
  public void unbind() {
    MatchDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before touching any field means a repeated or concurrent second call
    // fails at the null check.
    this.target = null;

    // Clearing every bound field lets the fragment outlive its view without holding the old view
    // tree; any field added to the constructor must also be cleared here.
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
