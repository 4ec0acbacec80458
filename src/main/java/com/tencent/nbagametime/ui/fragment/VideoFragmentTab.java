/*
 * A list fragment that shows one of three video tabs, picked by the "position" argument, and plays
 * videos inline. onCreate picks the tab type and builds the presenter and adapter. onViewCreated
 * wires the pull-to-refresh list and the PlayerManager, then sets isPendingLoad. initData, also
 * run from onResume, starts the first request only when a load is pending, the tab is visible and
 * the list is empty. The presenter answers through the IVideoTabView callbacks, and showItems sets
 * reachedEnd, which later decides whether a pull-up asks for another page.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.VideoTabModel;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.presenter.VideoChildPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.VideoTabAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.IVideoTabView;
import com.tencent.nbagametime.ui.widget.VideoViewPager;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.StrUtil;

import java.util.List;

/**
 * The presenter drives this view through the IVideoTabView methods, and the list reports pull-down
 * and pull-up gestures through OnRefreshListener2.
 */
public class VideoFragmentTab extends BaseFragment implements IVideoTabView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private VideoChildPresenter presenter;
    private VideoTabAdapter adapter;
    private PtrRecyclerView recyclerView;
    private VideoTabModel.VideoType videoType = VideoTabModel.VideoType.VIDEO;
    private HorizontalDividerItemDecoration dividerDecoration;
    private ProgressView progressView;
    private PlayerManager playerManager;
    /**
     * Written by showItems and read by onPullUpToRefresh to skip requests once the list holds as
     * many items as the presenter reports.
     */
    private boolean reachedEnd; //是否加载到底部

    public static VideoFragmentTab newInstance(Bundle args) {
        VideoFragmentTab fragment = new VideoFragmentTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets the arguments, so getArguments is non-null on that path. Any
        // position other than 0, 1 or 2 keeps the VIDEO default.
        int position = getArguments().getInt("position");
        switch (position) {
            case 0:
                videoType = VideoTabModel.VideoType.VIDEO;
                break;
            case 1:
                videoType = VideoTabModel.VideoType.DEPTH;
                break;
            case 2:
                videoType = VideoTabModel.VideoType.HIGHLIGHT;
                break;
        }
        // The presenter and adapter are built once per fragment instance, in onCreate, and
        // onViewCreated attaches that same adapter to the list.
        presenter = new VideoChildPresenter(this, videoType);
        adapter = new VideoTabAdapter(getContext(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_tab_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListeners(emptyImage, errorImage);
        progressView = ((ProgressView) view.findViewById(R.id.video_frag_progress));
        recyclerView = (PtrRecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setScrollingWhileRefreshingEnabled(true);
        // The key joins the class name and the tab type, so each tab stores its own last-update
        // time.
        recyclerView.getLoadingLayoutProxy().setUpdateTimeKey(this.getClass().getSimpleName() + videoType);
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            recyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }
        recyclerView.setOnRefreshListener(this);
        if(playerManager == null) {
            playerManager = new PlayerManager(this.getActivity(),rootView,recyclerView.getRefreshableView());
        }
        // Scroll offsets and pull states go to the player manager, which has the list's inner
        // RecyclerView and the root view to work with.
        recyclerView.setOffSetListener((verticalOffset, range) -> {
            onOffsetChanged(verticalOffset,range);
        });
        recyclerView.setOnPullEventListener((refreshView, state, direction) -> {
            onPullEvent(refreshView,state,direction);
        });
        // Marks the first load as due. initData only starts it once the other conditions also
        // hold.
        isPendingLoad = true;
    }

    private void onOffsetChanged(int verticalOffset, int range) {
        playerManager.onOffsetChanged(verticalOffset,range);
    }

    private void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction){
        playerManager.onPullEvent(refreshView,state,direction);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter.isEmpty check keeps each onResume from reloading a list that already has
        // items.
        if (isPendingLoad && isVisibleToUser && adapter.isEmpty()) {
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            // Once the error and empty images are hidden, the presenter is asked for item detail
            // with argument 1.
            presenter.loadItemDetail(1);
        }
    }

    @Override
    public void showEmpty() {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        // Ends the refresh gesture and hides the spinner, but does not show the empty image.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyVideos() {
        showEmpty();
    }

    @Override
    public void showLoading() {
        // The full-screen progress view is used only when there is nothing to show; otherwise the
        // pull header alone shows activity.
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // With no items, this shows errorImage and hides the list.
        if (adapter.isEmpty()) {
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // With no items, this shows emptyImage and hides the list.
        if (adapter.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showVideo(View view, String url) {
        playerManager.playVideo(view,url);
        // The play event is tagged with the tab. If no type matches, subName stays "".
        String subName = "";
        if(videoType == VideoTabModel.VideoType.VIDEO)
            subName = MTAConstantPool.VIDEO_TAB_PLAY;
        else if(videoType == VideoTabModel.VideoType.DEPTH)
            subName = MTAConstantPool.DEPTH_TAB_PLAY;
        else if(videoType == VideoTabModel.VideoType.HIGHLIGHT)
            subName = MTAConstantPool.HIGHLIGHT_TAB_PLAY;
        MTAPropty.getInstance().reportEvent(MTAConstantPool.VIDEO_PLAY_EVENT, "subVideo",subName);
    }

    @Override
    public void showItems(List<LatestBean.Item> items, int pageNo, int totalCount) {
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        recyclerView.onRefreshComplete();
        // Page 1 replaces the list. The update tip appears only if items were already shown and
        // the fragment is visible, as on a pull-down refresh, and not on the first load into an
        // empty list.
        if (pageNo == 1) {
            if (adapter.getItemCount() > 0 && isVisible()) { //刷新第一页时显示更新提示
                RxUtils.showAnimatedTip(getActivity(), (ViewGroup) getFragment().getView(), totalCount, R.string.latest_update_hint_args);
            }
            adapter.clear();
        }
        adapter.addItems(items);
        adapter.notifyDataSetChanged();

        // The end is reached when the adapter's count is non-zero and equals the presenter's
        // count. For example, 40 and 40 sets reachedEnd, but 20 and 40 does not. The bottom label
        // is set 200 ms later.
        if (adapter.getItemCount() != 0 && adapter.getItemCount() == presenter.getItemCount()) {
            reachedEnd = true;
            // 延迟显示到底提示
            recyclerView.postDelayed(() -> this.showRefreshLabel(), 200);
        } else {
            reachedEnd = false;
            // Below the end, the normal pull labels come back in case a bottom label was set
            // before.
            recyclerView.getLoadingLayoutProxy().restoreLabels();
        }
    }

    final void showRefreshLabel() {
        // Replaces the footer labels with a single arrive-at-bottom message in the hint colour.
        recyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Either image acts as a retry: it hides itself and asks the presenter to reload.
        if (v == errorImage || v == emptyImage) {
            v.setVisibility(View.GONE);
            presenter.reload();
        }
    }

    final void refreshNow() {
        recyclerView.setRefreshing(true);
    }

    @Override
    public void autoRefresh() {
        // Waits DURATION before putting the list into the refreshing state.
        recyclerView.postDelayed(()-> this.refreshNow(),DURATION);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //刷新到最底部则停止刷新
        if (reachedEnd) {
            refreshView.onRefreshComplete();
        } else {
            presenter.loadNextPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initData here lets a pending first load start when the fragment resumes.
        this.initData();
        if (playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (playerManager != null) {
            // A hidden tab stops playback, while onPause only pauses it.
            playerManager.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerManager != null) {
            playerManager.pausePlayback();
        }
    }

    @Override
    public void onStop() {
        if (rootView != null) {
            // Looks up the loading view under rootView; the cleanup below only runs when that view
            // exists and has an animation.
            View loadingView = rootView.findViewById(R.id.loading_gif);
            if (loadingView != null && loadingView.getAnimation() != null) {
                loadingView.setVisibility(View.GONE); //先隐藏再清除动画
                // The listener is detached before clearAnimation is called.
                loadingView.getAnimation().setAnimationListener(null);
                loadingView.clearAnimation();
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions when the fragment is destroyed.
        presenter.unsubscribe();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if(!StrUtil.isEmpty(recyclerView)) {
            // The list's grandparent is cast to VideoViewPager, and it is given the view of the
            // first visible row.
            VideoViewPager videoViewPager = (VideoViewPager) recyclerView.getParent().getParent();
            if (!StrUtil.isEmpty(videoViewPager)) {
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION when no row is
                // laid out, and findViewByPosition then gives null.
                int firstPos = ((LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager()).findFirstVisibleItemPosition();
                videoViewPager.setFirstVisibleView(recyclerView.getRefreshableView().getLayoutManager().findViewByPosition(firstPos));
            }
        }
    }

    @Override
    protected  void onPageShow(){
        super.onPageShow();
        // Each tab type reports its own page-show event.
        if(videoType == VideoTabModel.VideoType.VIDEO)
            AdobeCount.getInstance().trackVideoTab();
        else if(videoType == VideoTabModel.VideoType.DEPTH)
            AdobeCount.getInstance().trackDepthTab();
        else if(videoType == VideoTabModel.VideoType.HIGHLIGHT)
            AdobeCount.getInstance().trackHighlightTab();
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if(playerManager!=null) {
            // Events are matched on their toString text, and are ignored until playerManager
            // exists. The switch to portrait only happens while this tab is visible.
            if (o.toString().equals("STOPMEDIA")) {
                playerManager.stopPlayback();
            } else if (o.toString().equals("PORTRAITCALLBACK")) {
                if (isVisibleToUser)
                    playerManager.switchToPortrait();
            } else if (o.toString().equals("EVENT_NETCHANGED")) {
                playerManager.onNetworkChanged();
            }
        }
    }

    @Override
    protected String getStatName() {
        return "subVideo";
    }

    @Override
    protected String getStatValue() {
        // Picks the page stat value from the tab type, in the same way showVideo picks the play
        // event; if none matches it stays "".
        String name = "";
        if(videoType == VideoTabModel.VideoType.VIDEO)
            name = MTAConstantPool.VIDEO_TAB_PAGE;
        else if(videoType == VideoTabModel.VideoType.DEPTH)
            name = MTAConstantPool.DEPTH_TAB_PAGE;
        else if(videoType == VideoTabModel.VideoType.HIGHLIGHT)
            name = MTAConstantPool.HIGHLIGHT_TAB_PAGE;
        return name;
    }

    @Override
    protected String getPageName() {
        // Adds the tab type to the base page name, so each tab is reported under its own name.
        return super.getPageName() + videoType;
    }
}
