/*
 * Hosts the latest-news tabs: a tab strip over a pager with one page per tab, filled by LPresenter
 * when the fragment first becomes visible. The presenter's showItems refills tabItems, refreshes
 * the pager and tab strip, and selects the tab with a fixed label. Page and tab selection keep the
 * static currentTabDesc in step, and page changes are also posted on the event bus. Each time the
 * fragment becomes visible, it relinks the media view and sends a click report.
 */
package com.tencent.nbagametime.ui.latest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.LTab;
import com.tencent.nbagametime.model.event.EventMatchTabChange;
import com.tencent.nbagametime.model.event.EventNoScroll;
import com.tencent.nbagametime.ui.adapter.LatestFragmentAdapter;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestFragment extends BaseFragment implements LView {

    @BindView(2131296640)
    FlowLayout mFlowLayout;
    @BindView(R.id.tablayout_latest_tabcontainer)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_latest_fragmentcontainer)
    NoFlingViewPager mViewPager;

    private LatestFragmentAdapter pagerAdapter;
    private List<LTab.Item> tabItems;

    FlowMedia2 flowMedia;

    /**
     * Desc of the selected tab, shared by all instances; empty until tabs are shown.
     */
    public static String currentTabDesc = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return createLPresenter();
    }

    public static LatestFragment newInstance() {
        return new LatestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabItems = new ArrayList<>();
        // The adapter is built with tabItems, which showItems later clears and refills before
        // notifying it.
        pagerAdapter = new LatestFragmentAdapter(getChildFragmentManager(), tabItems);
    }

    protected LPresenter createLPresenter() {
        return new LPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context must be an Activity that contains the FlowMedia2 view, since onFirstVisible and
        // onVisible use it without a null check.
        flowMedia = (FlowMedia2) ((Activity) context).findViewById(2131296639);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.all_view_pager_margin));
        // Keeps up to six pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(6);
        mFlowLayout.setContentEmptyListener(this::isEmpty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        // Cleared first, so no listener left on the pager runs alongside this one.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Expects position to lie within tabItems. The posted position lets other parts of
                // the screen follow the tab.
                currentTabDesc = tabItems.get(position).desc;
                EventBus.getDefault().post(new EventMatchTabChange(position));
            }
        });
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this::onTabSelected);
        setupTheme();
    }

    private boolean isEmpty() {
        return ListUtil.isEmpty(tabItems);
    }

    private void onPlaceholderClick(View view, int mode) {
        // placeholder modes that offer a reload
        if (mode == FlowLayout.MODE_HIDE_LOADING || mode == FlowLayout.MODE_ERROR) {
            ((LPresenter) getPresenter()).fetchLatestRemote();
        }
    }

    private void onTabSelected(int position) {
        currentTabDesc = tabItems.get(position).desc;
    }

    private void setupTheme() {
        ThemeUtils.setHomeBarBackground(mTabLayout, 2);
        ThemeUtils.applySlidingTabYellowTheme(getContext(), mTabLayout);
    }

    @Override
    protected void onFirstVisible() {
        // Tabs load only on first visibility; later visits in onVisible just relink the media view
        // and report again.
        super.onFirstVisible();
        flowMedia.setRelatedViewPager(mViewPager);
        ((LPresenter) getPresenter()).start();
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage", "latestClick");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        flowMedia.setRelatedViewPager(mViewPager);
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage", "latestClick");
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    public void onRetry() {
        // Called by the presenter once a remote load finishes.
        mFlowLayout.checkContent();
    }

    @Override
    public void showItems(List<LTab.Item> items) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        tabItems.clear();
        tabItems.addAll(items);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        // Requires a non-empty list, since tab 0's desc is read.
        currentTabDesc = tabItems.get(0).desc;
        // Example: tabs [A, fixed label, B] select index 1. With no match no tab is set here; with
        // two matches the later one wins.
        int i = 0;
        for (LTab.Item item : items) {
            if (item.desc.equals("头条")) mTabLayout.setCurrentTab(i);
            i++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoScroll(EventNoScroll evt) {
        // The event can arrive after unbind has nulled the pager. A true noScroll turns flinging
        // off.
        if (mViewPager != null) {
            mViewPager.setCanFling(!evt.noScroll);
        }
    }
}
