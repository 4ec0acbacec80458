/*
 * Shows a match's live play-by-play list and switches among that list, a loading spinner, a retry
 * view, a live status view and a pre-match notice. onCreate builds the presenter from the
 * "match_id" argument, and onViewCreated wires the views and starts the first load. The presenter
 * then calls back into the view methods here. setLiveAdapter and notifyLiveRangeChanged show the
 * list, while showError and showEmpty hide it. Pulling down reloads the details, pulling up asks
 * the presenter for more, and a "key_refresh" event reloads without the first-load flags.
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
import com.tencent.nbagametime.presenter.MatchDetailLivePresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchLiveAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailView.MatchPeriod;
import com.tencent.nbagametime.ui.views.MatchLiveView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.Toastor;

/**
 * desc: Fragment比赛详情1 - 直播
 */
public class FragmentMatchDetailLive extends MatchDetailFragment implements MatchLiveView {

    private View retryView;
    private View loadingView;
    private View liveStatusView;
    private ViewGroup listContainer;
    private View preMatchView;

    private PtrRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private HorizontalDividerItemDecoration dividerDecoration;

    MatchDetailLivePresenter presenter;

    /**
     * The id is stored under "match_id", the same key onCreate reads, so the fragment has to be
     * built here or getArguments() is null in onCreate.
     */
    public static FragmentMatchDetailLive newInstance(String matchId) {
        FragmentMatchDetailLive fragment = new FragmentMatchDetailLive();

        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before any view exists and is released in onDestroy, so it
        // lives for the whole fragment and not just the view.
        presenter = new MatchDetailLivePresenter(this, getArguments().getString("match_id"));
    }

    @Override
    public int getLayoutId() {
        return 2130968654;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        liveStatusView = view.findViewById(R.id.layout_error);
        retryView = view.findViewById(R.id.retry_container);
        loadingView = view.findViewById(R.id.progressbar);
        preMatchView = view.findViewById(R.id.tv_no_data);

        setClickListeners(retryView);

        listContainer = (ViewGroup) view.findViewById(R.id.frame_content);
        recyclerView = (PtrRecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // BOTH enables both gestures below; showError and showEmpty switch it to DISABLED while
        // the list is hidden, and the list callbacks turn it back on.
        recyclerView.setMode(Mode.BOTH);

        recyclerView.setOnRefreshListener(new OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadDetails(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMore();
            }
        });

        // The adapter is refreshed before the first load. A retry and a visible-again reload
        // repeat the same two calls with the same (true, true) flags.
        presenter.refreshAdapter();
        presenter.loadDetails(true, true);

        // Marks that a load has been started, so onUserVisible may reload later.
        isPendingLoad = true;
    }

    @Override
    public void onViewClick(View view) {
        if (view == retryView) {
            presenter.loadDetails(true, true);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        // A page that became visible is reloaded only when it is showing the retry or status view;
        // a page with content is left as it is.
        if (isPendingLoad && isVisibleToUser) {
            if (retryView.getVisibility() == View.VISIBLE || liveStatusView.getVisibility() == View.VISIBLE) {
                presenter.refreshAdapter();
                presenter.loadDetails(true, true);
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {
        hideStatusViews();

        // While a pull gesture is running it already shows its own indicator, so the centre
        // spinner is skipped.
        if (!recyclerView.isRefreshing()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Ends any pull-to-refresh gesture as well, whether it was a pull down or a pull up.
        recyclerView.onRefreshComplete();
    }

    @Override
    public void onEvent(Object event) {
        // Uses event.toString(), so a null event would throw here.
        if ("key_refresh".equals(event.toString())) {
            presenter.loadDetails(false, false);
        }
    }

    @Override
    public void setLiveAdapter(MatchLiveAdapter adapter) {
        hideStatusViews();

        listContainer.setVisibility(View.VISIBLE);
        recyclerView.setMode(Mode.BOTH);

        // A new adapter is bound, along with the one-time divider. When the same adapter comes
        // back, it only gets a full redraw.
        if (recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyLiveRangeChanged(MatchLiveAdapter adapter, int start, int count) {
        hideStatusViews();

        listContainer.setVisibility(View.VISIBLE);
        recyclerView.setMode(Mode.BOTH);

        if (recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        } else {
            // Both positions are read before the insert. "last" holds the visible span, not a
            // position.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition() - first;

            adapter.notifyItemRangeInserted(start, count);

            // Scrolls back to the top only when the first visible row lies within one screen-span
            // of the top. For example, first=0 and last position 5 gives 0<5, so it scrolls.
            // First=10 and last position 15 gives 10<5, which is false, so the reader's place is
            // kept.
            if (first < last) {
                recyclerView.getRefreshableView().scrollToPosition(0);
            }
        }
    }

    private void bindAdapter(MatchLiveAdapter adapter) {
        recyclerView.setAdapter(adapter);

        // The divider is made from the first adapter and added only once, because each
        // addItemDecoration call would stack another divider.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            recyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }
    }

    private void hideStatusViews() {
        liveStatusView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        preMatchView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Retry is shown only when a bound adapter has no rows. When rows exist, a failure gives
        // just a toast, and only during a pull refresh. With no adapter and no pull running,
        // nothing changes.
        if (recyclerView.getRefreshableView().getAdapter() != null
                && recyclerView.getRefreshableView().getAdapter().getItemCount() == 0) {
            recyclerView.setMode(Mode.DISABLED);

            listContainer.setVisibility(View.GONE);
            liveStatusView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        } else if (recyclerView.isRefreshing()) {
            Toastor.showNewShort(R.string.load_failed);
        }
    }

    @Override
    public void showEmpty() {
        recyclerView.setMode(Mode.DISABLED);

        listContainer.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);

        // Before the match the empty state is the pre-match notice; for any other period,
        // including null, it is the live status view.
        if (getMatchPeriod() == MatchPeriod.BEFORE) {
            liveStatusView.setVisibility(View.GONE);
            preMatchView.setVisibility(View.VISIBLE);
        } else {
            liveStatusView.setVisibility(View.VISIBLE);
            preMatchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // BEFORE and ONGOING map to their own values; any other period, null included, counts as
        // after.
        return getMatchPeriod() == MatchPeriod.BEFORE ? MTAConstantPool.MATCH_LIVE_BEFORE
                : getMatchPeriod() == MatchPeriod.ONGOING ? MTAConstantPool.MATCH_LIVE_ONGOING
                : MTAConstantPool.MATCH_LIVE_AFTER;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Sends the page-view event each time the page is shown.
        AdobeCount.getInstance().trackMatchLive();
    }
}
