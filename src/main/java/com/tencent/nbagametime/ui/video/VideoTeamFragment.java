/*
 * Shows videos for the user's focused teams: a five-column grid of focused teams sits above a
 * vertical video list with pull-to-refresh, load-more and inline playback, run by a FlowMedia2
 * view taken from the hosting activity. The fragment asks VideoTeamPresent for data through
 * loadVideos and loadNextPage, and results come back through showTeamVideos, showLoading,
 * hideLoading and showError. @Subscribe methods react to team-focus changes, item clicks and fav
 * and comment posts. Visibility callbacks from BaseFragment decide when to fetch, when to hand the
 * list to flowMedia and when to start or stop playback; autoplay runs only while isFragmentVisible
 * is true.
 */
package com.tencent.nbagametime.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.model.event.EventVideoPause;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter;
import com.tencent.nbagametime.ui.adapter.VideoTeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.FocusTeamViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewProvider;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;
import com.tencent.nbagametime.ui.match.myteam.MatchTeamFragment;
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class VideoTeamFragment extends BaseFragment implements VideoTeamView {

    /**
     * Argument key for the boolean that newInstance stores.
     */
    private static final String TEAMHEADER = "TEAMHEADER";
    private HorizontalDividerItemDecoration dividerDecoration;
    private FocusTeamAdapter focusTeamAdapter;
    private Items focusTeamItems;
    private Items videoItems;
    private VideoTeamAdapter videoAdapter;
    /**
     * Stays -1 until onItemClick records a clicked position.
     */
    private int currentPosition = -1;
    /**
     * Bean from the last accepted click; onItemClick edits its upNum and hasFav in place.
     */
    private VideoDetailBean currentVideo;
    /**
     * Assigned in onViewCreated from the activity's view tree, so it is null before that.
     */
    FlowMedia2 flowMedia;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_video)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.rv_match_myteam_header_teams)
    RecyclerView mFocusTeamRv;
    private Items focusedTeams;
    /**
     * Set by onFocusedTeamChange and cleared by refreshMatchTeams; onVisibleRefresh reads it to
     * refetch a team list that changed while the fragment was hidden.
     */
    private boolean focusTeamsChanged;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores header under TEAMHEADER in a new arguments Bundle.
     */
    public static VideoTeamFragment newInstance(boolean header) {
        Bundle args = new Bundle();
        args.putBoolean(TEAMHEADER, header);
        VideoTeamFragment matchTeamFragment = new VideoTeamFragment();
        matchTeamFragment.setArguments(args);
        return matchTeamFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_teams;
    }

    /**
     * Adapters and their Items lists are built once per fragment, not once per view, so loaded
     * items outlive view recreation; videoAdapter has to exist before onViewCreated builds the
     * divider from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoItems = new Items();
        videoAdapter = new VideoTeamAdapter(videoItems);
        videoAdapter.register(VideoDetailBean.class, new VideoTabViewProvider());
        focusTeamItems = new Items();
        focusTeamAdapter = new FocusTeamAdapter(focusTeamItems);
        focusTeamAdapter.register(FocusTeamRes.FocusTeam.class, new FocusTeamViewProvider("关注", 1));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Five focused teams per grid row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mFocusTeamRv.setLayoutManager(gridLayoutManager);
        mFocusTeamRv.setAdapter(focusTeamAdapter);
        // The divider is created and added only once per fragment instance. AbsFragment reuses the
        // same root view, and so this list, when the view is recreated.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(mContext, videoAdapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(videoAdapter);
        // FlowLayout gets the list's emptiness and the swipe state from these callbacks;
        // isChildNotInSwiping is true only when neither a refresh nor a load-more is running.
        mFlowLayout.setContentEmptyListener(this::isVideoListEmpty);
        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        mFlowLayout.setChildInSwipingListener(this::isChildNotInSwiping);
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_match_no_focused_team_cny, R.layout.layout_match_no_focused_team);
        mRecyclerView.setBackgroundColor(ColorUtil.getColor(mContext, R.color.colorWindowBackground));
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMoreVideos);
        mSwipeToLoadLayout.setOnRefreshListener(this::refreshVideos);
        // Playback stops when a pull starts and resumes through scrollPlay when it completes, but
        // only if the fragment is still visible by then.
        mSwipeToLoadLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {
                flowMedia.stopMedia();
            }

            @Override
            public void onPulling() {
            }

            @Override
            public void onPullComplete() {
                if (isFragmentVisible) {
                    flowMedia.scrollPlay();
                }
            }

            @Override
            public void onPullCancel() {

            }
        });
        mFlowLayout.setPlaceHolderClickListener(new FlowLayout.OnPlaceHolderClickListener() {
            @Override
            public void onPlaceHolderClick(View view, int state) {
                // MODE_ERROR refetches. MODE_HIDE_LOADING opens team editing only once
                // requireLogin returns true.
                if (state == FlowLayout.MODE_ERROR) {
                    ((VideoTeamPresent) getPresenter()).loadVideos(true, VideoTeamFragment.class, true);
                } else if (state == FlowLayout.MODE_HIDE_LOADING) {
                    if (LoginManager.getInstance((Context) mContext).requireLogin(mContext)) {
                        EditFocusTeamActivity.start(mContext, null);
                    }
                }
            }
        });
        // flowMedia comes from the activity's layout, not from this fragment's view, and is
        // assigned after the listeners above that call it.
        flowMedia = (FlowMedia2) getActivity().findViewById(R.id.flowManager);
        initFocusTeamStyle();

    }

    private boolean isVideoListEmpty() {
        return ListUtil.isEmpty(videoItems);
    }


    private boolean isChildNotInSwiping() {
        return !mSwipeToLoadLayout.isRefreshingOrLoadingMore();
    }


    /**
     * loadMoreVideos asks for the next page; refreshVideos makes the same loadVideos call as the
     * error-retry path.
     */
    private void loadMoreVideos() {
        ((VideoTeamPresent) getPresenter()).loadNextPage(VideoTeamFragment.class);

    }

    private void refreshVideos() {
        ((VideoTeamPresent) getPresenter()).loadVideos(true, VideoTeamFragment.class, true);
    }

    private void initFocusTeamStyle() {
        ThemeUtils.setHomeBarBackground(mFocusTeamRv, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Binds flowMedia to this fragment's list and swipe layout before deciding whether to fetch.
     */
    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        // When logged out, the MODE_HIDE_LOADING empty state is shown and nothing is fetched.
        if (LoginManager.getInstance(mContext).isNbaLogin()) {
           ((VideoTeamPresent) getPresenter()).loadVideos(true, VideoTeamFragment.class, true);
        } else {
            hideLoading();
        }

    }

    /**
     * When logged in, flowMedia is rebound to this list and playback stops. A refetch follows if
     * data was loaded or a placeholder is showing; otherwise it follows only if teams changed
     * while hidden, after the list is emptied. Autoplay is then scheduled. For example, returning
     * after a successful load refetches, while returning with nothing loaded and focusTeamsChanged
     * true clears the videos first.
     */
    @Override
    protected void onVisibleRefresh() {
        super.onVisibleRefresh();
        if (!LoginManager.getInstance(mContext).isNbaLogin()) {
            hideLoading();
            if (flowMedia!=null){
                flowMedia.stopMedia();
            }
        } else {
            if (flowMedia!=null) {
                flowMedia.setData(videoItems);
                flowMedia.setRelatedRecyclerView(mRecyclerView);
                flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
                flowMedia.stopMedia();
            }
                // setDataLoaded(false) runs before the refetch. This call and refreshMatchTeams
                // pass MatchTeamFragment.class, where the other fetches pass
                // VideoTeamFragment.class.
                if (isDataLoaded() || mFlowLayout.isShowingPlaceHolder()) {
                    setDataLoaded(false);
                    ((VideoTeamPresent) getPresenter()).loadVideos(true, MatchTeamFragment.class, true);
                } else {
                    if (focusTeamsChanged) {
                        if (flowMedia!=null) {
                            // The old videos are cleared and the empty list handed to flowMedia
                            // only when flowMedia is non-null; the refetch in refreshMatchTeams
                            // runs either way.
                            videoItems.clear();
                            flowMedia.setData(videoItems);
                        }
                        refreshMatchTeams();
                    }
                }
                scheduleScrollCheck();
            }
        // Runs in both branches, so a logged-out return also redraws the rows.
        videoAdapter.notifyDataSetChanged();
        }

    /**
     * Waits 500 ms on the list's queue and only then checks visibility, so hiding the fragment
     * within that window skips autoplay.
     */
    private void scheduleScrollCheck() {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.postDelayed(this::autoPlayIfVisible, 500);
    }

    private void autoPlayIfVisible() {
        if (isFragmentVisible) {
            flowMedia.scrollPlay();
        }
    }

    /**
     * Factory used by createPresenter; every presenter cast in this class expects the
     * VideoTeamPresent it returns.
     */
    protected VideoTeamPresent newPresenter() {
        return new VideoTeamPresent();
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    /**
     * MODE_HIDE_LOADING is the empty state, also used when logged out. Load-more is turned off.
     */
    @Override
    public void hideLoading() {
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
        mSwipeToLoadLayout.setNoMore(true);
    }

    /**
     * A tap on the error placeholder retries.
     */
    @Override
    public void showError() {
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Always marks the team list as changed. When visible, flowMedia gets a new empty Items,
     * playback stops and the refetch runs at once; when hidden, onVisibleRefresh does the refetch
     * on return.
     */
    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange event) {
        if (event == null) {
            return;
        }
        focusTeamsChanged = true;

        focusedTeams = event.focusedTeams;
        if (isFragmentVisible) {
            flowMedia.setData(new Items());
            flowMedia.stopMedia();
            refreshMatchTeams();
        }
    }

    /**
     * mSwipeToLoadLayout is set only while the view is bound, so a login before the view exists,
     * or after unbind, fetches nothing.
     */
    @Override
    protected void onLoggedIn() {
        super.onLoggedIn();
        if (mSwipeToLoadLayout != null) {
            ((VideoTeamPresent) getPresenter()).loadVideos(true, VideoTeamFragment.class, true);
        }

    }

    /**
     * Clears the flag before fetching, so a later return to view does not refetch again for the
     * same change.
     */
    private void refreshMatchTeams() {
        focusTeamsChanged = false;
        ((VideoTeamPresent) getPresenter()).loadVideos(true, MatchTeamFragment.class, true);
    }

    /**
     * With isReload true, the videos are cleared and the team grid is refilled from focusTeams;
     * otherwise videoDetailBeans are appended as the next page. isReload is a Boolean, so null
     * throws NullPointerException when unboxed.
     */
    @Override
    public void showTeamVideos(List<FocusTeamRes.FocusTeam> focusTeams, List<VideoDetailBean> videoDetailBeans, Boolean isReload) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        if (isReload) {
            videoItems.clear();
            focusTeamItems.clear();
            focusTeamItems.addAll(focusTeams);
            focusTeamAdapter.notifyDataSetChanged();
        }
        videoItems.addAll(videoDetailBeans);
        if (isFragmentVisible) {
            flowMedia.setData(videoItems);
            flowMedia.stopMedia();
        }
        videoAdapter.notifyDataSetChanged();
        // A page of 20 or more keeps load-more on; fewer marks the end. For example, 20 results
        // keep it on, 19 turn it off, and an empty page turns it off.
        mSwipeToLoadLayout.setNoMore(videoDetailBeans.size() >= 20 ? false : true);
        if (mRecyclerView == null) {
            return;
        }
        // Autoplay is posted to run on a later pass of the main thread and checks visibility only
        // at that time.
        mRecyclerView.post(this::autoPlayAfterLoad);
    }

    private void autoPlayAfterLoad() {
        if (isFragmentVisible) {
            flowMedia.scrollPlay();
        }
    }

    /**
     * Ignored while hidden. A fav tap raises the bean's upNum by one, so 5 becomes 6, sets hasFav,
     * records both in AppCount under the news id, asks the presenter to add the favorite and
     * tracks the click. An image tap plays inline at the clicked position. Any other tap stops
     * playback and opens the detail screen, passing whether the comment icon was tapped.
     */
    @Subscribe
    public void onItemClick(EventVideoClick event) {
        if (!isFragmentVisible) {
            return;
        }
        currentPosition = event.position;
        currentVideo = event.item;
        if (event.isFavIcon) {
            ++currentVideo.upNum;
            currentVideo.hasFav = true;
            AppCount.getShared().setFloor(currentVideo.upNum, currentVideo.getNewsId());
            AppCount.getShared().setFlag(currentVideo.hasFav, currentVideo.getNewsId());
            ((VideoTeamPresent) getPresenter()).addFavorite(currentVideo.getNewsId());
            AdobeCount.getInstance().trackFavClick();
        } else {
            if (event.isImg) {
                flowMedia.onVideoItemClick(event.container, event.position, true);
            } else {
                if (event.isCommentIcon) {
                    AdobeCount.getInstance().trackCommentClick();
                }
                flowMedia.stopMedia();
                VDetailActivity.start(getActivity(), "nbavideo", currentVideo.getNewsId(), event.isCommentIcon, currentVideo.vid, currentVideo.time, R.string.care, currentVideo.upNum, currentVideo.commentNum, 1, currentVideo.hasFav, currentVideo.imgurl, false, false);
            }
        }
    }

    /**
     * Only redraws the video rows, and only when the list has items; the event's fields are not
     * read.
     */
    @Subscribe
    public void processFavEvt(EventFavPost event) {
        if (videoAdapter != null && !ListUtil.isEmpty(videoItems)) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost event) {
        if (videoAdapter != null && !ListUtil.isEmpty(videoItems)) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }

    @Subscribe
    public void onPauseVideo(EventVideoPause event) {
        if (!isFragmentVisible) {
            return;
        }
        boolean needPause = event.isNeedPause;

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * True only while videoItems is empty, so a fragment holding loaded videos answers false.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(videoItems);
    }

    /**
     * Reads the auto_play preference, true by default, and reports it as "on" or "off" on every
     * resume.
     */
    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        String value = Prefs.getInstance(mContext).getBoolean("auto_play", true) ? "on" : "off";
        AdobeCount.getInstance().trackAutoPlay(value);
    }
}
