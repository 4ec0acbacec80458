/*
 * Shows the my-team match tab, with a five-column grid of followed teams above the schedule that
 * the base class renders. Data comes from the MsPresenter_new presenter under the request key
 * "KEY_MYTEAM", and only while the user is logged in. renderSchedule refills the team grid and
 * then hands off to the base rendering. Focus-change events arriving on the event bus set
 * needsRefresh. They request the teams immediately when the tab is visible; otherwise the request
 * waits for onVisibleRefresh.
 */
package com.tencent.nbagametime.ui.match.myteam;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.library.widget.flowlayout.FlowLayout;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.MatchCDRes;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.FocusTeamViewProvider;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment_new;
import com.tencent.nbagametime.ui.match.schedule.MsPresenter_new;
import com.tencent.nbagametime.ui.match.vm.AttentionMatchTabPagerAdapterVModel;
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

/**
 * 比赛--我的球队fragment_new
 */
public class MatchTeamFragment extends MatchTabBaseFragment_new {

    /**
     * The adapter and its item list are built once in onCreate, so they outlive view recreation
     * and are attached to each new RecyclerView in onViewCreated.
     */
    private FocusTeamAdapter focusTeamAdapter;
    private Items teamItems;
    /**
     * Set by a focus-change event and cleared by requestMyTeams. It is separate from the base
     * class's isNeedRefresh flag.
     */
    private boolean needsRefresh;
    private Items pendingFocusTeams;
    private FlowLayout mFlowLayout;
    private RecyclerView mFocusTeamRv;

    public static MatchTeamFragment newInstance() {
        Bundle extras = new Bundle();
        MatchTeamFragment fragment = new MatchTeamFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamItems = new Items();
        focusTeamAdapter = new FocusTeamAdapter(teamItems);
        // renderSchedule only adds FocusTeam entries to teamItems, which matches this single
        // registered provider.
        focusTeamAdapter.register(FocusTeamRes.FocusTeam.class, new FocusTeamViewProvider("比赛", 3));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlowLayout = view.findViewById(R.id.flow_layout);
        mFocusTeamRv = view.findViewById(R.id.rv_match_myteam_header_teams);

        // Five teams per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mFocusTeamRv.setLayoutManager(layoutManager);
        mFocusTeamRv.setAdapter(focusTeamAdapter);

        // The listener receives the flow layout's current state, and onPlaceHolderClick picks the
        // action from it.
        mFlowLayout.setPlaceHolderClickListener((v, state) -> {
            onPlaceHolderClick(v, state);
        });
    }

    private void onPlaceHolderClick(View v, int state) {
        // MODE_ERROR restarts paging from cursor "0". MODE_HIDE_LOADING opens team editing only
        // after the login check passes.
        if (state == FlowLayout.MODE_ERROR) {
            ((MsPresenter_new) getPresenter()).setTabIndex("0");
            ((MsPresenter_new) getPresenter()).loadMatches();

        } else if (state == FlowLayout.MODE_HIDE_LOADING) {
            // The editor opens only when requireLogin returns true.
            if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
                EditFocusTeamActivity.start(mContext, null);
            }
        }
    }

    @Override
    public void renderSchedule(MatchCDRes cdList, List<? extends FocusTeamRes.FocusTeam> focusTeams) {
        // The list is replaced rather than appended to, so repeated loads never duplicate teams.
        // The grid is refreshed before the base class renders the schedule.
        teamItems.clear();
        teamItems.addAll(focusTeams);
        focusTeamAdapter.notifyDataSetChanged();
        super.renderSchedule(cdList, focusTeams);
    }

    @Override
    protected void loadData() {
        // When not logged in, no request is made. The flow layout is forced to content mode and
        // loading is hidden.
        if (LoginManager.getInstance(mContext).isNbaLogin()) {
            ((MsPresenter_new) getPresenter()).loadFocusTeams("KEY_MYTEAM");
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
            hideLoading();
        }
    }

    @Override
    protected String getRequestType() {
        return "KEY_MYTEAM";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_match_myteam_new;
    }

    @Override
    protected void onVisibleRefresh() {
        super.onVisibleRefresh();
        if (LoginManager.getInstance(mContext).isNbaLogin()) {
            // A full reload runs if data was loaded before, a placeholder is showing, or the base
            // flag asks for one. Both flags are reset before loadData, so the next visibility
            // change does not repeat the reload.
            if (isDataLoaded() || mFlowLayout.isPlaceHolderShown() || isNeedRefresh()) {
                setDataLoaded(false);
                setNeedRefresh(false);
                loadData();
            } else if (needsRefresh) {
                requestMyTeams();
            }
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onLoggedIn() {
        // After login the teams are requested at once, whether or not the tab is visible.
        super.onLoggedIn();
        ((MsPresenter_new) getPresenter()).loadFocusTeams("KEY_MYTEAM");
    }

    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange change) {
        if (change == null) {
            return;
        }
        // The flag is set before the visibility check, so a change that arrives while the tab is
        // hidden is handled later by onVisibleRefresh.
        needsRefresh = true;
        pendingFocusTeams = change.focusedTeams;
        if (visible) {
            requestMyTeams();
        }
    }

    private void requestMyTeams() {
        // Cleared before the request, so onVisibleRefresh does not issue the same request again.
        needsRefresh = false;
        ((MsPresenter_new) getPresenter()).loadFocusTeams("KEY_MYTEAM");
    }


    /** The my-team pages (AttentionMatchTabBaseDataFragment) read their dates from this shared model. */
    @Override
    public void setAdapterDates(List<String> dates) {
        AttentionMatchTabPagerAdapterVModel.getInstance().getDates().setValue(dates);
    }
}
