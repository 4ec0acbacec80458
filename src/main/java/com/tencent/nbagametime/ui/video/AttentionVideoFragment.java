/*
 * Shows the video list for the followed-teams tab. A presenter fills the shared Items list through
 * showTeamVideos, and both the RecyclerView adapter and the activity's FlowMedia2 player read that
 * list. Loading starts on first visibility only for a logged-in user; otherwise the empty
 * placeholder shows. Later visibility, pull-to-refresh, placeholder taps, login and team-focus
 * events trigger reloads. FlowMedia2 is looked up from the host activity in onViewCreated, and the
 * pull, visibility and click callbacks use it after that. EventBus events drive item clicks
 * (favorite, inline play, detail screen) and redraws after favorites or comments, and
 * pull-to-refresh is enabled only while the shared app-bar offset is zero or above.
 */
package com.tencent.nbagametime.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.model.event.EventVideoPause;
import com.tencent.nbagametime.model.event.VideoFragmentInVisiable;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.VideoTeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewProvider;
import com.tencent.nbagametime.ui.attention.vm.AttentionAppBarScrollVModel;
import com.tencent.nbagametime.ui.attention.vm.NewsAttentionVModel;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;
import com.tencent.nbagametime.ui.match.myteam.AttentionMatchFragment;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注频道下面tab，视频的展示页面
 */

public class AttentionVideoFragment extends BaseFragment implements VideoTeamView {

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private VideoTeamAdapter adapter;
    /**
     * Single list instance shared by the adapter and flowMedia. showTeamVideos replaces its
     * contents on clearing loads and appends to it otherwise.
     */
    private Items items;
    private Items focusedTeams;
    /**
     * Set by a team-focus event. If the event arrives while hidden, onVisible later clears the
     * list and reloads. requestMatchTeams resets it.
     */
    private boolean teamsChanged;
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Stays -1 until the first EventVideoClick handled by this fragment.
     */
    private int selectedPosition = -1;
    private VideoDetailBean selectedItem;

    /**
     * Found in the host activity by id, not in this fragment's layout. Pull, visibility and click
     * callbacks call it, some without a null check, so they rely on onViewCreated having run.
     */
    FlowMedia2 flowMedia;

    @Override
    protected AbsPresenter createPresenter() {
        return createVideoTeamPresent();
    }

