/*
 * Shows one top-level data tab as an endlessly cycling pager of stat-type pages, each a
 * DataFragmentStatsRankChildTab built from the tab type and season that DataFragment passes in.
 * Page count and titles come from a string-array resource. Each page's stat type comes from
 * DataTab.DataType.ALLKIND at the same position, so that array needs at least as many entries as
 * there are titles. The left and right arrow images step the pager. Page changes report the stat
 * type only when the parent's selected tab title matches this fragment's tabname.
 */
package com.tencent.nbagametime.ui.tab.data;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.DataTab;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.InfinitePagerAdapter;
import com.tencent.nbagametime.ui.widget.InfiniteViewPager;
import com.tencent.nbagametime.utils.DensityUtil;

public class DataFragmentStatsRank extends BaseFragment implements  View.OnClickListener {

    private String tabType;
    private String[] itemTitles;
    private String seasonId;
    private String tabName;
    /**
     * Last position set by a page change or an arrow click; each arrow click steps from this
     * value.
     */
    private int currentPosition;
    public InfiniteViewPager viewPager;
    private ImageView leftImg;
    private ImageView rightImg;
    private DataStatsAdapter statsAdapter;

    public static DataFragmentStatsRank newInstance(Bundle bundle) {
        DataFragmentStatsRank statsRank = new DataFragmentStatsRank();
        statsRank.setArguments(bundle);
        return statsRank;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabType = getArguments().getString("tabType");
        seasonId = getArguments().getString("seasonId");
        tabName = getArguments().getString("tabname","");
        // Built in onCreate because its constructor loads itemTitles, which getCount and
        // getPageTitle need before the pager asks for pages.
        statsAdapter = new DataStatsAdapter(getChildFragmentManager(), tabType, seasonId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_item;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (InfiniteViewPager) view.findViewById(R.id.pager_tab);

        leftImg = (ImageView) view.findViewById(R.id.leftImg);
        rightImg = (ImageView) view.findViewById(R.id.rightImg);
        // InfinitePagerAdapter wraps the stats adapter so the pages cycle, and currentPosition is
        // seeded from the pager's real item.
        viewPager.setAdapter(new InfinitePagerAdapter(statsAdapter));

        currentPosition = viewPager.getCurrentRealItem();
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);

        viewPager.setPageMargin(DensityUtil.dip2px(getContext(), 15));

        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                try {
                    // Reads the parent's selected tab title through its public pager and adapter.
                    // A parent that is not a DataFragment, or is not yet laid out, raises an
                    // exception that is caught and printed.
                    int currentItem = ((DataFragment) getParentFragment()).viewPager.getCurrentItem();
                    String tab = ((DataFragment)getParentFragment()).pagerAdapter.getPageTitle(currentItem).toString();

                    // 只有父Fragment当前选中的是本tab时才上报
                    if(App.dataStatsVisible && TextUtils.equals(tab,tabName)){
                        DataFragment.trackStatType(DataTab.DataType.ALLKIND[viewPager.getCurrentItem()]);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected String getPageId() {
        return MTAConstantPool.DATA_PAGE;
    }

    @Override
    protected String getEventId() {
        String eventId = "";
        // Tab types 1 to 3 map to their event ids; any other value returns an empty string.
        if ("1".equals(tabType)) {
            eventId = MTAConstantPool.DATA_TAB_TYPE1;
        } else if ("2".equals(tabType)) {
            eventId = MTAConstantPool.DATA_TAB_TYPE2;
        } else if ("3".equals(tabType)) {
            eventId = MTAConstantPool.DATA_TAB_TYPE3;
        }
        return eventId;
    }

    @Override
    protected String getFragmentTag() {
        // Appending tabType keeps the tag distinct per top-level tab; tab type 2 gives
        // DataFragmentStatsRank2.
        return this.getClass().getSimpleName() + tabType;
    }

    @Override
    public void onClick(View v) {
        if (v == leftImg) {
            --currentPosition;                                     // 设置当前页前一页
            viewPager.setCurrentRealItem(currentPosition, true);
        } else if (v == rightImg) {
            ++currentPosition;                                      // 设置当前页后一页
            viewPager.setCurrentRealItem(currentPosition, true);
        }
        // Clamped after the move so that later clicks never step from below zero; the pager call
        // above still receives the unclamped value.
        if (currentPosition < 0) {
            currentPosition = 0;
        }
    }

    // item tab
    private class DataStatsAdapter extends FragmentPagerAdapter {
        private String tabType;
        private String seasonId;

        public DataStatsAdapter(FragmentManager fm, String type, String season) {
            super(fm);
            this.tabType = type;
            this.seasonId = season;
            itemTitles = getResources().getStringArray(R.array.data_item_tab_titles);
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            bundle.putString("tabType", tabType);
            bundle.putString("seasonId", seasonId);
            bundle.putString("childtabname",getPageTitle(position).toString());
            // The page position indexes both the title array and ALLKIND, which ties each title to
            // the stat type at the same index.
            bundle.putString("statType", DataTab.DataType.ALLKIND[position]);
            return DataFragmentStatsRankChildTab.newInstance(bundle);
        }

        @Override
        public int getCount() {
            return itemTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemTitles[position];
        }
    }
}
