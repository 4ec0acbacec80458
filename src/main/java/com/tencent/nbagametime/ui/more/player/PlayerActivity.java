/*
 * Shows the alphabetical player list with a letter side bar, an optional team filter and an entry
 * to player search, acting as the view that PlayerPresent drives. onResume asks the presenter to
 * load players only while the adapter list is empty, then reapplies selectedTeam. onActivityResult
 * sets selectedTeam when the team picker returns, and Android delivers that result before
 * onResume, so a newly picked team is applied on return. The presenter answers through
 * showPlayers, showLoading, hideLoading and showError, while the clear button, placeholder and
 * side bar call back into it.
 */
package com.tencent.nbagametime.ui.more.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.PlayerListBean;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.PlayerAdapter;
import com.tencent.nbagametime.ui.adapter.provider.PlayerLableViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.PlayerListViewProvider;
import com.tencent.nbagametime.ui.more.team.TeamActivity;
import com.tencent.nbagametime.ui.widget.SideBar;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import me.drakeet.multitype.Items;

public class PlayerActivity extends BaseActivity implements PlayerView {

    @BindView(R.id.v7_flow_layout)
    FlowLayout mFlowLayout;

    @BindView(R.id.ptr_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_select_team)
    TextView mTvSelectTeam;
    @BindView(R.id.selected_team_layout)
    RelativeLayout mSelectedTeamLayout;
    @BindView(R.id.team_logo)
    NBAImageView mSelectedTeamLogo;
    @BindView(R.id.tv_team_name)
    TextView mSelectedTeamName;
    @BindView(R.id.iv_clean_team)
    ImageView mCleanSelectedTeamBtn;
    @BindView(R.id.iv_seach)
    ImageView mIvSeach;

    /**
     * Renders items, which showPlayers refills from the presenter's lists.
     */
    private PlayerAdapter adapter;
    private Items items = new Items();
    /**
     * Team chosen in the team picker, or null for the full list; it is kept here rather than in
     * the presenter so onResume can reapply it each time.
     */
    private TeamList.TeamInfo selectedTeam;

    @Override
    protected AbsPresenter createPresenter() {
        return createPlayerPresenter();
    }

    /**
     * Opens the screen with backName as the back button label, passed under
     * TeamActivity.KEY_BACK_BTN.
     */
    public static void start(Context context, String backName) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(TeamActivity.KEY_BACK_BTN, backName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        initViews();
        String backName = getIntent().getStringExtra(TeamActivity.KEY_BACK_BTN);
        mBack.setText(backName);
        // Starts in loading mode until the presenter reports content or an error.
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        setOnClickListeners(mBack, mCleanSelectedTeamBtn, mTvSelectTeam, mIvSeach);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty list means players are already loaded, so returning to the screen only
        // reapplies the filter instead of fetching again. loadPlayers is asynchronous, so the
        // filterByTeam call below runs before its result arrives.
        if (items.size() <= 0) {
            ((PlayerPresent) getPresenter()).loadPlayers(mSideBar);
        }
        ((PlayerPresent) getPresenter()).filterByTeam(selectedTeam);
    }

    private void initViews() {
        mTitle.setText(R.string.title_player);
        mIvSeach.setImageResource(R.drawable.navbar_ic_search);
        mIvSeach.setVisibility(View.GONE);

        LayoutManager layoutManager = new LayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PlayerAdapter(items);
        // Section headers and player rows are distinct item classes, each registered with its own
        // row provider.
        adapter.register(TeamLableBean.class, new PlayerLableViewProvider(true));
        adapter.register(PlayerListBean.DataBean.class, new PlayerListViewProvider());
        mRecyclerView.setAdapter(adapter);
        // Tapping the placeholder, for example on the error view, retries the full load.
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        mSideBar.setOnTouchingLetterChangedListener(this::scrollToLetter);
    }

    private void onPlaceHolderClick(View view, int mode) {
        ((PlayerPresent) getPresenter()).loadPlayers(mSideBar);
    }

    private void scrollToLetter(String letter) {
        // SparseIntArray.get returns 0 for a letter with no entry, so such a letter scrolls to the
        // top; -1 results only while letterPositions is still null.
        int position = ((PlayerPresent) getPresenter()).letterPositions == null ? -1 :
                ((PlayerPresent) getPresenter()).letterPositions.get(letter.charAt(0));
        if (position != -1) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    protected PlayerPresent createPlayerPresenter() {
        return new PlayerPresent();
    }

    @Override
    public boolean isPresenterRequired() {
        // True only while the list is empty.
        return ListUtil.isEmpty(items);
    }

    @Override
    public void showPlayers(Items items, TeamList.TeamInfo teamInfo) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // The search icon, hidden in initViews, appears once any players are shown and is not
        // hidden again here.
        if (items.size() > 0)
            mIvSeach.setVisibility(View.VISIBLE);
        // A non-null team shows the selected-team bar with its logo and full Chinese name; null
        // hides it.
        if (teamInfo != null) {
            mSelectedTeamLayout.setVisibility(View.VISIBLE);
            mSelectedTeamLogo.setOptions(3);
            mSelectedTeamLogo.loadImage(teamInfo.getLogo());
            mSelectedTeamName.setText(teamInfo.getFullCnName());
        } else {
            mSelectedTeamLayout.setVisibility(View.GONE);
        }
        // Entries are copied into the adapter's own list, so later changes the presenter makes to
        // its lists do not reach the adapter until the next showPlayers.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBack) {
            onBackPressed();
        } else if (v == mTvSelectTeam) {
            // 291 is the request code onActivityResult checks before accepting the picked team.
            TeamActivity.startForResult(this, getResources().getString(R.string.title_player),
                    getResources().getString(R.string.title_select_team), "3", 291);
        } else if (v == mCleanSelectedTeamBtn) {
            // Clearing shows the full list at once through filterByTeam(null) and drops
            // selectedTeam so onResume does not reapply the old team.
            mSelectedTeamLayout.setVisibility(View.GONE);
            ((PlayerPresent) getPresenter()).filterByTeam((TeamList.TeamInfo) null);
            selectedTeam = null;
        } else if (v == mIvSeach) {
            // Search is limited to the selected team's id, or gets an empty id when no team is
            // selected.
            PlayerSeachActivity.start(this, "球员", selectedTeam != null ? selectedTeam.getTeamId() : "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request 291 carrying "player_team" replaces the selection;
        // a cancelled picker keeps the previous team.
        if (requestCode == 291 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("player_team")) {
            selectedTeam = data.getParcelableExtra("player_team");
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackPlayerPage();
    }
}
