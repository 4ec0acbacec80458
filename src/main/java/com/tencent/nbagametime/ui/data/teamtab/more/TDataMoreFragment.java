/*
 * Shows one team-stat ranking page as a list, with FlowLayout switching between loading, error and
 * content states. The arguments from newInstance are read in onCreate, loadData asks TDMPresenter
 * for that statType, and the presenter calls back showItems, hideLoading or showError. The adapter
 * is built once over the fragment's own items list, and showItems refills that list in place so
 * the adapter sees the new rows.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.TeamData;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.provider.TeamDataMoreInfoProvider;

import me.drakeet.multitype.Items;

public class TDataMoreFragment extends BaseFragment implements TDMView {

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private String seasonId;
    private String tabType;
    private String statType;

    private BaseRvAdapter adapter;
    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * and not reassigned, or the adapter would keep showing the old list.
     */
    private Items items;

    /**
     * Packs the three values into the arguments bundle, which Android keeps with the fragment, so
     * they are read back in onCreate instead of being set as fields here.
     */
    public static TDataMoreFragment newInstance(String seasonId, String tabType, String statType) {
        Bundle args = new Bundle();
        TDataMoreFragment fragment = new TDataMoreFragment();
        args.putString("seasonId", seasonId);
        args.putString("tabType", tabType);
        args.putString("statType", statType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AbsPresenter createPresenter() {
        // loadData casts getPresenter() to TDMPresenter, so this must return that type.
        return reportPageView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_data_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new Items();
        adapter = new BaseRvAdapter(items);
        // Only TeamData.Info rows have a registered provider, so the Items passed to showItems are
        // expected to hold that type.
        adapter.register(TeamData.Info.class, new TeamDataMoreInfoProvider());

        // The two-argument getString returns "" when the key is missing or holds null, so these
        // fields are not null afterwards.
        seasonId = getArguments().getString("seasonId", "");
        tabType = getArguments().getString("tabType", "");
        statType = getArguments().getString("statType", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);

        // Swipe refresh and load-more gestures are both turned off for this page.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mFlowLayout.setPlaceHolderClickListener((flowLayout, position) -> {
            handlePlaceholderClick(flowLayout, position);
        });
        // FlowLayout asks this callback whether any content exists, and the answer comes from the
        // adapter's items list.
        mFlowLayout.setContentEmptyListener(() -> {
            return isItemsEmpty();
        });
    }

    private void handlePlaceholderClick(View flowLayout, int position) {
        // 3 is the error mode set by showError(); tapping it reloads
        if (position == FlowLayout.MODE_ERROR) {
            loadData();
        }
    }

    private boolean isItemsEmpty() {
        return ListUtil.isEmpty(items);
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

    protected TDMPresenter reportPageView() {
        return new TDMPresenter();
    }

    @Override
    protected void loadData() {
        // The base loading step runs first, then the request for this page's statType, tabType and
        // seasonId.
        super.loadData();
        ((TDMPresenter) getPresenter()).loadStats(statType, tabType, seasonId);
    }

    @Override
    public void showItems(Items items) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // The mode switches to content before the rows change, then a single notifyDataSetChanged
        // redraws the whole list.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Each resume sends one tracking event chosen by statType; an empty or unrecognized type
        // sends none.
        if (!TextUtils.isEmpty(statType)) {
            if ("point".equals(statType)){
                AdobeCount.sharedInstance().trackDataCalendarOpen();
            } else if ("rebound".equals(statType)) {
                AdobeCount.sharedInstance().trackDataPlayerOpen();
            } else if ("assist".equals(statType)) {
                AdobeCount.sharedInstance().trackDataGameOpen();
            } else if ("block".equals(statType)) {
                AdobeCount.sharedInstance().trackDataStandingsOpen();
            } else if ("steal".equals(statType)) {
                AdobeCount.sharedInstance().trackDataLeadersOpen();
            } else if ("oppPoints".equals(statType)) {
                AdobeCount.sharedInstance().trackDataBack();
            }
        }
    }
}
