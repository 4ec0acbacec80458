/*
 * Shows a team's player list with a letter sidebar for jumping to names. The list is fed by a
 * NewTeamPlayerPresenter built for the team id from the arguments. Each view creation makes a
 * fresh adapter and presenter, unsubscribing any earlier presenter and swapping the old divider
 * first, then starts a load. The presenter answers through the PlayerView callbacks. Tapping the
 * error view loads again, and onDestroy unsubscribes.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.ui.adapter.PlayerAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.PlayerView;
import com.tencent.nbagametime.ui.widget.SideBar;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import java.util.List;

public class NewTeamFragment_player extends BaseFragment implements PlayerView {

    public static NewTeamFragment_player newInstance(String teamId) {
        NewTeamFragment_player fragment = new NewTeamFragment_player();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.ptr_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_nodata)
    ImageView mNoDataView;
    @BindView(R.id.sidebar)
    SideBar mSidebar;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    @BindView(R.id.iv_error)
    ImageView mNetErrorView;
    private PlayerAdapter playerAdapter;
    private NewTeamPlayerPresenter playerPresenter;
    private HorizontalDividerItemDecoration dividerDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_player;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutManager layoutManager = new LayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        playerAdapter = new PlayerAdapter(getContext());
        // Removes the decoration left by an earlier view before one is made for the new adapter.
        if (dividerDecoration != null) {
            mRecyclerView.removeItemDecoration(dividerDecoration);
        }
        dividerDecoration = DividerUtils.createPlayerDivider(getContext(), playerAdapter);
        mRecyclerView.addItemDecoration(dividerDecoration);
        mRecyclerView.setAdapter(playerAdapter);
        mSidebar.setOnTouchingLetterChangedListener(this::scrollToLetter);
        setClickListeners(mNetErrorView);
        String teamId = getArguments().getString("teamId");
        // Stops the presenter from an earlier view so that only the new one feeds this view.
        if (playerPresenter != null) {
            playerPresenter.unsubscribe();
        }
        playerPresenter = new NewTeamPlayerPresenter(this, teamId);
        playerPresenter.load();
    }

    /**
     * Looks up the first character of the touched letter in the adapter's letterPositions. A
     * result of -1, which is also used when no positions are set yet, leaves the list where it is.
     * Example: touching "K" looks up 'K' and scrolls to its stored position.
     */
    final void scrollToLetter(String letter) {
        int positin = playerAdapter.letterPositions == null ? -1 : playerAdapter.letterPositions.get(letter.charAt(0));
        if (positin != -1) {
            mRecyclerView.scrollToPosition(positin);
        }
    }

    /**
     * Any view click routed here starts a new load; the error view is the one registered in
     * onViewCreated.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        playerPresenter.load();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Replaces the adapter items and hands it the sidebar after they are set. The scroll to the
     * top is posted so it runs after the list has taken the new data. teamInfo is not used here.
     */
    @Override
    public void showPlayers(List<PlayerRes.Player> players, TeamRes.TeamInfo teamInfo) {
        mNoDataView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSidebar.setVisibility(View.VISIBLE);
        playerAdapter.clear();
        playerAdapter.setItems(players);
        playerAdapter.setSidebar(mSidebar);
        playerAdapter.notifyDataSetChanged();
        mRecyclerView.post(this::scrollToTop);
    }

    /**
     * Drops the conference arguments and shows the players with no team info.
     */
    @Override
    public void showPlayers(List<PlayerRes.Player> players, List conferences, String confer) {
        showPlayers(players, (TeamRes.TeamInfo) null);
    }

    private void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * Only shows the progress view; the other views keep their state.
     */
    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        mNoDataView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mNetErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerPresenter.unsubscribe();
    }

}
