/*
 * Team ranking screen with tabs in a ViewPager tied to a tab strip. initData fills the title bar
 * and gives the pager a DetailPagerAdapter, which reads its tab titles from the match_ranking
 * string array and builds a ranking fragment for each tab it knows. getStatName and getStatValue
 * supply the page category and ranking keys to BaseActivity.
 */
package com.tencent.nbagametime.ui.activity;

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
import com.tencent.nbagametime.ui.fragment.FragmentRank;
import com.tencent.nbagametime.ui.fragment.FragmentRank_Division;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip;
import com.tencent.nbagametime.utils.DensityUtil;

/**
 * 球队排名
 */
public class RankingActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RankingActivity.class);
        context.startActivity(intent);
    }

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TextView backText;
    private ImageView rightIcon;
    private TextView titleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        backText = (TextView) findViewById(R.id.backText);
        rightIcon = (ImageView) findViewById(R.id.rightIcon);
        titleText = (TextView) findViewById(R.id.titleText);
    }

    @Override
    public void initData() {
        titleText.setText(R.string.ranking_title);
        backText.setText(R.string.football);
        rightIcon.setVisibility(View.GONE);
        // 15 dp is converted to pixels for the current density and used as the gap between
        // adjacent pages.
        viewPager.setPageMargin(DensityUtil.dp2px(this, 15));
        viewPager.setAdapter(new DetailPagerAdapter(this, getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        // Back only finishes this activity.
        backText.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The tab count and titles come from the string array, while getItem builds a fragment only
     * for positions 0 and 1 and returns null for any other.
     */
    static class DetailPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public DetailPagerAdapter(RankingActivity activity, FragmentManager fm) {
            super(fm);
            titles = activity.getResources().getStringArray(R.array.match_ranking);
        }

        /**
         * FragmentPagerAdapter calls this when it has no fragment for the position yet; position 0
         * gets FragmentRank and position 1 FragmentRank_Division, both created with a null
         * argument.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = FragmentRank.newInstance(null);
            } else if (position == 1) {
                fragment = FragmentRank_Division.newInstance(null);   // 同一个分区
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }
    /**
     * Stat name and value for BaseActivity: the page category key with the ranking key.
     */
    @Override
    protected String getStatName() {
        return MTAConstantPool.PAGE_CATEGORY;
    }
    @Override
    protected String getStatValue() {
        return MTAConstantPool.RANKING;
    }
}
