/*
 * Screen hosting the five player stat rankings as pager tabs, opened through start with four
 * intent extras. onCreate sets the title from the tab name, builds the fixed tab list and gives
 * it, with season and tab type, to the fragment adapter. It then selects the tab matching the
 * requested statType. Its presenter and view contract carry no behaviour, so the loading, hiding
 * and error callbacks do nothing.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.ui.adapter.PlayerDataMoreFragmentAdapter;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerDataMoreActivity extends BaseActivity implements PlayerDataMoreView{
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.title_layout)
    TextView mTvTitle;
    @BindView(R.id.tablayout_player_data_more_tabcontainer)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager_player_data_more)
    ViewPager mPager;
    private PlayerDataMoreFragmentAdapter fragmentAdapter;
    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra keys written here are the ones onCreate reads back, so both must change together.
     */
    public static void start(Context context, String tabType, String statType, String seasonId, String tabName) {
        Intent intent = new Intent(context,PlayerDataMoreActivity.class);
        intent.putExtra("tabType" , tabType);
        intent.putExtra("statType" , statType);
        intent.putExtra("seasonId" , seasonId);
        intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_data_more);
        String tabName =  getIntent().getStringExtra("tabName");
        mTvBack.setText(R.string.footer_tab_data);
        // The daily tab gets its own title; any other tab name, including null, is shown after a
        // shared prefix.
        if (TextUtils.equals(tabName, getString(R.string.data_more_daily))) {
            mTvTitle.setText(R.string.player_data_more_title_day);
        } else {
            mTvTitle.setText(getString(R.string.player_data_more_title_prefix) + tabName);
        }
        String currType =  getIntent().getStringExtra("statType");
        String seasonId = getIntent().getStringExtra("seasonId");
        List<String> tabList = getTabs();
        // The position of the requested stat in the fixed list becomes the start page, for example
        // "assist" gives 2; a value not in the list gives -1.
        int index = tabList.indexOf(currType);
        String tabType = getIntent().getStringExtra("tabType");

        fragmentAdapter = new PlayerDataMoreFragmentAdapter(getSupportFragmentManager(),this,tabList, seasonId, tabType);
        // The adapter must be set on the pager before the tab layout is linked to it and before
        // the start page is chosen.
        mPager.setAdapter(fragmentAdapter);
        mTabLayout.setViewPager(mPager);
        mPager.setCurrentItem(index);
        setOnClickListeners(mTvBack);
        initTheme();
    }

    private void initTheme() {
        ThemeUtils.setSlidingTabIndicatorColor(this, mTabLayout);
    }

    protected PlayerDataMorePresenter newPresenter() {
        return new PlayerDataMorePresenter();
    }

    @Override
     protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mTvBack) {
            onBackPressed();
        }
     }

    /**
     * The order here sets both the tab order and the meaning of the index used for the start page.
     */
    private List<String> getTabs() {
        List<String> tabList = new ArrayList<>();
        tabList.add("point");
        tabList.add("rebound");
        tabList.add("assist");
        tabList.add("block");
        tabList.add("steal");
        return tabList;
    }

    /**
     * The pager fragments report their own loading and error states, so these callbacks are left
     * empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }
}
