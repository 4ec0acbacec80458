/*
 * Shows a match's video list in a pull-to-refresh list and plays the videos inline through a
 * PlayerManager. The presenter drives the list: it builds the adapter and loads pages, then calls
 * back through the MatchDetailVideoView methods to bind the adapter, append items, or switch
 * between the progress, error and retry views. Scroll offsets, pull gestures, lifecycle changes
 * and bus events are forwarded to the shared PlayerManager so playback follows what is on screen.
 * The labelShown flag ties the "no more videos" footer to the pull-up handler so that an exhausted
 * list stops requesting pages.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.presenter.MatchDetailVideoPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.IOffSetListener;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.Toastor;

public class FragmentMatchDetailVideo extends MatchDetailFragment implements MatchDetailVideoView {
    MatchDetailVideoPresenter presenter;
    PtrRecyclerView recyclerView;
    private PlayerManager playerManager;
    @Nullable private HorizontalDividerItemDecoration dividerDecoration;

    private View loadingView;
    private View retryView;
    /**
     * Becomes true once the "no more videos" label is shown and false on pull-down; while it is
     * true, pull-up only ends the refresh and asks for no further page.
     */
    boolean labelShown;
    private View progressView;

    /**
     * The match id travels in the arguments under "matchId", which onCreate and onPageShow read
     * back; creating the fragment any other way leaves getArguments() null there.
     */
    public static FragmentMatchDetailVideo newInstance(String matchId) {
        FragmentMatchDetailVideo fragmentMatchDetailVideo = new FragmentMatchDetailVideo();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        fragmentMatchDetailVideo.setArguments(args);
        return fragmentMatchDetailVideo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists and is bound to one match id for the
        // fragment's whole life.
        presenter = new MatchDetailVideoPresenter(this, getArguments().getString("matchId"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_match_detail_video;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        loadingView = v.findViewById(R.id.error_image_text);
        retryView = v.findViewById(R.id.retry_text);
        progressView = v.findViewById(R.id.progress_bar_layout);

        setClickListeners(retryView);

        recyclerView = (PtrRecyclerView) v.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        // BOTH enables pull-down to reload the first page and pull-up to append the next one.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(
            new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    labelShown = false;
                    // Restores the normal pull labels that setRefreshLabel replaced with the
                    // single "no more" label.
                    recyclerView.getLoadingLayoutProxy().resetLabel();
                    presenter.loadFirstPage();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    if (labelShown) {
                        recyclerView.onRefreshComplete();
                    } else {
                        presenter.loadNextPage();
                    }
                }
            });

        // The adapter is set up before the first load so the presenter's callbacks have an adapter
        // to hand back through setVideoAdapter.
        presenter.setupAdapter();
        presenter.loadFirstPage();

        // The null check keeps a single PlayerManager across view recreation, but that manager
        // stays tied to the first view's rootView and inner RecyclerView.
        if (playerManager == null) {
            playerManager = new PlayerManager(
                getActivity(), rootView,
                recyclerView.getRefreshableView());
        }

        recyclerView.setOffSetListener(new IOffSetListener() {
            @Override
            public void onOffset(int offset, int total) {
                onOffsetChanged(offset, total);
            }
        });

        recyclerView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase base, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                FragmentMatchDetailVideo.this.onPullEvent(base, state, direction);
            }
        });

        // Marks a load as pending so that onUserVisible may retry it later if this first attempt
        // ended on the error or retry view.
        isPendingLoad = true;
    }

    private void onOffsetChanged(int offset, int total) {
        playerManager.onOffsetChanged(offset, total);
    }

    private void onPullEvent(PullToRefreshBase base, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        playerManager.onPullEvent(base, state, mode);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // It reloads only when the error or retry view is showing, so a list that already loaded
        // is not fetched again each time the page becomes visible.
        if (isPendingLoad && isVisibleToUser) {
            if (retryView.getVisibility() == View.VISIBLE
                || loadingView.getVisibility() == View.VISIBLE) {
                presenter.setupAdapter();
                presenter.loadFirstPage();
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v == retryView) {
            hideLoadingAndRetry();
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void showEmpty() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // During a pull refresh the list already shows its own indicator, so the full-page
        // progress view stays hidden to avoid two indicators.
        if (!recyclerView.isRefreshing()) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingAndRetry() {
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // If current adapter is empty, show retry button, otherwise Toast an error
        if (recyclerView.getRefreshableView().getAdapter() != null
            && recyclerView.getRefreshableView().getAdapter().getItemCount() == 0) {
            retryView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            Toastor.showNewShort(R.string.fetch_data_error);
        }
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Pulling stays disabled while the error view is up; setVideoAdapter is what switches it
        // back to BOTH.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        retryView.setVisibility(View.GONE);
    }

    @Override
    public void setVideoAdapter(MatchVideoAdapter adapter) {
        hideLoadingAndRetry();
        recyclerView.onRefreshComplete();
        // Loading is finished, so both pull-down & pull-up are enabled again.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        // If the same adapter is already bound, the whole list is refreshed in place; only a new
        // adapter instance is re-bound.
        if (recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyRangeChanged(MatchVideoAdapter adapter, int positionStart, int itemCount) {
        recyclerView.onRefreshComplete();
        if (recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        } else {
            // An appended page arrives as an insertion, for example positionStart 20 and itemCount
            // 10 for a second page of ten after twenty rows, so existing rows are not redrawn.
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * The adapter must implement all three divider provider interfaces, or the casts throw
     * ClassCastException. The divider is built only once, so its providers stay tied to the first
     * adapter bound even if a later one replaces it.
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
        // The refresh is completed only if one is running, so calling this with no pull in
        // progress changes nothing.
        if (recyclerView.isRefreshing()) {
            recyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showNoMore() {
        // The label swap is posted to run 200 ms later on the list's message queue instead of
        // running right away.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshLabel();
            }
        }, 200);
    }

    /**
     * Replaces the pull-up footer with a single "no more videos" label and icon, and sets
     * labelShown so later pull-ups end at once.
     */
    final void setRefreshLabel() {
        recyclerView.getLoadingLayoutProxy().setOnlyOneLabel(
            recyclerView.getContext().getString(R.string.no_more_videos),
            R.drawable.ic_pull_to_refresh_loading1);
        labelShown = true;
    }

    @Override
    public void showVideo(View clickedView, String videoUrl) {
        playerManager.playVideo(clickedView, videoUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // playerManager exists only after onViewCreated, so the lifecycle callbacks and the event
        // handler check it for null first.
        if (this.playerManager != null) {
            this.playerManager.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.playerManager != null) {
            this.playerManager.resumeOnScroll();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (playerManager != null) {
            // Leaving the page stops playback entirely, while onPause only pauses it and onResume
            // lets it resume as the list scrolls.
            playerManager.stopPlayback();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Events are told apart by their toString() text; the portrait switch applies only while
        // this page is visible to the user.
        if (event.toString().equals("PORTRAITCALLBACK")) {
            if (isVisibleToUser && playerManager != null) {
                playerManager.switchToPortrait();
            }
        } else if (event.toString().equals("key_refresh")) {
            // refresh events are not handled here
        } else if (event.toString().equals("EVENT_NETCHANGED")) {
            if (playerManager != null) {
                playerManager.onNetworkChanged();
            }
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.PAGE_MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // During a live match the stat value is the live video value, otherwise the plain match
        // video value.
        return getMatchPeriod() ==
               MatchDetailView.MatchPeriod.ONGOING ? MTAConstantPool.MATCH_VIDEO_LIVE : MTAConstantPool.MATCH_VIDEO;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Page views are reported with the match id from the arguments and the other two fields
        // left null.
        AdobeCount.getInstance().trackMatchVideo(getArguments().getString("matchId"), null, null);
    }
}
