/*
 * Fragment showing one stat ranking list inside the player data pager, backed by DMPresenter.
 * Arguments from newInstance are read once in onCreate and reused for every load, page id and
 * tracking call. A single Items instance is shared with the adapter, and showItems refills it in
 * place. The FlowLayout switches between loading, content, hidden-loading and error modes as the
 * presenter reports back. The error placeholder triggers loadData again.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.PlayerData;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.PlayerMoreDataAdapter;
import com.tencent.nbagametime.ui.adapter.provider.PlayerAllDataProvider;
import com.tencent.nbagametime.ui.adapter.provider.PlayerDataMoreInfoProvider;

import me.drakeet.multitype.Items;

public class DataMoreFragment extends BaseFragment implements DMView {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.player_prompt_layout)
    View promptLayout;
    /**
     * The same list object the adapter was built with; replacing it instead of clearing it would
     * leave the adapter showing stale rows.
     */
    private Items items;
    private String tabType;
    private String seasonId;

    private String statType;
    private PlayerMoreDataAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_data_more;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }
    /**
     * The three values go into the arguments bundle under the same keys that onCreate reads, so
     * the fragment must be created here for onCreate to find them.
     */
    public static DataMoreFragment newInstance(String seasonId, String tabType, String statType) {
        Bundle bundle = new Bundle();
        DataMoreFragment fragment = new DataMoreFragment();
        bundle.putString("seasonId", seasonId);
        bundle.putString("tabType", tabType);
        bundle.putString("statType", statType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in onViewCreated, so it and its list outlive
        // view recreation and are reattached to each new RecyclerView.
        items = new Items();
        adapter = new PlayerMoreDataAdapter(items);
        // Two row types are registered: the stat rows delivered by the presenter, and a
        // PlayerData.Info type not produced anywhere in this file.
        adapter.register(PlayerData.Info.class, new PlayerDataMoreInfoProvider());
        adapter.register(PlayerData.PlayerToAll.class, new PlayerAllDataProvider());
        // A missing key falls back to "", which keeps the equals checks in showItems, getPageId
        // and onAfterResume from seeing null.
        seasonId = getArguments().getString("seasonId" , "");
        tabType = getArguments().getString("tabType" , "");
        statType = getArguments().getString("statType" , "");
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Both pull gestures are turned off, so a reload can only come from loadData, such as a
        // click on the error placeholder.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mFlowLayout.setPlaceHolderClickListener((View view, int index) -> {
             DataMoreFragment.this.onPlaceHolderClick(view, index);
        });
        // The FlowLayout asks through this listener whether any rows are held, which it uses when
        // choosing how to present its modes.
        mFlowLayout.setContentEmptyListener(() -> DataMoreFragment.this.isContentEmpty());
    }

    private void onPlaceHolderClick(View view, int index) {
        // a click on the error placeholder retries loading
        if (index == FlowLayout.MODE_ERROR) {
            loadData();
        }
    }
    private boolean isContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    @Override
    public void showLoading() {
        // Each status mode hides the season prompt, so the prompt is visible only after showItems
        // has run for tabType "3".
        promptLayout.setVisibility(View.GONE);
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        promptLayout.setVisibility(View.GONE);
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        promptLayout.setVisibility(View.GONE);
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    protected DMPresenter newPresenter() {
        return new DMPresenter();
    }
    @Override
    protected void loadData() {
        super.loadData();
        ((DMPresenter)getPresenter()).loadPlayerData(statType,tabType, seasonId);
    }

    @Override
    public void showItems(Items items) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Clearing and refilling the shared list replaces the previous load's rows rather than
        // appending to them.
        this.items.clear();
        this.items.addAll(items);
        // For tabType "3" the prompt is shown and one blank PlayerToAll row is appended after the
        // data, drawn by PlayerAllDataProvider.
        if (tabType.equals("3")) {
            promptLayout.setVisibility(View.VISIBLE);
            this.items.add(new PlayerData.PlayerToAll());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageId() {
        if ("1".equals(tabType)) {
            if ("point".equals(statType)) {
                return "pointsDayStatsLeaderPV";
            } else if ("rebound".equals(statType)) {
                return "rebsDayStatsLeaderPV";
            } else if ("assist".equals(statType)) {
                return "assDayStatsLeaderPV";
            } else if ("block".equals(statType)) {
                return "blkDayStatsLeaderPV";
            } else if ("steal".equals(statType)) {
                return "stlDayStatsLeaderPV";
            }
        } else if ("2".equals(tabType)) {
            if ("point".equals(statType)) {
                return "pointsPlayoffsStatsLeaderPV";
            } else if ("rebound".equals(statType)) {
                return "rebsPlayoffsStatsLeaderPV";
            } else if ("assist".equals(statType)) {
                return "assPlayoffsStatsLeaderPV";
            } else if ("block".equals(statType)) {
                return "blkPlayoffsStatsLeaderPV";
            } else if ("steal".equals(statType)) {
                return "stlPlayoffsStatsLeaderPV";
            }
        } else if ("3".equals(tabType)) {
            if ("point".equals(statType)) {
                return "pointsSeasonStatsLeaderPV";
            } else if ("rebound".equals(statType)) {
                return "rebsSeasonStatsLeaderPV";
            } else if ("assist".equals(statType)) {
                return "assSeasonStatsLeaderPV";
            } else if ("block".equals(statType)) {
                return "blkSeasonStatsLeaderPV";
            } else if ("steal".equals(statType)) {
                return "stlSeasonStatsLeaderPV";
            }
        }
        return "";
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Sends one tracking event chosen by statType on each resume; an empty statType sends
        // nothing, and a value matching no branch also sends nothing.
        if (!TextUtils.isEmpty(statType)) {
            if ("point".equals(statType)) {
                AdobeCount.sharedInstance().trackDataRefresh();
            } else if ("rebound".equals(statType)) {
                AdobeCount.sharedInstance().trackDataPlayerSelect();
            } else if ("assist".equals(statType)) {
                AdobeCount.sharedInstance().trackDataTeamSelect();
            } else if ("block".equals(statType)) {
                AdobeCount.sharedInstance().trackDataSeasonSwitch();
            } else if ("steal".equals(statType)) {
                AdobeCount.sharedInstance().trackDataCompare();
            } else if ("oppPoints".equals(statType)) {
                AdobeCount.sharedInstance().trackDataExport();
            }
        }
    }

    @Override
    protected String getPageName() {
        return "subStats";
    }
}
