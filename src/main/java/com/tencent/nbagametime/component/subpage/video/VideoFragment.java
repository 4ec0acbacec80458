/*
 * Hosts the video section as a tab strip over a ViewPager2 of per-column pages, with a
 * ContentStateLayout switching between progress, empty, error and content modes. On first resume,
 * or when a placeholder is tapped, it asks the VideoPresenter to load tabs. showTabs then builds
 * the pager adapter and indicator, selects the flagged page and records the DAPIAN column's index.
 * An EventGOTODP event sets a pending flag that scrollToPendingTab consumes once tabs exist, so
 * the jump works whether the event arrives before or after loading. A FlowMedia2 view taken from
 * the host activity is tied to the pager, and its margins depend on the selected column.
 */
package com.tencent.nbagametime.component.subpage.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.midavel.base.base.fragment.BaseFragment;
import com.midavel.base.mvp.AbsPresenter;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.EventGOTODP;
import com.tencent.nbagametime.events.EventSwitchTab;
import com.tencent.nbagametime.events.EventVideoCoverPop;
import com.tencent.nbagametime.nba.utils.TabBean;
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper;
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper;
import com.tencent.nbagametime.ui.viewpager.ArrowImagePagerTabTextView;
import com.tencent.nbagametime.ui.viewpager.SimplePageTabTextView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 视频播放的fragment
 * <p>
 */
public class VideoFragment extends BaseFragment implements IVideoView {
    /**
     * Filled by VideoFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.tablayout_video_tabcontainer)
    MagicIndicator mTabLayout;
    @BindView(R.id.vp_video_fragmentcontainer)
    ViewPager2 mViewPager;
    @BindView(R.id.flowlayout_video)
    protected ContentStateLayout mFlowLayout;

    /**
     * Null until showTabs runs; onResume and gotoDp use that null to tell whether tabs have loaded
     * yet.
     */
    private List<TabBean> tabs;
    private ViewPager2IndicatorHelper indicatorHelper;
    private VideoFragmentAdapter2 adapter;
    /**
     * Looked up in the host activity's layout, not this fragment's, in onViewCreated; onResume and
     * onPageSelected then use it without a null check.
     */
    FlowMedia2 flowMedia;

