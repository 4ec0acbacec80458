/*
 * Hosts the video section: a sliding tab bar over a ViewPager whose pages come from
 * VideoFragmentAdapter, one page per tab that VideoPresenter returns. The tab list is requested
 * the first time the fragment becomes visible, and again on each later visit until it arrives.
 * showVideoTabs then sizes the tabs, sets the hot badges and the default tab, and finds the
 * "nbavideo" column, whose tab shows an arrow. An EventGOTODP sets a pending flag, and restoreTab
 * uses it to jump to that column once tabs exist. The activity's FlowMedia2 player is bound to the
 * pager, and its margins follow the selected tab.
 */
package com.tencent.nbagametime.ui.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.VideoTabRes;
import com.tencent.nbagametime.model.event.EventGOTODP;
import com.tencent.nbagametime.model.event.EventSwitchTab;
import com.tencent.nbagametime.model.event.EventVideoCoverPop;
import com.tencent.nbagametime.ui.adapter.VideoFragmentAdapter;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频主页顶级界面
 */
public class VideoFragment extends BaseFragment implements IVideoView {
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }
    @BindView(R.id.tablayout_video_tabcontainer)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_video_fragmentcontainer)
    ViewPager mViewPager;
    @BindView(R.id.flow_layout)
    protected FlowLayout mFlowLayout;
    List<VideoTabRes.ListBean> tabs;
    private VideoFragmentAdapter adapter;
    private ImageView arrowView;
    /**
     * Index of the last tab whose column is "nbavideo", or 0 when no tab has that column; set in
     * showVideoTabs.
     */
    private int nbaVideoTabIndex;
    /**
     * Set by gotoDp and cleared by restoreTab. A jump to the nbavideo tab that is requested before
     * the tab list loads is therefore applied later, not lost.
     */
    private boolean pendingTabSwitch;
    FlowMedia2 flowMedia;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         //tab列表为空时显示占位布局
        mFlowLayout.setContentEmptyListener(this::isTabsEmpty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        // FlowMedia2 is looked up in the host activity, so every video tab shares one player. Each
        // screen that uses it rebinds it to its own pager or list.
        flowMedia = ((Activity) context).findViewById(R.id.flowmedia);
        // Default margins are 88 dp above and 49 dp below, the same values updateMarginForTab uses
        // for every column except "attention".
        flowMedia.setMargin(0, DensityUtil.dp2px(88), 0, DensityUtil.dp2px(49));
    }

    private boolean isTabsEmpty() {
        // tabs stays null until showVideoTabs runs, so the empty placeholder shows until a tab
        // list has been received at least once.
        return tabs == null;
    }

    /**
     * Tapping the error placeholder retries the tab request.
     */
    private void onPlaceHolderClick(View view, int mode) {
        // Only the error mode reacts; taps in any other placeholder mode do nothing.
        switch (mode) {
            case FlowLayout.MODE_ERROR:
                ((VideoPresenter) getPresenter()).loadVideoTabs();
                break;
        }
    }

    private void applyTheme() {
        ThemeUtils.setHomeBarBackground(mTabLayout, 2);
        ThemeUtils.applySlidingTabYellowTheme(getContext(), mTabLayout);
        ThemeUtils.setArrowDownImage(arrowView);
    }

    @Override
    protected void onFirstVisible() {
        // Same report and player binding as onVisible; here the tab request runs only when no list
        // has arrived yet.
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage","videosClick");
        flowMedia.setRelatedViewPager(mViewPager);
        if (tabs == null) {
            ((VideoPresenter) getPresenter()).loadVideoTabs();
        }
    }

    @Subscribe
    public void gotoDp(EventGOTODP event) {
        // 置标志
        pendingTabSwitch = true;
        if (tabs != null) {
            // 有数据了才能切换 否则等数据加载完成时再切换
            restoreTab();
        }
    }

    protected VideoPresenter newPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage","videosClick");
        // Rebinding on every visit makes the shared player follow this pager again whenever the
        // section comes back into view.
        flowMedia.setRelatedViewPager(mViewPager);
        if (tabs == null) {
            ((VideoPresenter) getPresenter()).loadVideoTabs();
        } else {
            // With tabs already present, a jump requested while the section was hidden is applied
            // now.
            restoreTab();
        }
    }

    private void restoreTab() {
        // The flag makes the switch one-shot: after one switch, later visits keep whatever tab the
        // user chose.
        if (pendingTabSwitch) {
            mTabLayout.setCurrentTab(nbaVideoTabIndex);
            pendingTabSwitch = false;
        }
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
    public void showVideoTabs(List<VideoTabRes.ListBean> tabs) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        this.tabs = tabs;
        adapter = new VideoFragmentAdapter(getChildFragmentManager(), this.tabs);
        // With five or more tabs, the tabs stop sharing the width equally and each becomes a
        // quarter of the screen wide. On a 1080 px screen that is 270 px before px2dp, and the
        // indicator is the converted width less 20.
        if (this.tabs.size() > 4) {
            mTabLayout.setTabSpaceEqual(false);                 //tab不等分宽度
            mTabLayout.setIndicatorWidthEqualTitle(false);
            mTabLayout.setTabWidth(DensityUtil.px2dp(context, (ScreenUtil.getScreenWidth(context)/4))); //设置tab宽度
            mTabLayout.setIndicatorWidth(DensityUtil.px2dp(context, (ScreenUtil.getScreenWidth(context)/4))-20); //设置指示器宽度
        }
        mViewPager.setAdapter(adapter);
        // The loop below runs after setViewPager and looks up views in the tab bar tagged with
        // each tab's name plus "hot" or "arrow".
        mTabLayout.setViewPager(mViewPager);
        int nbaTabIdx = 0;
        for (int i = 0; i < this.tabs.size(); i++) {
            // If several tabs have the column "nbavideo", the last one wins; with none, index 0
            // puts the arrow on the first tab.
            if (TextUtils.equals(this.tabs.get(i).column, "nbavideo")) {
                nbaTabIdx = i;
            }
            NBAImageView tvHot = (NBAImageView)mTabLayout.findViewWithTag(this.tabs.get(i).name + "hot");
            // An isShow of 1 shows the badge and loads its image from phonePic; any other value
            // hides it.
            tvHot.setVisibility(this.tabs.get(i).isShow == 1 ? View.VISIBLE : View.GONE);
            tvHot.loadImage(this.tabs.get(i).phonePic);
            // A tab whose selected is "1" becomes current; if several are marked, the last one
            // stays selected.
            if ("1".equals(this.tabs.get(i).selected)) {
                //设置默认选中
                mTabLayout.setCurrentTab(i);
            }
        }
        //显示箭头
        arrowView = (ImageView) mTabLayout.findViewWithTag(this.tabs.get(nbaTabIdx).name + "arrow");
        // Only the nbavideo tab's arrow is made visible; arrowView is null before this point,
        // which onEventPopShown checks.
        arrowView.setVisibility(View.VISIBLE);
        nbaVideoTabIndex = nbaTabIdx;


        // Tapping the already selected nbavideo tab posts EventSwitchTab; reselecting any other
        // tab does nothing here.
        mTabLayout.setTabReSelectListener(position -> onTabReselected(position));

        mTabLayout.setOnTabSelectListener(position -> updateMarginForTab(position));
        // Applies a jump that gotoDp requested before the list arrived.
        restoreTab();
        applyTheme();
    }

    private void onTabReselected(int position) {
        if (position == nbaVideoTabIndex) {
            EventBus.getDefault().post(new EventSwitchTab());
        }
    }
    private void updateMarginForTab(int position) {
        // Ignores selection callbacks while no tab list is held.
        if (ListUtil.isEmpty(tabs)) {
            return;
        }
        // The "attention" column gets a 148 dp top margin instead of 88; the bottom margin stays
        // 49 dp either way.
        if (TextUtils.equals(tabs.get(position).column, "attention")) {
           flowMedia.setMargin(0, DensityUtil.dp2px(148), 0, DensityUtil.dp2px(49));
        } else {
          flowMedia.setMargin(0, DensityUtil.dp2px(88), 0, DensityUtil.dp2px(49));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopShown(EventVideoCoverPop event) {
        // When the pop is shown, the arrow rotates to -180 degrees; when it is hidden, the arrow
        // rotates back to 0, each over 350 ms. Before the tabs load, arrowView is null and the
        // event changes nothing.
        if (event.isShownPop) {
            if(arrowView != null) {
                arrowView.animate().rotation(-180).setDuration(350);
            }
        } else {
            if(arrowView != null) {
                arrowView.animate().rotation(0).setDuration(350);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when the tab at index 4 is current, the tab bar is scrolled to x = 600 by a
        // callback posted with a 300 ms delay.
        if(null != mTabLayout && mTabLayout.getCurrentTab() == 4){
            mTabLayout.postDelayed(this::scrollTabBar,300);
        }
    }

    private void scrollTabBar(){
        mTabLayout.smoothScrollTo(600,0);
    }


}
