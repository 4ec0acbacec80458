/*
 * Shows a match's video list in a pull-to-refresh RecyclerView and plays videos inline through
 * PlayerManager. The matchId argument set by newInstance feeds the presenter built in onCreate.
 * onViewCreated wires pull-down to loadFirstPage and pull-up to loadNextPage, and the presenter
 * answers through the view callbacks setVideoAdapter, notifyRangeChanged, showEmpty, showError and
 * showNoMore. hasReachedEnd is set by showArriveBottom and cleared on pull-down, and the pull-up
 * handler reads it to stop asking for pages. Lifecycle and visibility callbacks pause, resume or
 * stop playback, and bus events pass orientation and network changes to the player.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.presenter.MatchDetailVideoPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.Subscribe;

/**
 * 比赛详情 - 视频 Fragment
 */
public class MatchDetailFragment_Video extends MatchDetailFragment implements MatchDetailVideoView {

    private MatchDetailVideoPresenter presenter;

    private PtrRecyclerView recyclerView;
    private HorizontalDividerItemDecoration dividerDecoration;
    private PlayerManager playerManager;
    private boolean hasReachedEnd;
    private View emptyView;
    private View networkErrorView;
    private View progressView;

    /**
     * Stores matchId in the arguments, where onCreate and onPageShow read it back. A fragment
     * created any other way has no arguments, and getArguments() returns null in those methods.
     */
    public static MatchDetailFragment_Video newInstance(String matchId) {
        MatchDetailFragment_Video fragment = new MatchDetailFragment_Video();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before onViewCreated calls setupAdapter and loadFirstPage on it,
        // and onDestroy unsubscribes it.
        presenter = new MatchDetailVideoPresenter(this, getArguments().getString("matchId"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_detail_video;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(R.id.view_data_empty);
        networkErrorView = view.findViewById(R.id.view_network_error);
        progressView = view.findViewById(R.id.progress_view);
        // Only the network error view takes clicks (the retry in onViewClick).
        setClickListeners(networkErrorView);


        recyclerView = (PtrRecyclerView) view.findViewById(R.id.ptr_recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // BOTH turns on pull-down and pull-up. showEmpty switches this to DISABLED and
        // setVideoAdapter switches it back.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A refresh starts the list over, so the end flag is cleared and onPullUpToRefresh sends
                // load-more requests to the presenter again.
                hasReachedEnd = false;
                recyclerView.getLoadingLayoutProxy().resetLabel();
                presenter.loadFirstPage(); // 下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Once the end label is shown, a pull-up only closes the loading indicator and
                // does not request another page.
                if (!hasReachedEnd) {
                    presenter.loadNextPage(); // 上拉加载
                } else {
                    recyclerView.onRefreshComplete();
                }
            }
        });

        // setupAdapter runs before loadFirstPage here and in onUserVisible, so keep that order at any new
        // entry point.
        presenter.setupAdapter();
        presenter.loadFirstPage();    // 请求一次数据

        // The null check keeps a single PlayerManager for this fragment instance even if the view
        // is created again.
        if (playerManager == null) {
            playerManager = new PlayerManager(getActivity(), rootView, recyclerView.getRefreshableView());
        }
        // Scroll offsets and pull events are passed unchanged to playerManager through the two
        // private helpers below.
        recyclerView.setOffSetListener((num, total) -> onOffsetChanged(num, total));
        recyclerView.setOnPullEventListener((refreshView, state, direction) -> onPullEvent(refreshView, state, direction));
        // onUserVisible checks this flag, so it never reaches the views before they are looked up.
        isViewCreated = true;
    }

    private void onOffsetChanged(int num, int total) {
        playerManager.onOffsetChanged(num, total);
    }

