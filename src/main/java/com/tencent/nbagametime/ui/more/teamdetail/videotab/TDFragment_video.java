/*
 * Lists a team's videos in a swipe-to-refresh RecyclerView and plays them inline through a
 * FlowMedia2 player that belongs to the host activity. TDVideoPresenter fetches pages of 20, and
 * showVideos appends them to videoItems. The adapter and the player share that list. EventBus
 * events handle taps on list items and sync like and comment counts back from the detail screen.
 * The index of the tapped item is kept so those counts can be patched in place. Visibility changes
 * and the pull gestures pause, stop or resume the shared player, which is re-pointed at this tab's
 * list whenever the tab becomes visible.
 */
package com.tencent.nbagametime.ui.more.teamdetail.videotab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.TeamVideoBean;
import com.tencent.nbagametime.model.event.EventSyncCommentNum;
import com.tencent.nbagametime.model.event.EventSyncFav;
import com.tencent.nbagametime.model.event.EventTeamDetailAppBarLayoutOffsetChanged;
import com.tencent.nbagametime.model.event.EventTeamDetailRefresh;
import com.tencent.nbagametime.model.event.EventTeamVideoClick;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TDVideoFragmentAdapter;
import com.tencent.nbagametime.ui.adapter.provider.TDVideoViewProvider;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TDFragment_video extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, TDVideoView {
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Found on the activity, not in this fragment's layout, so it exists only when the host
     * activity's layout has R.id.flow_media.
     */
    FlowMedia2 flowMedia;

    private TDVideoFragmentAdapter adapter;
    /**
     * The single list backing the adapter, the player's data and the emptiness checks; it is
     * changed in place, never replaced.
     */
    private Items videoItems = new Items();

    private HorizontalDividerItemDecoration dividerDecoration;

    private String teamId;


    /**
     * -1 means no item has been tapped yet. syncFav and syncComment do nothing until onItemClick
     * has set both this and selectedVideo.
     */
    private int selectedPosition = -1; // 当前选中的Position
    private TeamVideoBean selectedVideo;


    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }


    public static TDFragment_video newInstance(String mid) {
        TDFragment_video fragment = new TDFragment_video();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the adapter and its items survive the view being destroyed and
        // recreated.
        adapter = new TDVideoFragmentAdapter(videoItems);
        adapter.register(TeamVideoBean.class, new TDVideoViewProvider());
        teamId = getArguments().getString("mid", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment's context is the host Activity.
        flowMedia = (FlowMedia2) ((Activity) context).findViewById(R.id.flow_media);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Created and added only when the field is still null, that is, on the first view creation
        // of this fragment instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        // Lets the FlowLayout ask whether there is any content, based on the shared item list.
        mFlowLayout.setContentEmptyListener(this::isListEmpty);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Playback pauses as a pull starts and resumes on completion, but only while this tab is
        // visible.
        mSwipeToLoadLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {
                flowMedia.autoPause();
            }

            @Override
            public void onPulling() {
            }

            @Override
            public void onPullComplete() {
                if (visible)
                    flowMedia.scrollPlay();
            }

            @Override
            public void onPullCancel() {
            }

        });

        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
    }

    private boolean isListEmpty() {
        return ListUtil.isEmpty(videoItems);
    }

    /**
     * Reloads with the presenter's current page and lastVid, unlike onRefresh, and passes
     * isRefresh true, so the results replace the list.
     */
    private void onPlaceHolderClick(View view, int code) {
        ((TDVideoPresenter) getPresenter()).loadVideos(teamId, true);
    }

    protected TDVideoPresenter reportPageView() {
        return new TDVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_detail_video;
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The player is pointed at this tab's views before the first-page request, so the results
        // it receives in showVideos belong to this list.
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        ((TDVideoPresenter) getPresenter()).refreshVideos(teamId);
    }

    @Override
    public boolean isPresenterRequired() {
        // True while no videos are held, so the list is fetched only until it has data.
        return ListUtil.isEmpty(videoItems);
    }

    @Override
    public void showVideos(List<TeamVideoBean> list, boolean isRefresh) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // A refresh drops the old items; a load-more appends to them.
        if (isRefresh)
            videoItems.clear();
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        videoItems.addAll(list);
        flowMedia.setData(videoItems);
        adapter.notifyDataSetChanged();
        // Any page shorter than the presenter's requested size of 20 ends load-more; for example,
        // a page of 13 items sets no-more.
        mSwipeToLoadLayout.setNoMore(list.size() < 20);
        // Gives the list time to lay out the new rows before the player picks an item to play.
        scheduleResumeCheck();
    }

    @Subscribe
    public void onEventParentRefresh(EventTeamDetailRefresh eventTeamDetailRefresh) {
        loadData();
    }


    @Subscribe
    public void onItemClick(EventTeamVideoClick event) {
        // Ignored while this tab is hidden, which also leaves selectedPosition and selectedVideo
        // unchanged.
        if (!visible) return;
        selectedPosition = event.position;
        selectedVideo = event.item;
        if (event.isFavIcon) {
            // The like is applied locally before the request: hasFav becomes true and the count
            // goes up by one, for example from 41 to 42. The state is recorded in App.favStates by
            // news id, and the thumb-up call runs with no visible loading.
            selectedVideo.hasFav = true;
            selectedVideo.upNum += 1L;
            App.favStates.put(selectedVideo.getNewsId(), selectedVideo.hasFav);
            ((TDVideoPresenter) getPresenter()).addFavorite(selectedVideo.getNewsId());

            AppCount.getShared().setFloor(selectedVideo.upNum, selectedVideo.getNewsId());
            AppCount.getShared().setFlag(selectedVideo.hasFav, selectedVideo.getNewsId());
            AdobeCount.sharedInstance().trackVideoFavorite(selectedVideo.getNewsId(), selectedVideo.getTitle());
        } else if (event.isImg) {
            // A tap on the image plays the video inline at that position instead of opening the
            // detail screen.
            flowMedia.onVideoItemClick(event.container, event.position, true);
        } else {
            if (event.isCommentIcon)
                AdobeCount.sharedInstance().trackVideoComment(selectedVideo.getNewsId(), selectedVideo.getTitle());
            // Pauses the inline player before opening the detail screen. The detail screen opens
            // with the comment section requested only when the comment icon was tapped, and it
            // receives the current count and like state.
            flowMedia.autoPause();
            VDetailActivity.start(
                    getActivity(),
                    "highlight",
                    selectedVideo.getNewsId(),
                    event.isCommentIcon,
                    selectedVideo.vid,
                    selectedVideo.time,
                    R.string.footer_tab_video,
                    selectedVideo.upNum,
                    selectedVideo.commentsNum,
                    1,
                    selectedVideo.hasFav,
                    selectedVideo.imgurl,
                    false,
                    false);
        }
    }


    @Subscribe
    public void syncFav(EventSyncFav ef) {
        // Only the item tapped last is updated, and only while the tab is visible.
        if (!visible || selectedPosition == -1 || selectedVideo == null)
            return;
        // A full sync marks the item liked and stores one more than the count received; for
        // example, favNum 41 becomes 42. A count-only sync copies favNum as is.
        if (!ef.isOnlySyncNum) {
            selectedVideo.hasFav = true;
            App.favStates.put(selectedVideo.getNewsId(), selectedVideo.hasFav);
            selectedVideo.upNum = ef.favNum + 1L;
        } else {
            selectedVideo.upNum = ef.favNum;
        }
        // Writes the item back at its remembered index and redraws just that row.
        videoItems.set(selectedPosition, selectedVideo);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Subscribe
    public void syncComment(EventSyncCommentNum ec) {
        if (!visible || selectedPosition == -1 || selectedVideo == null)
            return;
        selectedVideo.commentsNum = ec.commentNum;
        videoItems.set(selectedPosition, selectedVideo);
        adapter.notifyItemChanged(selectedPosition);
    }


    /**
     * Delivered on the main thread because it changes the swipe layout. Refresh is allowed only
     * where the parent's app bar offset event permits it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTeamDetailAppBarLayoutOffsetChanged event) {
        mSwipeToLoadLayout.setRefreshEnabled(event.isAllowRefresh());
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
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
    }

    @Override
    public void onLoadMore() {
        ((TDVideoPresenter) getPresenter()).loadMoreVideos(teamId);
    }

    @Override
    public void onRefresh() {
        ((TDVideoPresenter) getPresenter()).refreshVideos(teamId);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Reports "off" only when the "auto_play" preference is explicitly false; a missing
        // preference counts as "on".
        String prefStoreIsAutoPlayOn = "on";
        if (!Prefs.get(context).getBoolean("auto_play", true)) {
            prefStoreIsAutoPlayOn = "off";
        }
        AdobeCount.sharedInstance().trackAutoPlayState(prefStoreIsAutoPlayOn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Visibility can change before the views are bound, and then there is nothing to hand to
        // the player.
        if (mRecyclerView == null) return;
        // The player is shared through the activity, so each time this tab becomes visible it is
        // re-pointed at this tab's data and views before playback resumes.
        flowMedia.setData(videoItems);
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        adapter.notifyDataSetChanged();
        // Waits 500 ms and plays only if the tab is still visible then.
        mRecyclerView.postDelayed(this::resumeVideoIfVisibleDelayed, 500L);
    }

    private void resumeVideoIfVisibleDelayed() {
        if (!visible) return;
        flowMedia.scrollPlay();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Hiding the tab stops playback completely rather than pausing it.
        flowMedia.stopMedia();
    }

    private void scheduleResumeCheck() {
        if (mRecyclerView == null) return;
        mRecyclerView.postDelayed(this::resumeVideoIfVisible, 500L);
    }

    private void resumeVideoIfVisible() {
        if (!visible) return;
        flowMedia.scrollPlay();
    }

}
