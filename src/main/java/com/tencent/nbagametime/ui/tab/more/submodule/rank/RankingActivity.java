/*
 * Hosts the two ranking pages in a ViewPager with a sliding tab strip, under a toolbar whose back
 * button closes the activity. initData fills in the toolbar and sets a page gap. It then gives the
 * pager a DetailPagerAdapter and links the tab layout only after the pager has its adapter. The
 * adapter takes its page titles from a string array, building FragmentRank for the first page and
 * FragmentRank_Division for the second.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.DensityUtil;

/**
 * 排名
 */

public class RankingActivity extends BaseActivity{
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TextView backButton;
    private ImageView shareButton;
    private TextView titleView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
    }
    @Override
    public void initViews() {
        viewPager = findViewById(R.id.pager_tab);
        tabLayout = findViewById(R.id.tab_layout);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        titleView = findViewById(R.id.tv_toolbar_title);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.title_ranking);
        backButton.setText(R.string.title_more);
        shareButton.setVisibility(View.GONE);
        // 15 dp is converted to pixels for the screen density and used as the gap between pages.
        viewPager.setPageMargin(DensityUtil.dip2px(this,15));
        viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // Back here calls finish directly rather than going through onBackPressed.
        backButton.setOnClickListener(v-> onBackClick(v));
    }

    private class DetailPagerAdapter extends FragmentPagerAdapter {
        /**
         * Loaded when the adapter is built in initData, which needs the activity's resources.
         */
        private String[] titles = getResources().getStringArray(R.array.more_ranking);

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Both pages are made with null arguments. The count comes from the titles array and
            // only positions 0 and 1 get a fragment, so the array must keep exactly two entries.
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = FragmentRank.newInstance(null);
            } else if (position == 1) {
                fragment = FragmentRank_Division.newInstance(null);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the length of the titles array, not the branches in getItem.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected String getStatName() {
        // Reports the same page name and stat value as FragmentRank.
        return MTAConstantPool.MORE;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.PAGE_RANK;
    }
}
