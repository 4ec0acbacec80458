/*
 * Match tab that shows the user's followed teams in a grid above the match list. It loads data
 * through MsPresenter.refresh(true). When the user is not logged in it skips the request and shows
 * a placeholder; clicking it opens the team editor once login is confirmed. A follow-change event
 * sets focusTeamChanged. The fragment then refreshes at once if visible, or else on its next
 * visible refresh. This tab sets calendarRequestCode to 1.
 */
package com.tencent.nbagametime.ui.match.myteam;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.FocusTeamViewProvider;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment;
import com.tencent.nbagametime.ui.match.schedule.MsPresenter;
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class MyTeamFragment extends MatchTabBaseFragment {

    /**
     * Set by onFocusedTeamChange and cleared by refreshFocusedTeams. While true, the next visible
     * refresh reloads instead of reusing cached matches.
     */
    private boolean focusTeamChanged;

    private Items changedFocusedTeams;

    private FocusTeamAdapter focusTeamAdapter;

    /**
     * The same list object backs focusTeamAdapter, so showTeamItems clears and refills it in place
     * rather than replacing it.
     */
    private Items focusTeamItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter are built in onCreate, so they belong to the fragment instance and
        // are reused if the view is created again.
        focusTeamItems = new Items();
        focusTeamAdapter = new FocusTeamAdapter(focusTeamItems);
        focusTeamAdapter.register(FocusTeamRes.FocusTeam.class, new FocusTeamViewProvider("比赛", 3));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid has five columns, so followed teams wrap to a new row after every five.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);

        mFocusTeamRv.setLayoutManager(layoutManager);
        mFocusTeamRv.setAdapter(focusTeamAdapter);

        // ThemeUtils picks one of the two no-followed-team layouts for the empty placeholder.
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_match_no_focused_team_cny,
                R.layout.layout_match_no_focused_team);

        mFlowLayout.setPlaceHolderClickListener(new FlowLayout.OnPlaceHolderClickListener() {
            @Override
            public void onPlaceHolderClick(View view, int stateType) {
                MyTeamFragment.this.onPlaceHolderClick(view, stateType);
            }
        });
    }

    void onPlaceHolderClick(View view, int stateType) {
        // MODE_ERROR retries the load; MODE_HIDE_LOADING is the mode showEmptyState sets, and opens
        // the team editor only once login is confirmed.
        if (stateType == FlowLayout.MODE_ERROR) {
            ((MsPresenter) MyTeamFragment.this.getPresenter()).refresh(true);
        } else if (stateType == FlowLayout.MODE_HIDE_LOADING) {
            if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
                EditFocusTeamActivity.start(MyTeamFragment.this.mContext, null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_myteam;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This tab always uses request code 1; the schedule tab uses 0.
        calendarRequestCode = 1;
        if (LoginManager.getInstance(mContext).isNbaLogin()) {
            ((MsPresenter) MyTeamFragment.this.getPresenter()).refresh(true);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
            showEmptyState();
        }
    }

    @Override
    protected void onVisibleRefresh() {
        super.onVisibleRefresh();
        calendarRequestCode = 1;
        // A logged-out user always gets the placeholder, whatever the refresh flags say.
        if (!LoginManager.getInstance(mContext).isNbaLogin()) {
            showEmptyState();
            return;
        } else if (!isNeedRefresh() && !mFlowLayout.isPlaceHolderShown() && !isDataLoaded()) {
            if (focusTeamChanged) {
                refreshFocusedTeams();
            } else if (pendingDateJump) {
                reportPageView();
            } else if (!ListUtil.isEmpty(matchItems)) {
                if (mFullUpdate) {
                    ((MsPresenter) getPresenter()).updateMatches(matchItems, null);
                } else {
                    ((MsPresenter) getPresenter()).startAutoRefresh(matchItems);
                }
            }
        } else {
            // Both flags are reset before reloading, so the next visible refresh can take the
            // cached path again.
            setNeedRefresh(false);
            setDataLoaded(false);
            ((MsPresenter) MyTeamFragment.this.getPresenter()).refresh(true);
        }
    }

    @Override
    public void showEmptyState() {
        // This is the mode onPlaceHolderClick treats as the prompt to open the team editor.
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
    }

    @Override
    public void showTeamItems(List<FocusTeamRes.FocusTeam> focusTeams, Items items, boolean isHighlightPage, String nextPage, boolean autoScroll) {
        // Switches to content first, then replaces the team grid, then lets the base class handle
        // the match items.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        focusTeamItems.clear();
        focusTeamItems.addAll(focusTeams);
        focusTeamAdapter.notifyDataSetChanged();
        super.showTeamItems(focusTeams, items, isHighlightPage, nextPage, autoScroll);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (mSwipeToLoadLayout != null) {
            // A stored pendingDate loads that date instead of the default list. It is then
            // cleared, so the next pull does a normal refresh. Nothing happens when
            // mSwipeToLoadLayout is null.
            if (StrUtil.isEmpty(pendingDate)) {
                ((MsPresenter) getPresenter()).refresh(true);
            } else {
                ((MsPresenter) getPresenter()).loadMatchesByDate(null, pendingDate);
            }
            pendingDate = null;
        }
    }

    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange event) {
        // A null event is ignored. While hidden, only the flag is set, and onVisibleRefresh does
        // the refresh later.
        if (event != null) {
            focusTeamChanged = true;
            changedFocusedTeams = event.focusedTeams;
            if (visible) {
                refreshFocusedTeams();
            }
        }
    }

    private void refreshFocusedTeams() {
        // The flag is cleared before refreshing, so the next visible refresh does not reload
        // again.
        focusTeamChanged = false;
        ((MsPresenter) MyTeamFragment.this.getPresenter()).refresh(true);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Logs a My Team page view each time the fragment resumes.
        AdobeCount.getInstance().trackMyTeam();
    }
}
