/*
 * Shows a pull-to-refresh feed of videos for the user's followed teams, with the team logos as a
 * list header and an inline player that follows list scrolling. When a logged-in user sees the
 * fragment and no teams are held, it asks MyFocusTeamPresenter for the followed teams.
 * showFocusTeams then builds the header, joins the team ids and has VideoTeamPresenter load cached
 * videos, and showVideos starts a pull refresh. Each pull calls requestVideos with the shared
 * page, teamIds and lastVid state, and showVideoPage appends the results and advances page.
 * Event-bus messages about login, team changes and playback act on top of this flow.
 */
package com.tencent.nbagametime.ui.tab.video;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.ui.activity.TeamActivity_New;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.tab.game.MyFocusTeamPresenter;
import com.tencent.nbagametime.ui.views.MyFocusTeamView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoTeamFragment extends BaseFragment implements VideoTeamView, MyFocusTeamView,
        PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * The flag is read in onCreate and decides whether onUserVisible loads the followed-team
     * header at all.
     */
    public static VideoTeamFragment newInstance(boolean teamHeader) {
        Bundle args = new Bundle();
        args.putBoolean("TEAMHEADER", teamHeader);
        VideoTeamFragment fgt = new VideoTeamFragment();
        fgt.setArguments(args);
        return fgt;
    }

    private VideoTeamPresenter videoPresenter;
    @BindView(R.id.iv_add_focus)
    ImageView mIvAddFocus;
    @BindView(R.id.ly_no_team)
    LinearLayout mLyNoTeam;
    @BindView(R.id.rv_focus_team)
    PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    private VideoTeamAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;
    private View teamLogoView;
    private LinearLayout teamLogoContainer;
    /**
     * Null means the teams are not loaded or were cleared on logout; showLoading and onUserVisible
     * both test it.
     */
    private ArrayList<FocusTeam> focusTeams;
    private MyFocusTeamPresenter myFocusPresenter;
    private boolean teamHeader;
    private PlayerManager playerManager;
    /**
     * Next page to request; reset to 1 for a refresh and incremented after each page arrives.
     */
    private int page = 1;
    /**
     * Comma-joined ids of the followed teams, sent with every video request.
     */
    private String teamIds = "";
    /**
     * Vid of the last loaded video, used as the paging cursor by loadMore; "0" when the list is
     * empty.
     */
    private String lastVid="0";
    /**
     * Set once the server reports no further pages; while it is true, a pull-up completes at once
     * without a request.
     */
    private boolean loadingMore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPresenter = new VideoTeamPresenter(this);
        myFocusPresenter = new MyFocusTeamPresenter(this);
        adapter = new VideoTeamAdapter(getContext(), this);
        // Assumes arguments were set, as newInstance does.
        teamHeader = getArguments().getBoolean("TEAMHEADER", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_teams;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setClickListeners(mIvAddFocus, mNoDataView, mNetErrorView);

        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPtrRecyclerView.setAdapter(adapter);
        // Only pull-down is allowed until data exists; showVideoPage and showEmpty switch to BOTH
        // once the list is non-empty.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());

        // The null checks keep a single divider decoration and player manager per fragment
        // instance, even if onViewCreated runs again.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            mPtrRecyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }
        mPtrRecyclerView.setOnRefreshListener(this);
        if (playerManager == null) {
            playerManager = new PlayerManager(getActivity(), rootView, mPtrRecyclerView.getRefreshableView());
        }
        mPtrRecyclerView.setOffSetListener((maxTop, curTop) -> setPlayerSize(maxTop, curTop));
        mPtrRecyclerView.setOnPullEventListener((base, state, mode) -> onPullEvent(base, state, mode));

        // Checked by onUserVisible, which does nothing before the views are bound.
        isViewCreated = true;
    }

    private void setPlayerSize(int maxTop, int curTop) {
        playerManager.onOffsetChanged(maxTop, curTop);
    }

    private void onPullEvent(PullToRefreshBase base, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        playerManager.onPullEvent(base, state, mode);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Loading is skipped when teams are already held, so returning to the tab does not
        // refetch; logged-out users see the no-team view.
        if (isViewCreated && isVisibleToUser) {
            if (teamHeader) {
                if (!LoginManager.getInstance(getContext()).isNbaLogin()) {
                    showNoTeamView();
                } else {
                    if (ListUtil.isEmpty(focusTeams)) {
                        hideAllViews();
                        myFocusPresenter.load();
                    }
                }
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v == mIvAddFocus) {
            if (LoginManager.getInstance(getContext()).requireLogin(getContext())) {
                EditFocusTeamActivity.start(mContext, focusTeams);
            }
        } else if (v == mNoDataView) {
            mNoDataView.setVisibility(View.GONE);
            // Tapping the empty view retries by starting a pull refresh, which calls
            // onPullDownToRefresh.
            mPtrRecyclerView.setRefreshing();
        } else if (v == mNetErrorView) {
            // After a network error, the whole flow restarts from loading the followed teams.
            hideAllViews();
            myFocusPresenter.load();
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showShareView(View view, String videoUrl) {
        // A thumbnail tap in the adapter arrives here with the item's vid, which is handed to
        // PlayerManager together with the tapped view.
        playerManager.playVideo(view, videoUrl);
    }

    @Override
    public void showEmpty(int type) {
        // Type 1 shows the empty view. Any other type marks the end of the feed: it blocks further
        // pull-ups and shows the bottom label after a 200 ms delay.
        if (type == 1) {
            showEmptyState();
        } else {
            loadingMore = true;
            mPtrRecyclerView.postDelayed(() -> showArriveBottomLabel(), 200);
        }
        // Pull-up is enabled only when there are items to page past.
        if (ListUtil.isEmpty(adapter.getData())) {
            mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    final void showArriveBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color
                .hint_txt_cl);
    }

    @Override
    public void showVideos(List<VideoTeamBean.DataBean> videoTeamBeanList) {
        if (!ListUtil.isEmpty(videoTeamBeanList)) {
        }
        // Only resets paging; the delayed setRefreshing fires onPullDownToRefresh, which requests
        // page 1.
        page = 1;
        mPtrRecyclerView.postDelayed(() -> startRefreshing(), 400);
    }

    final void startRefreshing() {
        mPtrRecyclerView.setRefreshing();
    }

    @Override
    public void showVideoPage(List<VideoTeamBean.DataBean> videoTeamBeanList, int page) {
        // Page 1 replaces the list so a refresh shows no stale items; later pages are appended.
        if (page == 1) {
            adapter.clearItems();
            showContent();
        }
        loadingMore = false;
        mPtrRecyclerView.getLoadingLayoutProxy().resetLabel();
        adapter.addItems(videoTeamBeanList);
        adapter.notifyDataSetChanged();
        // Advances the field, not the argument: after page 1 arrives, the next request asks for
        // page 2.
        this.page++;
        if (ListUtil.isEmpty(adapter.getData())) {
            mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showLoading() {
        // The full-screen spinner covers only the very first load; once data or teams exist, the
        // pull header shows progress.
        if (ListUtil.isEmpty(adapter.getData()) && focusTeams == null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        showNoDataView();
    }

    @Override
    public void showError() {
        showNetErrorView();
    }

    public void showNoTeam() {
        showNoTeamView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // pull down to refresh
        refreshFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The pull-up must still be completed so its loading footer is dismissed.
        if (loadingMore) {
            refreshView.onRefreshComplete();
        } else {
            // pull up to load more
            loadMore();
        }
    }

    @Override
    public void showFocusTeams(List<FocusTeam> focusTeamList) {
        // An empty list clears the held teams and shows the no-team view instead of a header.
        if (ListUtil.isEmpty(focusTeamList)) {
            focusTeams = null;
            showNoTeamView();
        } else {
            showEmptyState();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // The header view is inflated once and reused; an existing one is detached first, so
            // that setHeaderView, which ignores a second header, accepts it again.
            if (teamLogoView != null) {
                adapter.removeHeaderView(teamLogoView);
            } else {
                teamLogoView = inflater.inflate(R.layout.item_my_team_logo, null);
                teamLogoContainer = (LinearLayout) teamLogoView.findViewById(R.id.hs_focus_container);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(mContext, 58));
                teamLogoView.setLayoutParams(params);
            }
            if (teamLogoContainer != null) {
                teamLogoContainer.removeAllViews();
                for (int i = 0; i < focusTeamList.size(); i++) {
                    ImageView logoImg = (ImageView) inflater.inflate(R.layout.child_focus_team_logo,
                            teamLogoContainer, false);
                    if (i < focusTeamList.size()) {
                        final int index = i;
                        ViewUtil.loadImage(logoImg, focusTeamList.get(i).getTeamLogo(), R.drawable
                                .match_team_logo_loading_50px);
                        // The index is captured per logo, so each tap opens its own team.
                        logoImg.setOnClickListener(v -> openTeam(focusTeamList, index, v));
                    } else {
                        logoImg.setImageResource(R.drawable.match_add_team_btn01);
                        logoImg.setOnClickListener(v -> triggerAddFocus(v));
                    }
                    teamLogoContainer.addView(logoImg);
                }
                adapter.setHeaderView(teamLogoView);
                adapter.notifyDataSetChanged();
                // Copied into a new list, so the held teams do not change when the caller's list
                // changes.
                focusTeams = new ArrayList<>();
                focusTeams.addAll(focusTeamList);
                teamIds = joinTeamIds(focusTeamList);
                // teamIds must be set before this call and before any requestVideos, since both
                // send it.
                videoPresenter.loadCachedVideos(teamIds);
            }
        }
    }

    /**
     * The list is raw, so the element is cast back to FocusTeam to read its id.
     */
    private void openTeam(List focusTeamList, int index, View v) {
        TeamActivity_New.start(mContext, ((FocusTeam) focusTeamList.get(index)).getTeamId());
    }

    private void triggerAddFocus(View v) {
        // Reuses the add-focus button's click handling, including its login check.
        mIvAddFocus.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatue(EventLoginState loginState) {
        // Dropping the teams on logout means a later login finds none held and reloads them in
        // onUserVisible.
        if (!loginState.isLoggedIn()) {
            focusTeams = null;
        }
        onUserVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusTeamChange(List<FocusTeam> focusTeamList) {
        // Removes teams without an id from the posted list itself, so they never reach
        // joinTeamIds.
        for (Iterator<FocusTeam> iterator = focusTeamList.iterator(); iterator.hasNext(); ) {
            FocusTeam focusTeam = iterator.next();
            if (TextUtils.isEmpty(focusTeam.getTeamId())) {
                iterator.remove();
            }
        }
        showFocusTeams(focusTeamList);
    }

    @Subscribe
    public void onEventString(String event) {
        if (playerManager != null) {
            // Portrait switching applies only while the fragment is visible; stop and network
            // changes apply whenever a player exists.
            if (TextUtils.equals(event, "STOPMEDIA")) {
                playerManager.stopPlayback();
            } else if (TextUtils.equals(event, "PORTRAITCALLBACK")) {
                if (isVisibleToUser) {
                    playerManager.switchToPortrait();
                }
            } else if (TextUtils.equals(event, "EVENT_NETCHANGED")) {
                playerManager.onNetworkChanged();
            }
        }
    }

    public void refreshFirstPage() {
        page = 1;
        requestVideos();
    }

    public void loadMore() {
        // lastVid is the paging cursor; page is not changed here, because showVideoPage already
        // advanced it.
        if (adapter.getData() != null) {
            if (adapter.getData().size() != 0) {
                lastVid = adapter.getData().get(adapter.getData().size() - 1).getVid();
            } else {
                lastVid = "0";
            }
        }
        requestVideos();
    }

    public void requestVideos() {
        videoPresenter.setQuery(teamIds, page, lastVid);
        videoPresenter.load();
    }

    private void showContent() {
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mLyNoTeam.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        mLyNoTeam.setVisibility(View.GONE);
    }

    private void showNoDataView() {
        // While teams are held, the list stays visible so the logo header still shows above the
        // empty view.
        if (ListUtil.isEmpty(focusTeams)) {
            mPtrRecyclerView.setVisibility(View.GONE);
        }
        mNoDataView.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        mLyNoTeam.setVisibility(View.GONE);
    }

    private void showNetErrorView() {
        mPtrRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
        mLyNoTeam.setVisibility(View.GONE);
    }

    private void showNoTeamView() {
        mPtrRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mLyNoTeam.setVisibility(View.VISIBLE);
    }

    private void hideAllViews() {
        mPtrRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mLyNoTeam.setVisibility(View.GONE);
    }

    private String joinTeamIds(List<FocusTeam> focusTeamList) {
        StringBuilder sb = new StringBuilder();
        for (FocusTeam focusTeam : focusTeamList) {
            sb.append(focusTeam.getTeamId()).append(",");
        }
        // Drops the trailing comma: teams with ids 1 and 5 give "1,5," and then "1,5"; no teams
        // give an empty string.
        return !TextUtils.isEmpty(sb.toString())? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerManager != null) {
            playerManager.resumeOnScroll();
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
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (playerManager != null) {
            // Leaving the tab stops playback, a stronger step than the pause done in onPause.
            playerManager.stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters' subscriptions are released when the fragment is destroyed.
        videoPresenter.unsubscribe();
        myFocusPresenter.unsubscribe();
    }
}
