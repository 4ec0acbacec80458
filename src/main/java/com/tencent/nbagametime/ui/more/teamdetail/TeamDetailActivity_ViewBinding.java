/*
 * Wires the team detail screen's views into the activity's fields and later clears them. The
 * constructor looks up each view under the given root by id, casts it to the field's type and
 * stores it straight into the activity. The activity's view fields can therefore be used only
 * after this constructor has run. unbind drops every one of those references again and works once
 * per binding; a second call throws.
 */
package com.tencent.nbagametime.ui.more.teamdetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

/**
 * Holds the activity between construction and unbind; a null value marks the binding as already
 * cleared.
 */
public class TeamDetailActivity_ViewBinding implements Unbinder {
    private TeamDetailActivity activity;

    /**
     * Each lookup fails with an exception whose message names the field when the id is absent
     * under source or the view has another type. Any layout used with this activity must therefore
     * contain all twenty-one views.
     */
    public TeamDetailActivity_ViewBinding(TeamDetailActivity activity, View source) {
        this.activity = activity;
        // A literal id is matched exactly like an R constant, so it has to agree with the id of a
        // view in the inflated layout.
        activity.mPagerSlidingTab = Utils.findRequiredViewAsType(source, 2131297580, "field 'mPagerSlidingTab'", SlidingTabLayout.class);
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_game_detail, "field 'mViewPager'", ViewPager.class);
        activity.mBtBack = Utils.findRequiredViewAsType(source, 2131296433, "field 'mBtBack'", TextView.class);
        activity.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.new_team_logo, "field 'mTeamLogo'", NBAImageView.class);
        activity.mBtnBack = Utils.findRequiredViewAsType(source, R.id.new_team_name, "field 'mBtnBack'", TextView.class);
        activity.mTeamTitleName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_toolbar_title, "field 'mTeamTitleName'", TextView.class);
        activity.mWin = Utils.findRequiredViewAsType(source, R.id.new_team_win, "field 'mWin'", TextView.class);
        activity.mLose = Utils.findRequiredViewAsType(source, R.id.new_team_lose, "field 'mLose'", TextView.class);
        activity.mTeamRank = Utils.findRequiredViewAsType(source, R.id.new_team_rank, "field 'mTeamRank'", TextView.class);
        activity.mTeamGrade = Utils.findRequiredViewAsType(source, R.id.new_team_grade, "field 'mTeamGrade'", TextView.class);
        activity.mTeamCoach = Utils.findRequiredViewAsType(source, R.id.new_team_coach, "field 'mTeamCoach'", TextView.class);
        activity.mBtCare = Utils.findRequiredViewAsType(source, R.id.new_player_care, "field 'mBtCare'", Button.class);
        activity.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        activity.mRlChange = Utils.findRequiredViewAsType(source, R.id.collapsing_layout_match_detail, "field 'mRlChange'", CollapsingToolbarLayout.class);
        activity.mEggAnchor = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mEggAnchor'", CoordinatorLayout.class);
        activity.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296640, "field 'mFlowLayout'", FlowLayout.class);
        activity.mDetailInfoStickData = Utils.findRequiredViewAsType(source, R.id.ll_team_detail_info_stick_data, "field 'mDetailInfoStickData'", LinearLayout.class);
        activity.mDetailInfoStickPlayer = Utils.findRequiredViewAsType(source, R.id.ll_team_detail_info_stick_player, "field 'mDetailInfoStickPlayer'", LinearLayout.class);
        activity.mTopTeamContainer = Utils.findRequiredViewAsType(source, R.id.new_team_rl, "field 'mTopTeamContainer'", RelativeLayout.class);
        activity.mFlowMedia = Utils.findRequiredViewAsType(source, 2131296639, "field 'mFlowMedia'", FlowMedia2.class);
        activity.mTeamEnName = Utils.findRequiredViewAsType(source, R.id.team_english_name, "field 'mTeamEnName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local so its fields can still be cleared after the shared
        // reference is set to null.
        TeamDetailActivity target = this.activity;
        if (target == null) {
            // Reached on a repeat unbind, because the branch below nulls activity before anything
            // else.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this first makes any later unbind take the exception branch. Nulling the
            // view fields below drops the activity's hold on them, so the views can be collected
            // even while the activity object lives on.
            this.activity = null;
            target.mPagerSlidingTab = null;
            target.mViewPager = null;
            target.mBtBack = null;
            target.mTeamLogo = null;
            target.mBtnBack = null;
            target.mTeamTitleName = null;
            target.mWin = null;
            target.mLose = null;
            target.mTeamRank = null;
            target.mTeamGrade = null;
            target.mTeamCoach = null;
            target.mBtCare = null;
            target.mAppBarLayout = null;
            target.mRlChange = null;
            target.mEggAnchor = null;
            target.mFlowLayout = null;
            target.mDetailInfoStickData = null;
            target.mDetailInfoStickPlayer = null;
            target.mTopTeamContainer = null;
            target.mFlowMedia = null;
            target.mTeamEnName = null;
        }
    }
}