    private ImageView arrowImage;
    /**
     * Set by gotoDp and cleared by scrollToPendingTab, so one event causes at most one jump.
     */
    private boolean pendingScroll;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFlowLayout.setPlaceHolderClickListener(new PlaceHolderClickListener() {
            @Override
            public void onClick(View view, int status) {
                ((VideoPresenter) getPresenter()).loadTabs();
            }
        });
        // These starting margins match the non-GUAN_ZHU branch in onPageSelected: 88 dp top and 49
        // dp bottom.
        flowMedia= (FlowMedia2) ((Activity)(mActivity)).findViewById(R.id.video_view_flow_media);
        flowMedia.setMargin(0, DensityUtil.dpToPx(88),0, DensityUtil.dpToPx(49));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the pager on every resume. Tabs load only while none have arrived; otherwise a
        // jump requested while paused is applied now.
        flowMedia.setRelatedViewPager(mViewPager);
        if (tabs == null) {
            ((VideoPresenter) getPresenter()).loadTabs();
        } else {
            scrollToPendingTab();
        }
    }

    @Subscribe
    public void gotoDp(EventGOTODP eventGOTODP) {
        // While tabs are still loading, the flag waits for showTabs, which calls
        // scrollToPendingTab at its end.
        pendingScroll = true;
        if (tabs != null) {
            scrollToPendingTab();
        }
    }

    protected VideoPresenter newPresenter() {
        return new VideoPresenter();
    }

    /**
     * Goes from 0 to 1 the first time the DAPIAN page is selected and stays there, so
     * onPageSelected posts EventSwitchTab at most once per fragment instance.
     */
    private int switchCount;
    /**
     * Index of the last tab whose column is DAPIAN, or 0 when there is none; set in showTabs.
     */
    private int targetIndex;

    private void scrollToPendingTab() {
        if (pendingScroll) {
            // Moves through the indicator helper so the tab strip and pager stay in step. It needs
            // the indicatorHelper that setupTabs creates, which is why callers check that tabs are
            // loaded.
            indicatorHelper.setCurrentItem(targetIndex);
            pendingScroll = false;
        }
    }

    @Override
    public void showProgress() {
        // 用contentStateLayout显示状态
        mFlowLayout.setMode(ContentStateLayout.PROGRESS);
    }

    @Override
    public void showEmpty() {
        // 用contentStateLayout显示状态
        mFlowLayout.setMode(ContentStateLayout.EMPTY);
    }

    @Override
    public void showError() {
        // 用contentStateLayout显示状态
        mFlowLayout.setMode(ContentStateLayout.ERROR);
    }

    @Override
    protected int generateLayoutRes() {
        return R.layout.fragment_video;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopShown(EventVideoCoverPop pop) {
        // Runs on the main thread. Rotates the arrow to -180 degrees while the cover pop is shown
        // and back to 0 when it hides, over 350 ms. arrowImage stays null until the arrow tab is
        // built.
        if (pop.isShownPop) {
            if (arrowImage != null) {
                arrowImage.animate().rotation(-180).setDuration(350);
            }
        } else {
            if (arrowImage != null) {
                arrowImage.animate().rotation(0).setDuration(350);
            }
        }
    }

    @Override
    public void showTabs(List<TabBean> tabBeans) {
        // CONTENT replaces the progress, empty and error modes once tabs arrive.
        mFlowLayout.setMode(ContentStateLayout.CONTENT);
        // setupTabs and the tab provider read this.tabs for the count and titles, so the field
        // must be set before setupTabs is called.
        this.tabs = tabBeans;
        setupTabs(tabBeans);
        int dpIndex = 0;
        // Example: columns [WAN_ZI_XI, DAPIAN, JING_JI] with selected flags [0, 0, 1] give dpIndex
        // 1 and leave the pager on page 2. If several tabs carry flag "1", the last one wins.
        for (int i = 0; i < tabs.size(); i++) {
            // 如果tab的列是dapian, 就先记下他的index
            if (TextUtils.equals(tabs.get(i).getColumn(), "DAPIAN")) {
                dpIndex = i;
            }
            if ("1".equals(tabs.get(i).getSelectedFlag())) {
                mViewPager.setCurrentItem(i);
            }
        }
        // 把正确的跳转列的index存下来
        targetIndex = dpIndex;
        // On each page change the flow media margins are updated: 148 dp top for GUAN_ZHU and 88
        // dp top otherwise, with a 49 dp bottom in both cases.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (!ListUtil.isEmpty(tabs)) {
                    if (TextUtils.equals(tabs.get(position).getColumn(), "GUAN_ZHU")) {
                        flowMedia.setMargin(0, DensityUtil.dpToPx(148), 0, DensityUtil.dpToPx(49));

                    } else {
                        flowMedia.setMargin(0, DensityUtil.dpToPx(88), 0, DensityUtil.dpToPx(49));
                    }
                }
                // 如果滑到了跳转列
                if (position == targetIndex) {
                    // 第一次滑到要记录一下
                    if (switchCount == 0) {
                        switchCount++;
                        EventBus.getDefault().post(new EventSwitchTab());
                    }
                }
            }
        });

        // Applies a jump that gotoDp requested before the tabs arrived.
        scrollToPendingTab();
    }


    private void setupTabs(List<TabBean> tabs) {
        // The adapter stores the same list object as this.tabs rather than a copy.
        adapter = new VideoFragmentAdapter2(this,tabs);
        mViewPager.setAdapter(adapter);
        indicatorHelper = new ViewPager2IndicatorHelper(mActivity, mTabLayout, mViewPager, new ViewPager2IndicatorHelper.TabInfoProvider() {
            @Override
            public int getCount() {
                return VideoFragment.this.tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.INSTANCE.simpleIndicatorLine(context, 0);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                String tabTitle = VideoFragment.this.tabs.get(position).getTitle();
                // The tab whose title equals this literal gets an arrow title view. Tapping its
                // text selects the page, while tapping its arrow image posts EventSwitchTab
                // instead.
                if ("\u5927\u7247".equals(tabTitle)) {
                    ArrowImagePagerTabTextView tab =
                            new ArrowImagePagerTabTextView(context);
                    MagicIndicatorHelper.INSTANCE.configIndicatorTitle(context, tab, ScreenUtil.getScreenWidth(mActivity), VideoFragment.this.tabs.size());
                    tab.setText(tabTitle);
                    tab.setOnClickListener(view ->
                            onTabClick(position, view)
                    );
                    ArrowImagePagerTabTextView builtTab = tab.build();
                    // Kept for onEventPopShown, which rotates this image when the cover pop opens
                    // or closes.
                    arrowImage = builtTab.getTitleImg();
                    if (arrowImage != null) {
                        arrowImage.setOnClickListener(view -> postSwitchTabEvent(view));
                    }

                    return builtTab;
                } else {
                    SimplePageTabTextView tab =
                            MagicIndicatorHelper.INSTANCE.simpleIndicatorTitle(context, ScreenUtil.getScreenWidth(mActivity), VideoFragment.this.tabs.size());
                    tab.setText(tabTitle);
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            indicatorHelper.setCurrentItem(position, false);
                        }
                    });
                    return tab.build();
                }
            }

            private void onTabClick(int position, View view) {
                indicatorHelper.setCurrentItem(position, false);
            }
        }, true);
        //add onclicklistener for arrowImage
        if (arrowImage != null) {
            // Sets the same listener that getTitleView attaches, for the case where arrowImage is
            // already set at this point.
            arrowImage.setOnClickListener(view ->
                    postSwitchTabEvent(view)
            );
        }
    }

    /**
     * Posts EventSwitchTab on the default bus; onPageSelected posts the same event on the first
     * selection of the DAPIAN page.
     */
    private static void postSwitchTabEvent(View view) {
        EventBus.getDefault().post(new EventSwitchTab());
    }
}