    /**
     * The flag travels in the arguments bundle under the key TEAMHEADER.
     */
    public static AttentionVideoFragment newInstance(boolean showTeamHeader) {
        Bundle args = new Bundle();
        args.putBoolean("TEAMHEADER", showTeamHeader);
        AttentionVideoFragment fragment = new AttentionVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, not with the view, so the adapter keeps the same list if the view
        // is recreated.
        items = new Items();

        adapter = new VideoTeamAdapter(items);
        adapter.register(VideoDetailBean.class, new VideoTabViewProvider());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_teams;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built once per fragment instance from the adapter and attached on the first
        // onViewCreated.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        //FlowLayout
        mFlowLayout.setContentEmptyListener(this::hasItems);
        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        // Child swiping is reported as allowed only while no refresh or load-more is running.
        mFlowLayout.setChildInSwipingListener(this::isSwipeIdle);
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_match_no_focused_team_cny_nodata, R.layout
                .layout_match_no_focused_team_nodata);
        mRecyclerView.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWindowBackground));
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        mSwipeToLoadLayout.setOnRefreshListener(this::refreshData);
        mSwipeToLoadLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {
                // Playback stops when a pull begins. onPullComplete resumes scroll-based play only
                // if the fragment is visible.
                flowMedia.stopMedia();
            }

            @Override
            public void onPulling() {

            }

            @Override
            public void onPullComplete() {
                if (visible) {
                    flowMedia.scrollPlay();
                }

            }

            @Override
            public void onPullCancel() {

            }
        });
        // A placeholder tap reloads only in MODE_HIDE_LOADING and MODE_ERROR. Taps in any other mode
        // are ignored.
        mFlowLayout.setPlaceHolderClickListener(new FlowLayout.OnPlaceHolderClickListener() {
            @Override
            public void onPlaceHolderClick(View v, int mode) {
                if (mode != FlowLayout.MODE_ERROR && mode != FlowLayout.MODE_HIDE_LOADING) {
                    return;
                }
                ((VideoTeamPresent) getPresenter()).loadVideos(true, AttentionVideoFragment.class, true);
            }
        });
        // Must run before any visibility or pull callback, since those call flowMedia.
        flowMedia = getActivity().findViewById(R.id.flowMedia);
        // Observed with this fragment as lifecycle owner, so updates stop with the fragment's
        // lifecycle.
        AttentionAppBarScrollVModel.getInstance().getChangeLiveData().observe(this, this::updateRefreshEnabled);

    }

    private boolean hasItems() {
        return ListUtil.isEmpty(items);
    }

    private boolean isSwipeIdle() {
        return !mSwipeToLoadLayout.isRefreshingOrLoadingMore();
    }

    private void loadMore() {
        ((VideoTeamPresent) getPresenter()).loadNextPage(AttentionVideoFragment.class);
    }

    private void refreshData() {
        ((VideoTeamPresent) getPresenter()).loadVideos(true, AttentionVideoFragment.class, true);
    }
    /**
     * For example, offset 0 enables pull-to-refresh, and offset -120 disables it until the shared
     * app bar returns to 0 or above.
     */
    private void updateRefreshEnabled(AttentionAppBarScrollVModel.AttentionAppBarChangeBean bean) {
        if (bean.getOffset() >= 0) {
            mSwipeToLoadLayout.setRefreshEnabled(true);
        } else {
            mSwipeToLoadLayout.setRefreshEnabled(false);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Attaches the activity-wide player to this list and swipe layout before the first load.
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        if (LoginManager.getInstance(context).isNbaLogin()) {
            ((VideoTeamPresent) getPresenter()).loadVideos(true, AttentionVideoFragment.class, true);
        } else {
            // Not logged in: hideLoading stops the swipe, shows the MODE_HIDE_LOADING placeholder
            // and disables load-more. A tap on that placeholder reloads.
            hideLoading();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!LoginManager.getInstance(context).isNbaLogin()) {
            hideLoading();
            if (flowMedia != null) {
                flowMedia.stopMedia();

            }
        } else {
            // Re-attaches the player to this list with the current items and stops playback. The
            // delayed scrollPlay below starts it again.
            if (flowMedia != null) {
                flowMedia.setData(items);
                EventBus.getDefault().post(new VideoFragmentInVisiable(false));
                flowMedia.setRelatedRecyclerView(mRecyclerView);
                flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
                flowMedia.stopMedia();
            }

            // Reloads when data was loaded before or a placeholder is showing. Otherwise a pending
            // team change clears the list and reloads through requestMatchTeams. Both paths pass
            // AttentionMatchFragment.class as the tag.
            if (isDataLoaded() || mFlowLayout.isShowingPlaceHolder()) {
                setDataLoaded(false);
                ((VideoTeamPresent) getPresenter()).loadVideos(true, AttentionMatchFragment.class, true);
            } else if (teamsChanged) {
                if (flowMedia != null) {
                    items.clear();
                    flowMedia.setData(items);
                }
                requestMatchTeams();
            }

            // Playback restarts 500 ms later, and only if the fragment is still visible then.
            postDelayedRefresh();
        }
        // Runs for both login states.
        adapter.notifyDataSetChanged();
    }

    private void postDelayedRefresh() {
        // Skips the delayed play when no view is bound.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.postDelayed(this::refreshIfVisible, 500L);
    }

    private void refreshIfVisible() {
        if (visible) {
            flowMedia.scrollPlay();
        }
    }

    protected VideoTeamPresent createVideoTeamPresent() {
        return new VideoTeamPresent();
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Stops the spinners and marks the list as having no more pages, so load-more stays off
        // until a later showTeamVideos resets it.
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
        mSwipeToLoadLayout.setNoMore(true);
    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    public boolean isPresenterRequired() {
        // The presenter is needed only while the list is empty.
        return ListUtil.isEmpty(items);
    }

    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange event) {
        if (event == null) {
            return;
        }
        teamsChanged = true;
        focusedTeams = event.focusedTeams;

        // When visible, the player's data is cleared and the reload starts now. When hidden,
        // teamsChanged defers the reload to onVisible.
        if (visible) {
            flowMedia.setData(new Items());
            flowMedia.stopMedia();
            requestMatchTeams();
        }
    }

    @Override
    protected void onLoggedIn() {
        super.onLoggedIn();
        // A null swipe layout means no view is bound, so no reload is started.
        if (mSwipeToLoadLayout != null) {
            ((VideoTeamPresent) getPresenter()).loadVideos(true, AttentionVideoFragment.class, true);
        }
    }

    private void requestMatchTeams() {
        // Reset before the request, so a focus event arriving during the request sets it again.
        teamsChanged = false;
        ((VideoTeamPresent) getPresenter()).loadVideos(true, AttentionMatchFragment.class, true);
    }

    @Override
    public void showTeamVideos(List<FocusTeamRes.FocusTeam> focusTeams,
            List<VideoDetailBean> videoDetailBean, Boolean clear) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);

        // A clearing load that returns nothing while the list is already empty switches to
        // MODE_ERROR. Otherwise the MODE_CONTENT set above stays.
        if (clear) {
            // For example, a refresh returning 0 videos onto an empty list shows MODE_ERROR. A
            // refresh returning 0 videos onto 12 existing items empties the list but keeps
            // MODE_CONTENT.
            if (items.size() == 0 && videoDetailBean.size() == 0) {
                mFlowLayout.setMode(FlowLayout.MODE_ERROR);
            }
            items.clear();
            // Focused teams are published to the shared view model on clearing loads only.
            NewsAttentionVModel.getInstance().getTeamsLiveData().setValue(focusTeams);
        }
        items.addAll(videoDetailBean);
        flowMedia.setData(items);
        flowMedia.stopMedia();
        adapter.notifyDataSetChanged();

        // A full page of 20 keeps load-more on. For example, 19 results mark the list as having no
        // more pages.
        mSwipeToLoadLayout.setNoMore(videoDetailBean.size() < 20);
        if (mRecyclerView == null) {
            return;
        }
        // Posted so scrollPlay runs after the current message, once the adapter change has been
        // handed to the RecyclerView.
        mRecyclerView.post(() -> {
            refreshAfterLoad();
        });
    }

    private void refreshAfterLoad() {
        if (visible) {
            flowMedia.scrollPlay();
        }
    }

    @Subscribe
    public void onItemClick(EventVideoClick event) {
        // Every registered fragment receives the event, and only the visible one acts on it.
        if (!visible) {
            return;
        }
        selectedPosition = event.position;
        selectedItem = event.item;
        // A favorite tap raises upNum (5 becomes 6) and sets hasFav on the bean first. It records
        // both in AppCount by news id, then sends addFavorite and tracks the link.
        if (event.isFavIcon) {
            selectedItem.upNum++;
            selectedItem.hasFav = true;
            AppCount.getShared().setFloor(selectedItem.upNum, selectedItem.getNewsId());
            AppCount.getShared().setFlag(selectedItem.hasFav, selectedItem.getNewsId());
            ((VideoTeamPresent) getPresenter()).addFavorite(selectedItem.getNewsId());
            AdobeCount.sharedInstance().trackOtherLink(selectedItem.getNewsId(), selectedItem.getTitle());
        } else if (event.isImg) {
            // An image tap plays the video inline in the event's container.
            flowMedia.onVideoItemClick(event.container, event.position, true);
        } else {
            // Any other tap stops playback and opens the detail screen. A comment-icon tap also
            // tracks a share and opens the screen with the comment flag set.
            if (event.isCommentIcon) {
                AdobeCount.sharedInstance().trackOtherShare(selectedItem.getNewsId(), selectedItem.getTitle());
            }
            flowMedia.stopMedia();
            VDetailActivity.start(getActivity(), "nbavideo",
                    selectedItem.getNewsId(),
                    event.isCommentIcon,
                    selectedItem.vid,
                    selectedItem.time,
                    R.string.care,
                    selectedItem.upNum,
                    selectedItem.commentNum,
                    1,
                    selectedItem.hasFav,
                    selectedItem.imgurl, false, false);
        }
    }

    @Subscribe
    public void processFavEvt(EventFavPost event) {
        // Redraws all rows only when the list has items.
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost event) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe
    public void onPauseVideo(EventVideoPause event) {
        if (!visible) {
            return;
        }
        boolean isNeedPause = event.isNeedPause;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Playback stops whenever the fragment becomes hidden.
        flowMedia.stopMedia();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // The auto_play preference defaults to true and is reported as "on" or "off".
        String flag = Prefs.with(context).getBoolean("auto_play", true) ? "on" : "off";
        AdobeCount.sharedInstance().trackNewsShare(flag);
    }


}
