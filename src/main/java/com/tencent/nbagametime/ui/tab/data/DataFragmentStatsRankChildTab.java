/*
 * Shows one ranking list for a stat type within a tab type and season, all read from the arguments
 * that DataFragmentStatsRank supplies. ChildPresenter loads or refreshes the list and calls back
 * into showLoading, showStats, showEmpty, showError and hideLoading. These switch the screen
 * between the progress view, the list and the two placeholder images. Loading starts from initData
 * and onResume. onResume also sets App.dataStatsVisible, which both parent fragments check before
 * reporting stat-type events.
 */
package com.tencent.nbagametime.ui.tab.data;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.FragmentDataAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class DataFragmentStatsRankChildTab extends BaseFragment<ChildPresenter,ChildModel> implements DataContact.CView {

    private String seasonId;
    public String statType;
    private String tabType;
    private PtrRecyclerView recyclerView;
    private ProgressView progressView;
    private FragmentDataAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * Handed to FragmentDataAdapter in onCreate. initData and the show* methods test whether it is
     * empty to tell a first load from a refresh.
     */
    private List<DataRes.Assist> assists;
    private TextView tabNameView;
    private String childTabName;

    public static DataFragmentStatsRankChildTab newInstance(Bundle bundle)
    {
        DataFragmentStatsRankChildTab statsChildTab = new DataFragmentStatsRankChildTab();
        statsChildTab.setArguments(bundle);
        return statsChildTab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assists = new ArrayList<>();
        statType = getArguments().getString("statType", "");
        tabType = getArguments().getString("tabType", "");
        // Bundle.getString with a default also returns the default when the stored value is null.
        // So a page built before DataFragment has a season, whose seasonId argument is null, falls
        // back to 2015.
        seasonId = getArguments().getString("seasonId", "2015");
        childTabName = getArguments().getString("childtabname", "");

        adapter = new FragmentDataAdapter(getActivity(),assists);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_child_tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (PtrRecyclerView) view.findViewById(R.id.ptr_recyclerview);
        progressView = (ProgressView) view.findViewById(R.id.progress_view);

        mNoDataView = (ImageView) view.findViewById(R.id.iv_nodata);
        mNetErrorView = (ImageView) view.findViewById(R.id.iv_error);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh gestures are turned off; the widget is used only for its list.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        tabNameView = (TextView) view.findViewById(R.id.tab_name);

        RecyclerView rv = recyclerView.getRefreshableView();
        // The divider is created and added only while dividerDecoration is still null, which is on
        // the first view this instance builds.
        if(dividerDecoration == null){
            dividerDecoration = DividerUtils.createDivider(getActivity(),adapter);
            rv.addItemDecoration(dividerDecoration);
        }
        tabNameView.setText(childTabName);
        setClickListeners(mNoDataView,mNetErrorView);
    }



    @Override
    protected void initData() {
        // Runs only once the view exists and the page is visible. With no items it does a first
        // load; otherwise it refreshes with the same arguments.
        if(isViewCreated && isVisibleToUser){
            if(ListUtil.isEmpty(assists)){
                mPresenter.loadStats(statType, tabType, seasonId);
            }else{
                mPresenter.refreshStats(statType,tabType,seasonId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // Set after the load request so that DataFragment and DataFragmentStatsRank report stat
        // types once a list page has resumed.
        App.dataStatsVisible = true;
    }




    @Override
    public void showLoading() {
        // Only an empty list is hidden behind the progress view; during a refresh the current rows
        // stay on screen.
        if(ListUtil.isEmpty(assists)){
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStats(List<DataRes.Assist> assists) {
        progressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The parameter shadows the field of the same name. Rows are replaced through the
        // adapter's clear and add calls, followed by a single redraw.
        adapter.clearItems();
        adapter.addItems(assists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Errors replace the list only when there were no rows; otherwise the previous rows stay.
        if(ListUtil.isEmpty(assists)) {
            progressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        if(ListUtil.isEmpty(assists)) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // recyclerView is set only in onViewCreated, so a callback arriving before the view exists
        // skips the refresh reset.
        if(recyclerView!=null){
            recyclerView.onRefreshComplete();
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        // Loads without checking for existing rows, unlike initData(), which chooses between a
        // load and a refresh.
        mPresenter.loadStats(statType, tabType, seasonId);
    }

    @Override
    protected String getPageId() {
        return MTAConstantPool.DATA_PAGE;
    }

    @Override
    protected String getEventId() {
        String eventId = "";
        if ("1".equals(tabType)) {
            // Tab type and stat type together pick one of fifteen event ids; tab 2 with rebound
            // gives DATA_TYPE2_REBOUND. Any unmatched pair leaves the empty string.
            if ("point".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE1_POINT;
            } else if ("rebound".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE1_REBOUND;
            } else if ("assist".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE1_ASSIST;
            } else if ("block".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE1_BLOCK;
            } else if ("steal".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE1_STEAL;
            }
        } else if ("2".equals(tabType)) {
            if ("point".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE2_POINT;
            } else if ("rebound".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE2_REBOUND;
            } else if ("assist".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE2_ASSIST;
            } else if ("block".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE2_BLOCK;
            } else if ("steal".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE2_STEAL;
            }
        } else if ("3".equals(tabType)) {
            if ("point".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE3_POINT;
            } else if ("rebound".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE3_REBOUND;
            } else if ("assist".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE3_ASSIST;
            } else if ("block".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE3_BLOCK;
            } else if ("steal".equals(statType)) {
                eventId = MTAConstantPool.DATA_TYPE3_STEAL;
            }
        }
        return eventId;
    }

    @Override
    protected String getFragmentTag() {
        // Both types go into the tag so each child page is distinct; tab 1 with point gives
        // DataFragmentStatsRankChildTab1point.
        return this.getClass().getSimpleName() + tabType + statType;
    }
}
