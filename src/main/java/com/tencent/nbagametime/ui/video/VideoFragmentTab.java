/*
 * Shows one column of videos, chosen by the "key_video_column" argument, in a pull-to-refresh list
 * that shares the activity's FlowMedia2 player. The column key picks the names used in reports and
 * decides whether a plain tap opens the detail page. The first visit binds the player to this list
 * and asks VideoTabPresent for the column; refresh reloads it and load-more asks for more.
 * showVideos replaces the items, hands them to the player and starts auto-play after the list
 * updates. Clicks arrive as EventVideoClick and either record a favorite, play inline and announce
 * a related video, or open VDetailActivity. Playback pauses when the tab leaves view and is
 * resynced on return unless the player is full screen.
 */
package com.tencent.nbagametime.ui.video;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.model.BaseVideoItem;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.flowlayout.NetworkReceiver;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventRelatedBack;
import com.tencent.nbagametime.model.event.EventRelatedVideo;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.model.event.VideoFragmentInVisiable;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.VideoMyTabAdapter;
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewProvider;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoFragmentTab extends BaseFragment implements ConnectivityListener, VideoTabView {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Column key from the arguments; it selects the report names, the page id and how a plain tap
     * is handled.
     */
    private String columnKey;
    private VideoMyTabAdapter adapter;
    private int page = 1;
    /**
     * A single list shared by the adapter and the player through setData; it is cleared and
     * refilled rather than replaced, so both always see the same contents.
     */
    private Items items = new Items();
    private NetworkReceiver networkReceiver;
    public String clickEventName = "";
    /**
     * Set when a VideoFragmentInVisiable event has already paused the player, so onInvisible does
     * not pause it again; cleared in onVisible.
     */
    boolean isInvisible = false;
    private VideoDetailBean clickedVideo;
    private HorizontalDividerItemDecoration dividerDecoration;
    private FlowMedia2 flowMedia;

    /**
     * Position of the last clicked row, -1 until a click arrives.
     */
    private int clickedPosition = -1;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static VideoFragmentTab newInstance(Bundle args) {
        VideoFragmentTab tab = new VideoFragmentTab();
        tab.setArguments(args);
        return tab;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt("position");
        columnKey = getArguments().getString("key_video_column");
        // The bundle must carry key_video_column, because switching on a null String throws
        // NullPointerException. Columns other than these three leave clickEventName empty.
        switch (columnKey) {
            case "videos":
                clickEventName = "highlightVideoClick";
                break;
            case "highlight":
                clickEventName = "sidelightVideoClick";
                break;
            case "depth":
                clickEventName = "topVideoClick";
                break;
        }
        // Built in onCreate rather than with the view, so the adapter and its items outlive a
        // recreated view.
        adapter = new VideoMyTabAdapter(items);
        adapter.register(VideoDetailBean.class, new VideoTabViewProvider());
        // Registered once per fragment instance and unregistered in onDestroy, so the receiver
        // follows the instance lifetime rather than the view's.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flowMedia = ((Activity) context).findViewById(R.id.flowmedia);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // The divider is created and added only once per fragment instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        //列表为空时显示占位布局
        mFlowLayout.setContentEmptyListener(this::isListEmpty);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        mSwipeToLoadLayout.setOnRefreshListener(this::refresh);
        mSwipeToLoadLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {
                //拖动时停止播放
                flowMedia.stopMedia();
            }

            @Override
            public void onPulling() {

            }

            @Override
            public void onPullComplete() {
                //可见时恢复自动播放
                if (visible) {
                    flowMedia.scrollPlay();
                }
            }

            @Override
            public void onPullCancel() {
            }
        });
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
    }

    private boolean isListEmpty() {
        // An empty items list makes the placeholder show instead of the list.
        return ListUtil.isEmpty(items);
    }

    private void loadMore() {
        ((VideoTabPresent) getPresenter()).loadMoreVideos(columnKey);
    }

    /**
     * Refresh calls the same loadColumns used for the first load and for the error retry.
     */
    private void refresh() {
        ((VideoTabPresent) getPresenter()).loadColumns(columnKey);
    }


    private void onPlaceHolderClick(View view, int mode) {
        switch (mode) {
            case FlowLayout.MODE_ERROR:
                ((VideoTabPresent) getPresenter()).loadColumns(columnKey);

                break;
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
        // Stops any refresh or load-more spinner before the error placeholder shows, so a failed
        // pull does not stay in its loading state.
        mSwipeToLoadLayout.finishLoading();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    protected VideoTabPresent newPresenter() {
        return new VideoTabPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_child;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Binds the shared player to this list and swipe layout before the first, lazy load, so
        // showVideos can start auto-play on them.
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        ((VideoTabPresent) getPresenter()).loadColumns(columnKey); //懒加载

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Clears the flag set by a VideoFragmentInVisiable pause, so the next onInvisible pauses
        // again.
        isInvisible = false;
        if (mRecyclerView == null) {
            //recyclerview还未初始化完成
            return;
        }
        // In full screen the player stays bound where it is and nothing is refreshed.
        if (VideoPlayUtils.isFullScreen(Utils.getContext())) {
            return;
        }

        // Hands this tab's items back to the shared player and rebinds it, because a sibling tab
        // does the same in its own onVisible.
        flowMedia.setData(items);
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        adapter.notifyDataSetChanged();
        // Auto-play waits 500 ms and runs only if the tab is still visible by then.
        mRecyclerView.postDelayed(this::autoPlayOnResume,500);
    }


    private void autoPlayOnResume() {
        if (visible) {
            flowMedia.scrollPlay();
        }
    }

    @Override
    public void showVideos(List<VideoDetailBean> list) {
        // Replaces rather than appends: the old items are cleared first, so each call must carry
        // the full list to show.
        items.clear();
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.finishLoading();
        items.addAll(list);
        flowMedia.setData(items);
        adapter.notifyDataSetChanged();
        // Load-more turns off once the item count reaches the presenter's total. For example, 40
        // items with a total of 40 disables it, while 20 of 40 keeps it on.
        mSwipeToLoadLayout.setNoMore(items.size() >= ((VideoTabPresent) getPresenter()).total);
        // Only the auto-play step needs the list view; the data and the adapter are already
        // updated.
        if (mRecyclerView == null) {
            return;
        }
        // Posted to the view's queue so scrollPlay runs after the current pass has finished, and
        // only if the tab is still visible.
        mRecyclerView.post(this::autoPlayAfterRender);
    }

    private void autoPlayAfterRender() {
        if (visible) {
            flowMedia.scrollPlay();
        }
    }

    @Subscribe
    public void onItemClick(EventVideoClick event) {
        // Every tab instance receives this event, so only the visible tab handles it.
        if (!visible) {
            return;
        }
        clickedPosition = event.position;
        clickedVideo = event.item;
        switch (columnKey) {
            case "videos":
                break;
            case "depth":
                break;
        }
        // A favorite tap changes the item in place: upNum 12 becomes 13 and hasFav becomes true.
        // Both values are stored in AppCount under the news id before the presenter posts the
        // favorite.
        if (event.isFavIcon) {
            clickedVideo.upNum = clickedVideo.upNum + 1;
            clickedVideo.hasFav = true;
            AppCount.getShared().setFloor(clickedVideo.upNum, clickedVideo.getNewsId());
            AppCount.getShared().setFlag(clickedVideo.hasFav, clickedVideo.getNewsId());
            ((VideoTabPresent) getPresenter()).addFavorite(clickedVideo.getNewsId());
            // Adobe统计
            AdobeCount.getInstance().trackFavorite(clickedVideo.getNewsId(), clickedVideo.getTitle());
        } else if (event.isImg) {
            // 图片点击
            flowMedia.onVideoItemClick(event.container, event.position, true);
        } else if (event.isCommentIcon) {
            // 评论
            AdobeCount.getInstance().trackVideoDetail(clickedVideo.getNewsId(), clickedVideo.getTitle());
            // Playback stops before VDetailActivity opens; the second-to-last argument is true
            // only for the "highlight" column.
            flowMedia.stopMedia();
            VDetailActivity.start(getActivity(), "videos", event.item.getNewsId(), false, event.item.vid, event.item.time,
                    R.string.footer_tab_video, event.item.upNum, event.item.commentNum, 0, event.item.hasFav, event.item.imgurl,
                    TextUtils.equals("highlight", columnKey), false);
        } else {
            // A plain tap opens the detail page only in the "highlight" column; every other column
            // plays the video inline.
            if (TextUtils.equals("highlight", columnKey)) {
                // 精彩集锦走详情
                AdobeCount.getInstance().trackVideoDetail(clickedVideo.getNewsId(), clickedVideo.getTitle());
                flowMedia.stopMedia();
                VDetailActivity.start(getActivity(), "videos", event.item.getNewsId(), false, event.item.vid, event.item.time,
                        R.string.footer_tab_video, event.item.upNum, event.item.commentNum, 0, event.item.hasFav, event.item.imgurl,
                        TextUtils.equals("highlight", columnKey), false);
            } else {
                // Inline play passes false here, where an image tap passes true.
                flowMedia.onVideoItemClick(event.container, event.position, false);
                // 其他都在当前页轮播 不走详情
                mFlowLayout.postDelayed(() -> postRelatedVideoEvent(event), 300);
            }
        }
    }

    /**
     * Announces the clicked video's news id, vid, title and image under this column key; it is
     * posted 300 ms after inline play was requested.
     */
    private void postRelatedVideoEvent(EventVideoClick event) {
        EventBus.getDefault().post(new EventRelatedVideo(columnKey, event.item.getNewsId(), 0, event.item.getVid(),
                0L, event.item.getTitle(), event.item.imgurl));
    }

    @Subscribe
    public void processFavEvt(EventFavPost event) {
        // A favorite or comment posted elsewhere only re-renders the rows; with no adapter or no
        // items there is nothing to redraw.
        if (adapter == null || ListUtil.isEmpty(items)) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost event) {
        if (adapter == null || ListUtil.isEmpty(items)) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectivityChanged(boolean visible) {

    }


    @Override
    protected String getPageName() {
        return "subVideo";
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 在fragment不可见时暂停
        if (!isInvisible) {
            // Skips the pause when a VideoFragmentInVisiable event has already paused the player.
            flowMedia.backGroundPause();
        }
    }

    @Subscribe
    public void onVideoFragmentInVisiable(VideoFragmentInVisiable event) {
        // Pauses whether or not the tab is visible, and sets isInvisible, which suppresses the
        // next onInvisible pause until onVisible clears it.
        flowMedia.backGroundPause();
        isInvisible = true;
    }

    @Override
    protected String getPageId() {
        // Columns other than the three known keys report an empty page id.
        String pageId = "";
        if ("videos".equals(columnKey)) {
            pageId = "highlightPV";
        } else if ("depth".equals(columnKey)) {
            pageId = "topPV";
        } else if ("highlight".equals(columnKey)) {
            pageId = "sidelightPV";
        }
        return pageId;
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            // Undoes the single registration made in onCreate.
            getContext().unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Reads the auto_play preference, which counts as on when unset, and reports it under a
        // label chosen by the column; other columns report nothing.
        String autoPlayStatus = Prefs.get(context).getBoolean("auto_play", true) ? "on" : "off";
        if ("videos".equals(columnKey)) {
            AdobeCount.getInstance().trackAutoPlay("highlights", autoPlayStatus);
        } else if ("depth".equals(columnKey)) {
            AdobeCount.getInstance().trackAutoPlay("top play", autoPlayStatus);
        } else if ("highlight".equals(columnKey)) {
            AdobeCount.getInstance().trackAutoPlay("studyhall", autoPlayStatus);
        }
    }

    @Override
    public boolean isPresenterRequired() {
        // True only while no items are loaded.
        return ListUtil.isEmpty(items);
    }

    @Subscribe
    public void onRelatedBack(EventRelatedBack event) {
        // Rows are redrawn even when the tab is hidden; the player is resynced only if this tab is
        // visible, posted through the player view so it runs after work already queued.
        adapter.notifyDataSetChanged();
        if (visible) {
            flowMedia.post(this::refreshRelated);
        }
    }

    /**
     * Assumes flowMedia.getMCurrentPosition() is a valid index into items. Playback stops if the video
     * at that position changed, if autoplay is off, or if the controller asked for a pending stop.
     */
    private void refreshRelated() {
        if (flowMedia == null) {
            return;
        }
        flowMedia.setData(items);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        // 当前位置的视频已变或关闭了自动播放时停止播放
        if (!TextUtils.equals(((BaseVideoItem) items.get(flowMedia.getMCurrentPosition())).vid, flowMedia.getMCurrentPlayTag()) || !Prefs.get(Utils.getContext()).getBoolean("auto_play", true)) {
            flowMedia.stopMedia();
        }
        if (flowMedia.getMediaController() != null && flowMedia.getMediaController().isShown3G) {
            flowMedia.stopMedia();
        }
    }

}
