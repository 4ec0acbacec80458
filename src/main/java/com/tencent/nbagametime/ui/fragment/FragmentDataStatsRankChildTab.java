/*
 * Shows one ranking list for the tab type, season and stat type passed in its arguments, loading
 * rows through DataPresenter into a FragmentDataAdapter. onCreate reads the arguments and creates
 * the presenter and adapter, and onViewCreated binds the views with pull-to-refresh turned off.
 * onResume calls initData, which loads only while the page is visible and a load is pending. The
 * presenter's callbacks switch among the progress view, the list and the error image, with loading
 * and error states applied only while items is empty. getStatValue and getPageName derive tracking
 * names from tabType and statType, and onDestroy unsubscribes the presenter.
 */
package com.tencent.nbagametime.ui.fragment;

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
import com.tencent.nbagametime.presenter.DataPresenter;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.FragmentDataAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.DataView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentDataStatsRankChildTab extends BaseFragment implements DataView{

    /**
     * Passed to the adapter in onCreate; the empty checks in the view callbacks read this list.
     */
    private List<DataRes.Assist> items;

    private FragmentDataAdapter adapter;

    private PtrRecyclerView recyclerView;

    private ProgressView progressView;

    private DataPresenter presenter;

    private TextView titleView;

    private HorizontalDividerItemDecoration divider;

    public String statType;

    private String tabType;

    private String seasonId;

    private String childTabName;

    public static FragmentDataStatsRankChildTab newInstance(Bundle args) {
        FragmentDataStatsRankChildTab fragment = new FragmentDataStatsRankChildTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        items = new ArrayList<>();
        // Missing arguments fall back to empty strings, except seasonId, which has its own
        // default.
        statType = getArguments().getString("statType", "");
        tabType = getArguments().getString("tabType", "");
        seasonId = getArguments().getString("seasonId", "2015");
        childTabName = getArguments().getString("childtabname", "");
        presenter = new DataPresenter(this);
        adapter = new FragmentDataAdapter(getActivity(), items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_statsrank_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (PtrRecyclerView) view.findViewById(R.id.recyclerview);
        progressView = (ProgressView) view.findViewById(R.id.progressview);
        emptyImage = (ImageView) view.findViewById(R.id.empty_img);
        errorImage = (ImageView) view.findViewById(R.id.error_img);

        final LinearLayoutManager rvlayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(rvlayoutManager);
        recyclerView.setAdapter(adapter);
        // Pulling is disabled, so new loads come from initData and onViewClick.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        titleView = (TextView) view.findViewById(R.id.stat_name);

        RecyclerView actualRecyclerView = recyclerView.getRefreshableView();
        // The divider is created and added only while the field is still null, so once per
        // fragment instance.
        if (divider == null) {
            divider = DividerUtils.createHorizontalDivider(getActivity(), adapter);
            actualRecyclerView.addItemDecoration(divider);
        }
        //顶部标签
        titleView.setText(childTabName);
        setClickListeners(emptyImage, errorImage);
        // initData below needs this flag together with isVisibleToUser before it loads.
        isPendingLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // Enable stat tracking
        App.countEnabled = true;
    }

    @Override
    protected void initData() {
        // Example: a resumed page with isVisibleToUser false does not load; when it is visible
        // with rows already present, loadDataIfStale is called instead of loadData.
        if (this.isVisibleToUser && isPendingLoad) {
            if (ListUtil.isEmpty(items)) {
                //首次加载
                presenter.loadData(statType, tabType, seasonId);
            } else {
                presenter.loadDataIfStale(statType, tabType, seasonId);
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {
        // A reload over existing rows keeps the list visible and shows no progress view.
        if (ListUtil.isEmpty(items)) {
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAssists(List<DataRes.Assist> ass) {
        progressView.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Rows are replaced, not appended: the adapter is cleared before the new list is added.
        adapter.clearItems();
        adapter.addItems(ass);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void hideLoading() {
        // If no rows exist when loading ends, the error image becomes the only visible view of the
        // four.
        if (ListUtil.isEmpty(items)) {
            progressView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // Same view state as a load that ended without rows, applied only while items is empty.
        if (ListUtil.isEmpty(items)) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Only the refresh indicator is ended and the progress view hidden; the empty image is not
        // made visible.
        if(recyclerView != null)
            recyclerView.onRefreshComplete();
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Reloads directly, without the visibility and pending checks that initData applies.
        presenter.loadData(statType, tabType, seasonId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.PAGE_DATA;
    }

    /**
     * Looks up a constant by tab type, then by stat type: five stat types for each of tab types
     * "1" to "3". For example, "2" with "block" gives RANK_TAB2_BLOCK, and any unmatched pair
     * yields an empty string.
     */
    @Override
    protected String getStatValue() {
        String value = "";
        if ("1".equals(tabType)) {
            if ("point".equals(statType)) {
                value = MTAConstantPool.RANK_TAB1_POINT;
            } else if ("rebound".equals(statType)) {
                value = MTAConstantPool.RANK_TAB1_REBOUND;
            } else if ("assist".equals(statType)) {
                value = MTAConstantPool.RANK_TAB1_ASSIST;
            } else if ("block".equals(statType)) {
                value = MTAConstantPool.RANK_TAB1_BLOCK;
            } else if ("steal".equals(statType)) {
                value = MTAConstantPool.RANK_TAB1_STEAL;
            }
        } else if ("2".equals(tabType)) {
            if ("point".equals(statType)) {
                value = MTAConstantPool.RANK_TAB2_POINT;
            } else if ("rebound".equals(statType)) {
                value = MTAConstantPool.RANK_TAB2_REBOUND;
            } else if ("assist".equals(statType)) {
                value = MTAConstantPool.RANK_TAB2_ASSIST;
            } else if ("block".equals(statType)) {
                value = MTAConstantPool.RANK_TAB2_BLOCK;
            } else if ("steal".equals(statType)) {
                value = MTAConstantPool.RANK_TAB2_STEAL;
            }
        } else if ("3".equals(tabType)) {
            if ("point".equals(statType)) {
                value = MTAConstantPool.RANK_TAB3_POINT;
            } else if ("rebound".equals(statType)) {
                value = MTAConstantPool.RANK_TAB3_REBOUND;
            } else if ("assist".equals(statType)) {
                value = MTAConstantPool.RANK_TAB3_ASSIST;
            } else if ("block".equals(statType)) {
                value = MTAConstantPool.RANK_TAB3_BLOCK;
            } else if ("steal".equals(statType)) {
                value = MTAConstantPool.RANK_TAB3_STEAL;
            }
        }
        return value;
    }

    @Override
    protected String getPageName() {
        // e.g. tab type "1" and stat type "point" give "FragmentDataStatsRankChildTab1point".
        return getClass().getSimpleName() + tabType + statType;
    }
}
