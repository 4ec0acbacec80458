/*
 * Shows one of three video lists, chosen by the "position" argument, in a pull-to-refresh list
 * whose pages come from a presenter, and plays videos inline through a PlayerManager. The
 * presenter reports back through the view methods (showItems, showEmpty, showError,
 * onCollectResult), which switch between the list, a progress view and the no-data and
 * network-error views. EventBus handlers keep rows in step with favourites, comments, collections
 * and login changes made elsewhere, and pause, resume or stop playback on request. onCreate builds
 * the presenter and adapter and onViewCreated wires the views. initData requests page 1 only once
 * the view exists, the tab is visible and the adapter is empty.
 */
package com.tencent.nbagametime.ui.tab.video;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.IVideoItemClickCallback;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.beans.EventCollect;
import com.tencent.nbagametime.model.beans.EventJumpComment;
import com.tencent.nbagametime.model.beans.EventUnCollect;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.VideoTabAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.views.IVideoTabView;
import com.tencent.nbagametime.ui.widget.VideoViewPager;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.IOffSetListener;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.StrUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragmentTab extends BaseFragment implements IVideoItemClickCallback, IVideoTabView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private PtrRecyclerView recyclerView;
    private VideoTabAdapter adapter;

    /**
     * Defaults to VIDEO and is replaced only when the "position" argument is 0, 1 or 2.
     */
    private VideoTabModel.VideoType videoType = VideoTabModel.VideoType.VIDEO;
    private VideoChildPresenter presenter;
    private HorizontalDividerItemDecoration dividerDecoration;
    private ProgressView progressView;
    private String tab_key = "videos";

    /**
     * The bundle is expected to carry the int "position" read in onCreate; Bundle.getInt returns 0
     * for a missing key, which selects the VIDEO tab.
     */
    public static VideoFragmentTab newInstance(Bundle args) {
        VideoFragmentTab f = new VideoFragmentTab();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Positions 0, 1 and 2 set the tab key and video type; any other value keeps the field
        // defaults, VIDEO and "videos".
        int type = getArguments().getInt("position");
        switch (type) {
            case 0:
                tab_key = "jijin";
                videoType = VideoTabModel.VideoType.VIDEO;
                break;
            case 1:
                tab_key = "depth";
                videoType = VideoTabModel.VideoType.DEPTH;
                break;
            case 2:
                tab_key = "huaxu";
                videoType = VideoTabModel.VideoType.HIGHLIGHT;
                break;
        }
        // The presenter and adapter are built before any view exists, and the adapter sends row
        // taps back through onVideoItemClick.
        presenter = new VideoChildPresenter(this, videoType);
        adapter = new VideoTabAdapter(getContext());
        adapter.setVideoItemClickCallback(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListeners(new View[]{mNoDataView, mNetErrorView});
        progressView = (ProgressView) view.findViewById(R.id.progress_view);
        recyclerView = (PtrRecyclerView) view.findViewById(R.id.ptr_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page, handled by
        // onPullDownToRefresh and onPullUpToRefresh.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setScrollingWhileRefreshingEnabled(true);
        // With no item animator, the notifyItemChanged calls used for collect state rebind rows
        // without the default change animation.
        recyclerView.getRefreshableView().setItemAnimator(null);
        // The key joins the class name and the video type, so each of the three tabs keeps its own
        // last-update time.
        recyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName() + videoType);
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.create(getActivity(), adapter);
            recyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }
        recyclerView.setOnRefreshListener(this);
        // The player is bound to the root view and the inner RecyclerView, and later callbacks
        // reuse this one instance.
        if (playerManager == null) {
            playerManager = new PlayerManager(getActivity(), rootView, recyclerView.getRefreshableView());
        }
        // Scroll offsets and pull events are passed on so the player can follow the list as it
        // moves.
        recyclerView.setOffSetListener(new IOffSetListener() {
            @Override
            public void onOffset(int appBarHeight, int offSet) {
                VideoFragmentTab.this.onOffsetChanged(appBarHeight, offSet);
            }
        });
        recyclerView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                VideoFragmentTab.this.onPullEvent(refreshView, state, direction);
            }
        });
        // initData returns early until this flag is set.
        isViewCreated = true;
    }

    private void onOffsetChanged(int appBarHeight, int offSet) {
        playerManager.onOffsetChanged(appBarHeight, offSet);
    }

    private void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(refreshView, state, direction);
    }


    @Override
    protected void initData() {
        super.initData();

        // A tab that already holds items is not reloaded when it is shown again; only an empty,
        // visible, created tab asks for page 1.
        if (!isViewCreated || !isVisibleToUser || (!adapter.isEmpty())) return;
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        presenter.refreshItem(1);
    }

    /**
     * Besides ending the pull indicator and hiding progress, this releases the collect lock so
     * onCollectEventSend can start another request.
     */
    public void onLoadComplete() {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        progressView.setVisibility(View.GONE);
        isCollecting = false;
    }

    @Override
    public void showLoading() {
        // The full-screen spinner replaces the list only when it is empty. While a collect request
        // runs, it is also shown over a filled list.
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
        if (isCollecting) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void showNetError() {
        // The error view takes over only when nothing is loaded; a failed page on a filled list
        // leaves the rows in place.
        if (adapter.isEmpty()) {
            mNoDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void showNoData() {
        // Like showNetError, the empty state appears only when the adapter has no rows.
        if (adapter.isEmpty()) {
            mNoDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /** The older form of this view's calls, each on this tab's own member. */
    @Override
    public void hideLoading() {
        onLoadComplete();
    }

    @Override
    public void showError() {
        showNetError();
    }

    @Override
    public void showEmpty() {
        showNoData();
    }

    @Override
    public void showEmptyVideos() {
        showNoData();
    }

    @Override
    public void showVideo(View cover, String url) {
        onVideoItemClick(cover, url);
    }

    @Override
    public void showItems(List<LatestBean.Item> items, int start, int count) {
        showVideoList(items, start, count);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    private PlayerManager playerManager;

    @Override
    public void onVideoItemClick(View v, String video_vid) {
        // Playback starts first, then a click event is reported with a subVideo value picked from
        // the tab's video type, staying "" if no type matches.
        playerManager.playVideo(v, video_vid);
        String Subvideo = "";
        if (videoType == VideoTabModel.VideoType.VIDEO) {
            Subvideo = MTAConstantPool.SUB_VIDEO_VIDEO;
        } else if (videoType == VideoTabModel.VideoType.DEPTH) {
            Subvideo = MTAConstantPool.SUB_VIDEO_DEPTH;
        } else if (videoType == VideoTabModel.VideoType.HIGHLIGHT) {
            Subvideo = MTAConstantPool.SUB_VIDEO_HIGHLIGHT;
        }
        MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_VIDEO_CLICK, "subVideo", Subvideo);
    }

    public void showVideoList(List<LatestBean.Item> infos, int requestPageIndex, int update) {
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        recyclerView.onRefreshComplete();
        // Page 1 replaces the list: if rows were already shown and the fragment is visible, a tip
        // animates with the update count, then old rows are cleared. Later pages append.
        if (requestPageIndex == 1) {
            if (adapter.getItemCount() > 0 && isVisible()) {
                RxUtils.showAnimatedTip(getActivity(), (ViewGroup) getFragment().getView(), update, R.string.latest_update_hint_args);
            }
            adapter.clear();
        }
        adapter.addItems(infos);
        adapter.notifyDataSetChanged();
        // allLoaded becomes true only when the item count is non-zero and equals
        // presenter.getPageCount(). For example, 20 items against 20 marks the end, while 20
        // against 40 keeps pull-up loading.
        if (adapter.getItemCount() == 0 || adapter.getItemCount() != presenter.getPageCount()) {
            allLoaded = false;
            recyclerView.getLoadingLayoutProxy().reset();
        } else {
            allLoaded = true;
            // The end-of-list label replaces the footer text after a 200 ms delay.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBottomLabel();
                }
            }, 200);
        }
    }

    final void showBottomLabel() {
        recyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void onViewClick(View retryView) {
        super.onViewClick(retryView);
        // Only the two state views trigger a retry; the tapped view is hidden and the presenter
        // reloads its current page.
        if ((retryView == mNetErrorView) || (retryView == mNoDataView)) {
            retryView.setVisibility(View.GONE);
            presenter.reloadCurrentPage();
        }
    }

    final void startRefreshing() {
        recyclerView.setRefreshing(true);
    }

    @Override
    public void autoRefresh() {
        // The refresh is posted to the list view with a DURATION delay rather than started at
        // once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, DURATION);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Once everything is loaded, a pull-up is closed at once without a request.
        if (allLoaded) refreshView.onRefreshComplete();
        else presenter.loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mNeedRefresh is set by onLoginStatusChange when the login state flips. It is cleared
        // even when there is no list yet, so that refresh is not retried later.
        if (mNeedRefresh && recyclerView != null) {
            autoRefresh();
        }
        mNeedRefresh = false;
        // initData then requests page 1 if the list is still empty.
        initData();
        if (playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    protected void onUserInvisible() {
        // Leaving the tab stops playback fully, whereas onPause only pauses it.
        super.onUserInvisible();

        if (playerManager != null) {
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
            // Before stopping, a still-animating message view is hidden, its animation listener is
            // removed and the animation is cleared.
            View tv = rootView.findViewById(R.id.tv_message);
            if ((tv != null) && (tv.getAnimation() != null)) {
                tv.setVisibility(View.GONE);
                tv.getAnimation().setAnimationListener(null);
                tv.clearAnimation();
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the fragment is destroyed.
        presenter.unsubscribe();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Tells the enclosing VideoViewPager, two parents up from the list, which row view is
        // first visible; the casts assume that view hierarchy and a LinearLayoutManager.
        if (!StrUtil.isEmpty(recyclerView)) {
            VideoViewPager view_pager = (VideoViewPager) recyclerView.getParent().getParent();
            if (!StrUtil.isEmpty(view_pager)) {
                int postion = ((LinearLayoutManager)recyclerView.getRefreshableView().getLayoutManager()).findFirstVisibleItemPosition();
                view_pager.setFirstVisibleView(recyclerView.getRefreshableView().getLayoutManager().findViewByPosition(postion));
            }
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Each video type reports its own page-view tracking call.
        if (videoType == VideoTabModel.VideoType.VIDEO) {
            AdobeCount.getInstance().trackVideoPage();
        } else if (videoType == VideoTabModel.VideoType.DEPTH) {
            AdobeCount.getInstance().trackDepthPage();
        } else if (videoType == VideoTabModel.VideoType.HIGHLIGHT) {
            AdobeCount.getInstance().trackHighlightPage();
        }
    }

    /**
     * isCollected and collectPosition hold the row and prior state of the single collect request
     * in flight, and onCollectResult reads them back.
     */
    private boolean isCollected;
    private int collectPosition = -1;

    @Subscribe
    public void onVideoNeedPause(EventVideoPause event) {
        if (playerManager != null) {
            // isNeedPause true pauses the player; false lets it resume based on scroll position.
            if (event.isNeedPause) {
                playerManager.pausePlayback();
            } else {
                playerManager.resumeOnScroll();
            }
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        if (playerManager != null) {
            // String events are matched by exact text, and unknown strings are ignored. The
            // portrait switch acts only on the tab the user can see.
            if (TextUtils.equals(msg, "STOPMEDIA")) {
                playerManager.stopPlayback();
            } else if (TextUtils.equals(msg, "PORTRAITCALLBACK")) {
                if (isVisibleToUser) {
                    playerManager.switchToPortrait();
                }
            } else if (TextUtils.equals(msg, "EVENT_NETCHANGED")) {
                playerManager.onNetworkChanged();
            }
        }
    }

    /**
     * The row last tapped in the visible tab, or -1 until a tap; onFavPlus uses it to find the row
     * whose counters change.
     */
    private int selectedPosition = -1;

    @Override
    protected String getPageName() {
        return MTAConstantPool.PAGE_VIDEO;
    }

    @Override
    protected String getStatValue() {
        // Maps the video type to its stat constant, or "" when no type matches.
        String type_stat = "";
        if (videoType == VideoTabModel.VideoType.VIDEO) {
            type_stat = MTAConstantPool.TYPE_STAT_VIDEO;
        } else if (videoType == VideoTabModel.VideoType.DEPTH) {
            type_stat = MTAConstantPool.TYPE_STAT_DEPTH;
        } else if (videoType == VideoTabModel.VideoType.HIGHLIGHT) {
            type_stat = MTAConstantPool.TYPE_STAT_HIGHLIGHT;
        }
        return type_stat;
    }

    public String getVideoId() {
        // Uses the same mapping as getStatValue.
        String type_stat = "";
        if (videoType == VideoTabModel.VideoType.VIDEO) {
            type_stat = MTAConstantPool.TYPE_STAT_VIDEO;
        } else if (videoType == VideoTabModel.VideoType.DEPTH) {
            type_stat = MTAConstantPool.TYPE_STAT_DEPTH;
        } else if (videoType == VideoTabModel.VideoType.HIGHLIGHT) {
            type_stat = MTAConstantPool.TYPE_STAT_HIGHLIGHT;
        }
        return type_stat;
    }

    @Override
    protected String getFragmentTag() {
        // Appending the video type gives each of the three tab instances a distinct tag.
        return super.getFragmentTag() + videoType;
    }

    @Subscribe
    public void onItemClick(EventItemClickPos eventItemClickPos) {
        // Every tab receives the event, so only the visible tab inside a visible parent records
        // the position.
        if (!isVisible() || !isVisibleToUser || (!getParentFragment().isVisible()))
            return;
        selectedPosition = eventItemClickPos.position;
    }

    @Subscribe
    public void onFavPlus(EventFCPlus event) {
        // Ignores the event unless the stored position is in range and that row has the event's
        // newsId. A favourite raises upNum by one, for example 10 to 11, and sets hasFav. A
        // comment adds event.count, for example 5 + 2 = 7.
        if (selectedPosition == -1 || selectedPosition >= adapter.getData().size())
            return;
        if (!TextUtils.equals(adapter.getData().get(selectedPosition).newsId, event.newsId))
            return;
        if (event.type == EventFCPlus.TYPE_FAV) {
            adapter.getData().get(selectedPosition).upNum += 1;
            adapter.getData().get(selectedPosition).hasFav = true;
        } else if (event.type == EventFCPlus.TYPE_COMMENT) {
            long commentNum = adapter.getData().get(selectedPosition).commentNum;
            adapter.getData().get(selectedPosition).commentNum = commentNum + event.count;
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onFavClick(EventFavClick favClick) {
        // Only the tab on screen and resumed loads the detail, so hidden tabs ignore the shared
        // event.
        if (!isVisible() || !isVisibleToUser || (!getParentFragment().isVisible()) || (!isResumed())) return;
        presenter.loadVideoDetail(favClick.value);
    }

    @Subscribe
    public void onJump(EventJumpComment comment) {
        if (!isVisible() || !isVisibleToUser || (!getParentFragment().isVisible()) || (!isResumed())) return;
        // The cast assumes the event's bean is a LatestBean.Item; the detail screen is opened with
        // that item and 1.
        LatestBean.Item bean = (LatestBean.Item) comment.bean;
        LatestDetailActivity.startWithItem(mContext, bean, 1);
    }

    private boolean isCollecting;
    private boolean allLoaded;

    @Subscribe
    public void onCollectEventSend(EventCollect event) {
        // The request goes ahead only for the visible, resumed tab with no collect request
        // running, and only when requireLogin returns true.
        if (!isVisibleToUser || (!getParentFragment().isVisible()) || (!isResumed())) return;
        if (isCollecting) return;
        if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
            collectPosition = event.position;
            isCollected = event.isCollected;
            // The requested status is the opposite of the current one: a collected item asks for
            // "0", an uncollected one for "1".
            String toBeStatus = isCollected ? "0" : "1";
            isCollecting = true;
            presenter.collectVideo(event.collecitonType, event.id, event.column, toBeStatus, 0);
        }
    }

    @Override
    public void onCollectResult(boolean result, LatestBean.Item item) {
        // On success, isCollect flips to the opposite of the state saved at request time, and the
        // new state is passed as the payload so only that row rebinds. On failure the row is left
        // as it was. In both cases the lock is released.
        if (result) {
            if (isCollected) {
                adapter.getData().get(collectPosition).isCollect = "0";
            } else {
                adapter.getData().get(collectPosition).isCollect = "1";
            }
            adapter.notifyItemChanged(collectPosition, !isCollected);
        }
        isCollecting = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(EventLoginState msg) {
        // mNeedRefresh becomes true only when the reported state differs from the last known one;
        // onResume then auto-refreshes.
        mNeedRefresh = (msg.isLoggedIn() != mIsLogin);
        mIsLogin = msg.isLoggedIn();
    }

    @Subscribe
    public void onUnCollectVideoItem(EventUnCollect eventUnCollect) {
        String newId = eventUnCollect.newId;
        // A linear scan marks only the first row with a matching newsId as uncollected and rebinds
        // it with a false payload.
        for (int i = 0; i < adapter.getData().size(); i++) {
            LatestBean.Item item = adapter.getData().get(i);
            if (TextUtils.equals(item.newsId, newId)) {
                item.isCollect = "0";
                adapter.notifyItemChanged(i, false);
                break;
            }
        }
    }
}