    private void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(refreshView, state, direction);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (isViewCreated && isVisibleToUser) {
            // Reloads only when the last load ended in the error or empty state. A list that
            // already shows data is left alone when the tab becomes visible again.
            if (networkErrorView.getVisibility() == View.VISIBLE || emptyView.getVisibility() == View.VISIBLE) {
                presenter.setupAdapter();
                presenter.loadFirstPage();
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        // Retry: the error and empty views are hidden before the first page is requested again.
        if (view == networkErrorView) {
            hideEmptyAndError();
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The separate progress view is shown only when no pull refresh is running.
        if (!recyclerView.isRefreshing()) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyAndError() {
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // The full-screen error view replaces the list only when an adapter is bound and holds
        // zero items. With rows present, or with no adapter yet, only a toast appears. For
        // example, a failed next page after 20 rows keeps the list and shows the toast.
        if (recyclerView.getRefreshableView().getAdapter() != null
                && recyclerView.getRefreshableView().getAdapter().getItemCount() == 0) {
            networkErrorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            Toastor.showShort(R.string.err_msg_data_request_error);
        }
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Pulling is disabled while the empty view shows, and setVideoAdapter sets Mode.BOTH again.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setVideoAdapter(MatchVideoAdapter adapter) {
        // Clears the empty and error states, closes any refresh, shows the list and restores pull
        // mode. The first adapter is bound, and the same adapter passed again is just redrawn in
        // full.
        hideEmptyAndError();
        recyclerView.onRefreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        if (recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyRangeChanged(MatchVideoAdapter adapter, int startPosition, int itemCount) {
        recyclerView.onRefreshComplete();
        if (recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        } else {
            // With the adapter already bound, only the new range is announced. For example,
            // startPosition 20 and itemCount 10 insert rows 20 through 29 without rebinding.
            adapter.notifyItemRangeInserted(startPosition, itemCount);
        }
    }

    /**
     * The adapter must implement the three divider provider interfaces, or the casts throw
     * ClassCastException. The decoration is built from the first adapter bound and added once, so
     * any later adapter keeps using that first adapter's providers.
     */
    private void bindAdapter(MatchVideoAdapter adapter) {
        recyclerView.setAdapter(adapter);
        if (dividerDecoration == null) {
            dividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                    .paintProvider((FlexibleDividerDecoration.PaintProvider) adapter)
                    .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) adapter)
                    .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                    .build();
            recyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }
    }

    @Override
    public void finishLoading() {
        // Closes the pull indicator only if a refresh is running, so an idle list is not touched.
        if (recyclerView.isRefreshing()) {
            recyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showNoMore() {
        // The end label is set 200 ms later through the view's message queue rather than right
        // away.
        recyclerView.postDelayed(this::showArriveBottom, 200L);
    }

    final void showArriveBottom() {
        // The delayed call may arrive after the view, the context or the attachment is gone. In
        // that case nothing changes and hasReachedEnd stays false.
        if (recyclerView != null && mContext != null && isAdded()) {
            recyclerView.getLoadingLayoutProxy().setOnlyOneLabel(
                    getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
            hasReachedEnd = true;
        }
    }

    @Override
    public void showVideo(View v, String playUrl) {
        playerManager.playVideo(v, playUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // playerManager stays null until onViewCreated runs, so each lifecycle hook checks it
        // first.
        if (playerManager != null) {
            playerManager.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (playerManager != null) {
            playerManager.stopPlayback();
        }
    }

    /**
     * Handles String events from the EventBus. The portrait switch happens only while the fragment
     * is visible, and network changes are always passed on. Any other string, including
     * key_refresh, causes no action.
     */
    @Subscribe
    public void onEvent(String event) {
        if (TextUtils.equals(event, "PORTRAITCALLBACK")) {
            if (isVisible() && playerManager != null) {
                playerManager.switchToPortrait();
            }
        } else if (TextUtils.equals(event, "key_refresh")) {
        } else if (TextUtils.equals(event, "EVENT_NETCHANGED")) {
            if (playerManager != null) {
                playerManager.onNetworkChanged();
            }
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL_VIDEO;
    }

    @Override
    protected String getStatValue() {
        // The stat value depends on whether the match period is ONGOING.
        return getPeriod() == MatchDetailView.MatchPeriod.ONGOING
                ? MTAConstantPool.ONGOING_MATCH_VIDEO : MTAConstantPool.NOT_ONGOING_MATCH_VIDEO;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Tracks the video page with the matchId from the arguments and null for the other two
        // values.
        AdobeCount.getInstance().trackMatchVideo(getArguments().getString("matchId"), null, null);
    }
}
