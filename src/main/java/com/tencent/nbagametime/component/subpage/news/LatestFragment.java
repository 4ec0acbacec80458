/*
 * Tabbed news screen: a MagicIndicator tab strip drives a ViewPager2 whose pages come from
 * LatestFragmentAdapter2. One tabs list, created in onCreate, is read by both the adapter and the
 * indicator's TabInfoProvider. showTabs therefore refills it in place and then notifies both. The
 * presenter's load runs when the view is created, and the empty or error placeholders call
 * loadTabs. Page changes update the static currentTabTitle and post EventMatchTabChange, and
 * EventNoScroll toggles swiping.
 */
package com.tencent.nbagametime.component.subpage.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.midavel.base.base.fragment.BaseFragment;
import com.midavel.base.mvp.AbsPresenter;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.EventMatchTabChange;
import com.tencent.nbagametime.events.EventNoScroll;
import com.tencent.nbagametime.nba.utils.TabBean;
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper;
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper;
import com.tencent.nbagametime.ui.viewpager.SimplePageTabTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestFragment extends BaseFragment implements LView {
    /**
     * 资讯频道 MagicIndicator 标题
     */
    public static String currentTabTitle = "";
    @BindView
    ContentStateLayout mFlowLayout;
    @BindView
    MagicIndicator mTabLayout;
    @BindView
    ViewPager2 mViewPager;
    /**
     * Found in the hosting activity, not this fragment's view, and dereferenced in onResume, so
     * the activity layout must contain flow_media.
     */
    FlowMedia2 flowMedia;
    private ViewPager2IndicatorHelper indicatorHelper;
    /**
     * Shared by reference with the adapter and the tab provider; only clear and addAll keep them
     * in step.
     */
    private List<TabBean> tabs;

    private LatestFragmentAdapter2 pagerAdapter;

    public static LatestFragment newInstance() {
        return new LatestFragment();
    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = new ArrayList<>();
        // Created with the list before any view exists, so it sees later changes to tabs without
        // being rebuilt.
        pagerAdapter = new LatestFragmentAdapter2(this, tabs);
    }

    protected LPresenter newPresenter() {
        return new LPresenter();
    }

    @Override
    protected int generateLayoutRes() {
        return R.layout.fragment_latest;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flowMedia = ((Activity) mActivity).findViewById(R.id.flow_media);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to six pages on each side of the current one alive, so neighbouring tabs are
        // not recreated when swiping back.
        mViewPager.setOffscreenPageLimit(6);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting position 2 sets the title from tabs.get(2) and posts an event carrying
                // 2.
                currentTabTitle = tabs.get(position).getTitle();
                EventBus.getDefault().post(new EventMatchTabChange(position));
            }
        });

        // Titles, count and click handling all read the live tabs list, so the navigator reflects
        // whatever showTabs last stored.
        indicatorHelper = new ViewPager2IndicatorHelper(mActivity, mTabLayout, mViewPager, new ViewPager2IndicatorHelper.TabInfoProvider() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.INSTANCE.simpleIndicatorLine(context, 10);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab title is given a width of 80dp, converted to pixels for the current
                // screen density.
                SimplePageTabTextView tabText = MagicIndicatorHelper.INSTANCE.simpleIndicatorTitle(context, DensityUtil.dp2px(context, 80));
                tabText.setText(tabs.get(index).getTitle());
                tabText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the value captured when this title view was built, so a click
                        // selects that page through the helper.
                        indicatorHelper.setCurrentItem(index);
                    }
                });
                return tabText.build();
            }

            @Override
            public int getCount() {
                // Read on every navigator refresh, which is why notifyDataSetChanged after the
                // list is refilled picks up the new count.
                return tabs.size();
            }
        });

        ((LPresenter) getPresenter()).load();
        setupListeners();
    }

    private void onPlaceHolderClick(View view, int placeholder) {
        // Only the empty and error placeholders reload the tabs; other taps do nothing.
        if (placeholder == ContentStateLayout.EMPTY || placeholder == ContentStateLayout.ERROR) {
            ((LPresenter) getPresenter()).loadTabs();
        }
    }

    private void setupListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and relies on flowMedia having been found in onViewCreated.
        flowMedia.setRelatedViewPager(mViewPager);
    }

    @Override
    public void showProgress() {
        mFlowLayout.setMode(ContentStateLayout.PROGRESS);
    }

    @Override
    public void showEmpty() {
        mFlowLayout.setMode(ContentStateLayout.EMPTY);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(ContentStateLayout.ERROR);
    }

    @Override
    public void hideProgress() {
        mFlowLayout.hideProgress();
    }

    @Override
    public void showTabs(List<TabBean> tabBeans) {
        // An empty result is ignored, so whatever state is shown, for example the placeholder,
        // stays.
        if (tabBeans.size() <= 0)
            return;
        // Tabs that arrive while the fragment is not visible are dropped; the stored list stays as
        // it was.
        if (!mIsFragmentVisible)
            return;
        mFlowLayout.setMode(ContentStateLayout.CONTENT);
        // Refilling in place rather than assigning keeps the adapter and tab provider pointing at
        // the same list.
        this.tabs.clear();
        this.tabs.addAll(tabBeans);
        //更新indicator 数据
        mTabLayout.getNavigator().notifyDataSetChanged();

        // The indicator is notified first, then the pager adapter, so both read the same refilled
        // list.
        pagerAdapter.notifyDataSetChanged();

        //切换到初始的tab
        currentTabTitle = tabs.get(0).getTitle();
        // For tabs [A, 头条, C], i reaches 1 on the match, so the navigator marks 1 at once and the
        // pager moves to 1 after layout. If several titles match, the last posted selection wins.
        // If none match, the pager stays on its current page.
        int i = 0;
        for (TabBean tab : tabBeans) {
            if (tab.getTitle().equals("头条")) {
                int finalI = i;
                // Posted rather than called directly so the pager switches only after the
                // adapter's new items have been laid out.
                mTabLayout.post(() -> selectTab(finalI));
                mTabLayout.getNavigator().onPageSelected(i);
            }
            i++;
        }
    }

    private void selectTab(int index) {
        // false jumps straight to the page without a smooth-scroll animation.
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * Delivered on the main thread because it touches the ViewPager2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoScroll(EventNoScroll event) {
        // Guarded because the event may arrive while no view is bound.
        if (mViewPager != null)
            mViewPager.setUserInputEnabled(!event.noScroll);
    }
}
