/*
 * Hosts a swipeable set of team-stat pages, one per stat type, under a titled header with a back
 * button. start passes the tab type, stat type, season id and tab name as extras. onCreate builds
 * the title from the tab name, gives the pager adapter the fixed stat list together with the
 * season and tab type, and opens the page whose stat matches the requested one. The order of the
 * stat list is the order of the pages.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.ui.adapter.TeamDataMoreFragmentAdapter;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamDataMoreActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tablayout_team_data_more_tabcontainer)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager_team_data_more)
    ViewPager mPager;

    private TeamDataMoreFragmentAdapter pagerAdapter;

    /**
     * tabName only sets the title; the other three extras configure the pages.
     */
    public static void start(Context packageContext, String tabType, String
            statType, String seasonId, String tabName) {
        Intent intent = new Intent(packageContext, TeamDataMoreActivity.class);
        intent.putExtra("tabType", tabType);
        intent.putExtra("statType", statType);
        intent.putExtra("seasonId", seasonId);
        intent.putExtra("tabName", tabName);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_data_more);

        String title = getIntent().getStringExtra("tabName");

        mTvBack.setText(R.string.footer_tab_data);
        // String concatenation turns a missing tabName into the text "null" after the prefix.
        mTvTitle.setText(getString(R.string.team_data_more_title_prefix) + title);

        String statType = getIntent().getStringExtra("statType");
        String seasonId = getIntent().getStringExtra("seasonId");

        List<String> tabTypes = getTabTypes();
        // indexOf gives -1 when statType is not one of the six names; ViewPager clamps a negative
        // index to the first page, so an unknown type opens the point page.
        int pos = tabTypes.indexOf(statType);
        String tabType = getIntent().getStringExtra("tabType");
        pagerAdapter = new TeamDataMoreFragmentAdapter(getSupportFragmentManager(), this,
                tabTypes, seasonId, tabType);
        mPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mPager);
        // This must come after setAdapter, because ViewPager ignores setCurrentItem while it has
        // no adapter.
        mPager.setCurrentItem(pos);

        setOnClickListeners(new View[]{mTvBack});

        applyTheme();
    }

    private void applyTheme() {
        ThemeUtils.setSlidingTabIndicatorColor(this, mTabLayout);
    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    protected TeamDataMorePresenter newPresenter() {
        return new TeamDataMorePresenter();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mTvBack) {
            onBackPressed();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    /**
     * Builds a new list on each call; its order sets both the page order and the index used to
     * pick the opening page, and the names match the statType values that TDMPresenter recognizes.
     */
    private List<String> getTabTypes() {
        List<String> tabTypes = new ArrayList<>();
        tabTypes.add("point");
        tabTypes.add("rebound");
        tabTypes.add("assist");
        tabTypes.add("block");
        tabTypes.add("steal");
        tabTypes.add("oppPoints");
        return tabTypes;
    }
}
