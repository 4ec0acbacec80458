/*
 * Hosts the top-level data screen: a tab strip over a pager whose pages are FragmentDataStatsRank
 * instances, one per tab delivered by DataTabsPresenter. onCreate creates the presenter and an
 * adapter over the shared tabs list, and onViewCreated binds the strip to the pager. onResume
 * requests tabs through initData while the list is empty, and showTabs refills the list and
 * notifies the adapter and the strip. The adapter records each page fragment in rankFragments by
 * position, and the page-change and resume handlers use that map to read the child pager's current
 * item and pass the matching stat type to trackStatType.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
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
import com.tencent.nbagametime.presenter.DataTabsPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.DataTabsView;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentData extends BaseFragment implements DataTabsView{

    /**
     * Public so FragmentDataStatsRank can read the selected tab position from its parent.
     */
    public NoFlingViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    /**
     * Holds the loaded tabs; the same list is handed to DataPageAdapter, so refilling it here
     * changes the pages the adapter reports.
     */
    List<DataTabs.Tabs> tabs = new ArrayList<>();

    public DataPageAdapter pageAdapter;

    /**
     * Page fragments keyed by pager position, filled in DataPageAdapter.instantiateItem and read
     * when tracking stat types.
     */
    SparseArray<FragmentDataStatsRank> rankFragments = new SparseArray<>();

    private DataTabsPresenter presenter ;

    private RelativeLayout contentLayout;

    private ProgressView progressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DataTabsPresenter(this);

        // Built before the views so it already exists when onViewCreated attaches it; it reports
        // no pages until tabs is filled.
        pageAdapter = new DataPageAdapter(this, getChildFragmentManager(), tabs);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.indicator);
        viewPager = (NoFlingViewPager) view.findViewById(R.id.viewpager);
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        contentLayout = (RelativeLayout) view.findViewById(R.id.data_content);
        progressView = (ProgressView) view.findViewById(R.id.progressview);
        emptyImage = (ImageView) view.findViewById(R.id.empty_img);
        errorImage = (ImageView) view.findViewById(R.id.error_img);
        setClickListeners(emptyImage, errorImage);

        viewPager.setAdapter(pageAdapter);
        tabStrip.setViewPager(viewPager);

        // Tracks the stat type only when the user switches outer tabs; switches inside a tab are
        // tracked by FragmentDataStatsRank.
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (App.countEnabled) {
                    try {
                        // The entry is looked up by the new position; any exception here,
                        // including one from a missing entry, is printed and swallowed so paging
                        // continues.
                        FragmentDataStatsRank rankFragment = rankFragments.get(position);
                        int currentItem = rankFragment.viewPager.getCurrentItem();
                        // The child pager's current item picks the stat type, e.g. item 1 passes
                        // ALLKIND[1] to trackStatType.
                        trackStatType(DataTab.DataType.ALLKIND[currentItem]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

        // Sets the inherited pending-load flag once views exist; initData in this class loads on
        // an empty tab list without reading it.
        isPendingLoad = true;
    }


    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Requests the tab list again regardless of what is already loaded; the empty and error
        // images are the views passed to setClickListeners.
        presenter.loadTabs();
    }

    @Override
    public Fragment getFragment() {
        return FragmentData.this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads tabs only if none are loaded yet, so returning to the screen does not refetch
        // them.
        initData();
        try {
            // Track the stat type shown by the current tab's child pager
            if (rankFragments.size() > 0) {
                // The outer pager's current item selects the rank fragment, whose own pager then
                // selects the stat type.
                FragmentDataStatsRank rankFragment = rankFragments.get(viewPager.getCurrentItem());
                int currentItem = rankFragment.viewPager.getCurrentItem();
                trackStatType(DataTab.DataType.ALLKIND[currentItem]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        if (ListUtil.isEmpty(tabs)) {
            presenter.loadTabs();
        }
    }

    @Override
    public void showTabs(DataStatsRankTabs tabs) {
        contentLayout.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // The check runs before the list is cleared, so a reload that arrives while tabs are shown
        // skips this tracking.
        if (ListUtil.isEmpty(this.tabs)) {
            // First load: track the first stat type
            trackStatType(DataTab.DataType.ALLKIND[0]);
        }
        this.tabs.clear();
        // The season id is set before the list changes and the adapter is notified, so pages
        // created afterwards read it in getItem.
        pageAdapter.setSeasonId(tabs.getData().getSeasonId());
        this.tabs.addAll(tabs.getData().getTabsList());
        pageAdapter.notifyDataSetChanged();
        // The strip is notified separately from the pager adapter so its titles follow the new
        // list.
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // With tabs already shown, a reload shows no progress view.
        if (ListUtil.isEmpty(tabs)) {
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // Only the progress view is hidden; the content, empty and error views keep their state.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // If the list is still empty when loading ends, the error image becomes the only visible
        // view of the four.
        if (ListUtil.isEmpty(tabs)) {
            emptyImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // Errors change the views only while no tabs exist, leaving tabs already shown in place.
        if (ListUtil.isEmpty(tabs)) {
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter that creates one FragmentDataStatsRank per tab and records each instance in
     * the owner's rankFragments.
     */
    class DataPageAdapter extends FragmentPagerAdapter{

        final FragmentData owner;
        private String seasonId;

        /**
         * When called from onCreate, tabs is owner.tabs, so tabList, read by getItem, and
         * owner.tabs, read by getCount and getPageTitle, are one list.
         */
        public DataPageAdapter(FragmentData owner, FragmentManager fm, List tabs) {
            super(fm);
            this.owner = owner;
            this.tabList = tabs;
        }

        private List<DataTabs.Tabs> tabList ;

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
         * page's tab type, season and title are fixed when it is first created.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("tabType", tabList.get(position).getTabType());
            args.putString("seasonId", getSeasonId());
            // The title becomes the child's tabName, which FragmentDataStatsRank compares with the
            // parent's selected title before tracking.
            args.putString("tabname", getPageTitle(position).toString());
            return FragmentDataStatsRank.newInstance(args);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Both newly created and reattached fragments pass through here, so the map entry is
            // refreshed each time a page is instantiated; destroyItem below removes nothing.
            FragmentDataStatsRank fragmentDataStatsRank = (FragmentDataStatsRank) super.instantiateItem(container, position);
            owner.rankFragments.put(position, fragmentDataStatsRank);
            return fragmentDataStatsRank;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return owner.tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return owner.tabs.get(position).getDesc();
        }

        public String getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }
    }

    /**
     * Static so FragmentDataStatsRank can report page changes too. Each recognised stat name maps
     * to one AdobeCount tracking call, e.g. "block" calls trackBlockRank; null, empty or any other
     * value tracks nothing.
     */
    public static void trackStatType(String datatype) {
        if (!TextUtils.isEmpty(datatype)) {
            if ("point".equals(datatype)) {
                //得分榜
                AdobeCount.getInstance().trackPointRank();
            } else if ("rebound".equals(datatype)) {
                //篮板榜
                AdobeCount.getInstance().trackReboundRank();
            } else if ("assist".equals(datatype)) {
                //助攻榜
                AdobeCount.getInstance().trackAssistRank();
            } else if ("block".equals(datatype)) {
                //盖帽榜
                AdobeCount.getInstance().trackBlockRank();
            } else if ("steal".equals(datatype)) {
                //抢断榜
                AdobeCount.getInstance().trackStealRank();
            }
        }
    }
}
