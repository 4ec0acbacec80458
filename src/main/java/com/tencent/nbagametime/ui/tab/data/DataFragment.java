/*
 * Hosts the data section: a tab strip over a pager whose pages are DataFragmentStatsRank
 * instances, one per tab that DataPresenter.loadTabs returns. The presenter calls back into
 * showLoading, showTabs, showEmpty or showError. showTabs refills the shared tabs list in place;
 * the pager adapter reads that list for its count and titles, and showTabs then notifies both the
 * adapter and the tab strip. Each page the adapter instantiates is recorded in statsRankFragments
 * by position. Tab selection and onResume use that record to read the page's inner pager and
 * report the visible stat type through trackStatType.
 */
package com.tencent.nbagametime.ui.tab.data;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.DataStatsRankTabs;
import com.tencent.nbagametime.model.beans.DataTab;
import com.tencent.nbagametime.model.beans.DataTabs;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.ui.widget.tablayout.listener.OnTabSelectListener;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 数据查询 父Fragment
 */
public class DataFragment extends BaseFragment<DataPresenter,DataModel> implements DataContact.View{
    private SlidingTabLayout tabLayout;
    public NoFlingViewPager viewPager;
    /**
     * Shared with DataPageAdapter by reference and only changed with clear and addAll, never
     * reassigned, so the adapter always reads the current tabs. While it is empty, no tabs have
     * loaded, and the show* methods use that to decide whether to replace the page state.
     */
    private List<DataTabs.Tabs> tabs = new ArrayList<>();
    public DataPageAdapter pagerAdapter;
    private RelativeLayout rootLayout;
    private ProgressView progressView;


    public static DataFragment newInstance() {
        Bundle args = new Bundle();
        DataFragment dataFragment = new DataFragment();
        dataFragment.setArguments(args);
        return dataFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated attaches it to the pager. The child
        // fragment manager makes the rank pages belong to this fragment, and the still-empty tabs
        // list is read later, as showTabs fills it.
        pagerAdapter = new DataPageAdapter(getChildFragmentManager(),tabs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (NoFlingViewPager) view.findViewById(R.id.pager_tab);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootLayout = (RelativeLayout)view.findViewById(R.id.rl_data_all);
        progressView = (ProgressView) view.findViewById(R.id.progress_view);

        mNoDataView = (ImageView) view.findViewById(R.id.iv_nodata);
        mNetErrorView = (ImageView) view.findViewById(R.id.iv_error);
        setClickListeners(mNoDataView,mNetErrorView);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Reports only while App.dataStatsVisible is set, which
                // DataFragmentStatsRankChildTab.onResume does. The selected page's own inner pager
                // index picks the stat type, so inner index 2 reports ALLKIND[2]. A page never
                // instantiated yields null from the SparseArray; that exception, like an index
                // past ALLKIND, is caught and only printed.
                if(App.dataStatsVisible){
                    try {
                        DataFragmentStatsRank dataFragmentStatsRank = statsRankFragments.get(position);
                        int tabIndex = dataFragmentStatsRank.viewPager.getCurrentItem();
                        String tabType = DataTab.DataType.ALLKIND[tabIndex];
                        trackStatType(tabType);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        // Requests tabs without the empty-list check that the no-argument initData applies.
        mPresenter.loadTabs();
    }





    @Override
    public Fragment getFragment() {
        return this;
    }


    class DataPageAdapter extends FragmentPagerAdapter {
        private List<DataTabs.Tabs> tabList;
        private String seasonId;

        public DataPageAdapter(FragmentManager fm, List<DataTabs.Tabs> list) {
            super(fm);
            tabList = list;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // tabname is later compared with the parent's selected title before reporting.
            // seasonId is whatever showTabs last stored, or null before the first load.
            bundle.putString("tabType", tabList.get(position).getTabType());
            bundle.putString("seasonId", getSeasonId());
            bundle.putString("tabname",getPageTitle(position).toString());
            return DataFragmentStatsRank.newInstance(bundle);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter calls this both for new pages and for fragments it reuses
            // instead of calling getItem, so the map is filled in either case.
            DataFragmentStatsRank fragment = (DataFragmentStatsRank) super.instantiateItem(container, position);
            statsRankFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getDesc();
        }

        public String getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }
    }

    private SparseArray<DataFragmentStatsRank> statsRankFragments = new SparseArray<>();// FragmentPagerAdapter manager fragment

    @Override
    protected void initData() {
        // Loads only when the fragment is visible and still has no tabs, so resuming with tabs
        // already shown does not fetch them again.
        if(isVisibleToUser && isVisible()){
            if(ListUtil.isEmpty(tabs)){
                mPresenter.loadTabs();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initData();
        try {
            // After a resume, reports the stat type of the page on screen again. The outer pager
            // position finds the rank page and its inner pager picks the type; failures are
            // printed and ignored.
            if(statsRankFragments.size() > 0)
            {
                DataFragmentStatsRank dataFragmentStatsRank = statsRankFragments.get(viewPager.getCurrentItem());
                int tabIndex = dataFragmentStatsRank.viewPager.getCurrentItem();
                String tabType = DataTab.DataType.ALLKIND[tabIndex];
                trackStatType(tabType);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Description: 按统计类型上报 AdobeCount
     * @param tabType 统计类型：point、rebound、assist、block、steal
     */
    public static void trackStatType(String tabType)
    {
        // Null or empty input, and any value other than the five listed types, reports nothing.
        if(TextUtils.isEmpty(tabType)){
        }else if("point".equals(tabType)){
            AdobeCount.getInstance().trackDataPoint();//adobe count
        }else if("rebound".equals(tabType)){
            AdobeCount.getInstance().trackDataRebound();
        }else if("assist".equals(tabType)){
            AdobeCount.getInstance().trackDataAssist();
        }else if("block".equals(tabType)){
            AdobeCount.getInstance().trackDataBlock();
        } else if("steal".equals(tabType)){
            AdobeCount.getInstance().trackDataSteal();
        }
    }

    @Override
    public void showTabs(DataStatsRankTabs tabsList) {
            rootLayout.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);

        // tabs为空说明是首次加载，上报第一个统计类型
        if(ListUtil.isEmpty(tabs)){
            trackStatType(DataTab.DataType.ALLKIND[0]);
        }

        tabs.clear();
        // Set before notifying so that pages built afterwards get the season in their arguments.
        // Pages that FragmentPagerAdapter has already added keep the season they were created
        // with.
        pagerAdapter.setSeasonId(tabsList.getData().getSeasonId());
        tabs.addAll(tabsList.getData().getTabsList());
        pagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();

    }

    @Override
    public void showLoading() {
        // 第一次进入，数据为空loading
        if(ListUtil.isEmpty(tabs)){
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }


    @Override
    public void showError() {
        // Error and empty states take over the screen only while no tabs are shown, so a failed
        // refresh leaves the existing tabs in place.
        if(ListUtil.isEmpty(tabs)){
            mNoDataView.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);

            mNetErrorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showEmpty() {
        if(ListUtil.isEmpty(tabs)){
            rootLayout.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);

            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
