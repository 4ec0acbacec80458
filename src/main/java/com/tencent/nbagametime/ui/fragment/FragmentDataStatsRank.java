/*
 * Shows one data tab as a pager of stat-type pages, each a FragmentDataStatsRankChildTab created
 * with this tab's type and season plus the stat type for its position. onCreate reads the
 * arguments supplied through newInstance and builds DataStatsAdapter, whose constructor also loads
 * the titles array that sets the page count. onViewCreated wraps that adapter in
 * InfinitePagerAdapter, and the prev and next buttons step the pager from currentPosition, which
 * page changes keep updated. Page changes report their stat type through
 * FragmentData.trackStatType only while this tab is the one selected in the parent.
 */
package com.tencent.nbagametime.ui.fragment;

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
import com.tencent.nbagametime.ui.widget.DataPagerTab;
import com.tencent.nbagametime.ui.widget.InfinitePagerAdapter;
import com.tencent.nbagametime.ui.widget.InfiniteViewPager;
import com.tencent.nbagametime.utils.DensityUtil;

public class FragmentDataStatsRank extends BaseFragment implements View.OnClickListener{

    private String tabType;

    private DataPagerTab tabStrip;

    public InfiniteViewPager viewPager;

    private ImageView prevButton;
    private ImageView nextButton;

    private DataStatsAdapter pagerAdapter;

    private String seasonId;

    /**
     * Last known page index, updated by page changes and button clicks and used as the start for
     * the next step.
     */
    int currentPosition;

    /** 标题数组 */
    String[] titles;

    /** 标签名字 */
    String tabName;

    /**
     * Sets the arguments that onCreate reads without a null check; FragmentData.DataPageAdapter
     * creates instances through it.
     */
    public static FragmentDataStatsRank newInstance(Bundle args) {
        FragmentDataStatsRank fragment = new FragmentDataStatsRank();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabType = getArguments().getString("tabType");
        seasonId = getArguments().getString("seasonId");
        tabName = getArguments().getString("tabname", "");

        // Built in onCreate because its constructor reads resources for the titles, and the
        // adapter must exist before onViewCreated attaches it.
        pagerAdapter = new DataStatsAdapter(this, getChildFragmentManager(), tabType, seasonId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_statsrank;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = (DataPagerTab) view.findViewById(R.id.indicator);
        viewPager = (InfiniteViewPager) view.findViewById(R.id.viewpager);
        prevButton = (ImageView) view.findViewById(R.id.prev);
        nextButton = (ImageView) view.findViewById(R.id.next);

        viewPager.setAdapter(new InfinitePagerAdapter(pagerAdapter));
        // Starts from the pager's real item so the first button press steps from the page actually
        // shown.
        currentPosition = viewPager.getCurrentRealItem();

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        viewPager.setPageMargin(DensityUtil.dip2px(getContext(), 15));

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                try {
                    // The parent is cast to FragmentData; if it is anything else, or its pager is
                    // not set up, the exception is printed and the page change still stands.
                    ViewPager viewPagerParent = ((FragmentData) getParentFragment()).viewPager;
                    int currentItem = viewPagerParent.getCurrentItem();
                    // tabName came from the "tabname" argument, which DataPageAdapter fills with
                    // the same getPageTitle value compared below.
                    String pageTitle = ((FragmentData) getParentFragment()).pageAdapter.getPageTitle(currentItem).toString();
                    // Track only when this fragment's tab is the one selected in the parent
                    if (App.countEnabled && TextUtils.equals(pageTitle, tabName)) {
                        FragmentData.trackStatType(DataTab.DataType.ALLKIND[viewPager.getCurrentItem()]);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.PAGE_DATA;
    }

    /**
     * Maps tab types "1", "2" and "3" to their rank-tab constants; any other type yields an empty
     * string.
     */
    @Override
    protected String getStatValue() {
        String value = "";
        if ("1".equals(tabType)) {
            value =  MTAConstantPool.RANK_TAB1;
        } else if ("2".equals(tabType)) {
            value = MTAConstantPool.RANK_TAB2;
        } else if ("3".equals(tabType)) {
            value = MTAConstantPool.RANK_TAB3;
        }
        return value;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName() + tabType;
    }

    /**
     * Creates one FragmentDataStatsRankChildTab per title; the page at position i gets titles[i]
     * as its name and ALLKIND[i] as its stat type.
     */
    class DataStatsAdapter extends FragmentPagerAdapter{
        private String tabType;
        private String seasonId;
        final FragmentDataStatsRank owner;

        public DataStatsAdapter(FragmentDataStatsRank owner, FragmentManager fm, String tabType, String seasonId){
            super(fm);
            this.owner = owner;
            this.tabType = tabType;
            this.seasonId = seasonId;
            // Fills the owner's titles as a side effect; getCount and getPageTitle read that
            // field, so it must be set before the pager queries the adapter.
            owner.titles = owner.getResources().getStringArray(R.array.data_title_list);
        }


        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("tabType", tabType);
            args.putString("seasonId", seasonId);
            args.putString("childtabname", getPageTitle(position).toString());
            args.putString("statType", DataTab.DataType.ALLKIND[position]);
            return FragmentDataStatsRankChildTab.newInstance(args);
        }


        @Override
        public int getCount() {
            return owner.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return owner.titles[position];
        }
    }

    @Override
    public void onClick(View v) {
        // Steps one page from the stored position; the pager call comes first, so prev at position
        // 0 passes -1 to setCurrentRealItem and only then is currentPosition reset to 0.
        if (v == prevButton) {
            viewPager.setCurrentRealItem(--currentPosition, true);
        } else if (v == nextButton) {
            viewPager.setCurrentRealItem(++currentPosition, true);
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
    }
}
