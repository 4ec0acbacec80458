/*
 * Shows a match's text live feed in a pull-to-refresh list and switches between that list, a
 * centre spinner, and the network-error, empty and match-not-started pages. The match id given to
 * newInstance is read back in onCreate to build the presenter, which then drives the screen
 * through the MatchLiveView callbacks. setLiveAdapter delivers a full list, notifyLiveRangeChanged
 * delivers newly inserted items, and showLoading, hideLoading, showError and showEmpty report
 * status. Pulling down, tapping the error page, a "key_refresh" bus event, or becoming visible
 * while an error or empty page shows all call loadDetails again; pulling up calls loadMore.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.presenter.MatchDetailLivePresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchLiveAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.views.MatchLiveView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.Subscribe;

public class MatchDetailFragment_Live extends MatchDetailFragment implements MatchLiveView {

    private MatchDetailLivePresenter presenter;
    private PtrRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * The id is stored under "match_id", the same key onCreate reads, so the fragment can be
     * rebuilt from its arguments alone.
     */
    public static final MatchDetailFragment_Live newInstance(String matchId){
        MatchDetailFragment_Live fragment = new MatchDetailFragment_Live();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewGroup liveContainer;
    private View dataEmptyView, networkErrorView, progressView, matchNotStartView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, with this fragment as its view and the
        // match id taken from the arguments.
        presenter = new MatchDetailLivePresenter(this, getArguments().getString("match_id"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_detail_live;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dataEmptyView = view.findViewById(R.id.view_data_empty);
        networkErrorView = view.findViewById(R.id.view_network_error);
        progressView = view.findViewById(R.id.progress_view);
        matchNotStartView = view.findViewById(R.id.view_match_not_start);
        setClickListeners(networkErrorView);

        liveContainer = (ViewGroup)view.findViewById(R.id.vg_fragment_match_live);

        recyclerView = (PtrRecyclerView) view.findViewById(R.id.thegame_textlive_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // BOTH enables pull-down, which reloads, and pull-up, which calls loadMore.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadDetails(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMore();
            }
        });

        // isViewCreated is set only after the first load starts; onUserVisible checks it so it never
        // touches views that are not there yet.
        presenter.refreshAdapter();
        presenter.loadDetails(true, true);
        isViewCreated = true;

    }

    @Override
    public void onViewClick(View view) {
        if(view == networkErrorView){
            presenter.loadDetails(true, true);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads only while the error or empty page is showing, so returning to a tab that
        // already lists data does not fetch it again.
        if(isViewCreated && isVisibleToUser && (networkErrorView.getVisibility() == View.VISIBLE || dataEmptyView.getVisibility() ==View.VISIBLE) ){
            presenter.refreshAdapter();
            presenter.loadDetails(true, true);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {
        hideStatusViews();
        // During a pull gesture the list shows its own refresh header, so the centre spinner
        // appears only for loads that were not started by a pull.
        if(!recyclerView.isRefreshing())
            progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
        // Also ends any pull-to-refresh animation, whichever direction started it.
        recyclerView.onRefreshComplete();
    }

    @Override
    public void hideEmpty() {

    }

    @Subscribe
    public void onEvent(String event) {
        if(TextUtils.equals(event, "key_refresh"))//文字直播的刷新
        {
            // Passes false for both flags, unlike pull-down (false, true) and the error-page retry
            // (true, true).
            presenter.loadDetails(false, false);
        }
    }

    @Override
    public void setLiveAdapter(MatchLiveAdapter adapter) {
        hideStatusViews();
        liveContainer.setVisibility(View.VISIBLE);
        // showError and showEmpty set the mode to DISABLED, so pulling is turned back on
        // whenever data arrives.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        // Compares by identity: a different adapter is bound and may receive the divider, while
        // the same adapter is only told that all of its data changed.
        if(recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyLiveRangeChanged(MatchLiveAdapter adapter, int start, int count) {
        hideStatusViews();
        liveContainer.setVisibility(View.VISIBLE);
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        if(recyclerView.getRefreshableView().getAdapter() != adapter) {
            bindAdapter(adapter);
        }else{
            // Worked example: with first = 2 and last = 10, 2 < 8 holds, so the list jumps to the
            // top to show the inserted items. With first = 6 and last = 10, 6 < 4 fails, so a
            // reader scrolled further down keeps their place.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            adapter.notifyItemRangeInserted(start, count);
            if(first < last - first)
                recyclerView.getRefreshableView().scrollToPosition(0);
        }
    }

    private void bindAdapter(MatchLiveAdapter adapter){
        recyclerView.setAdapter(adapter);
        // The divider is built from the first adapter bound and added only once; adding it on
        // every rebind would stack decorations.
        if(dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            recyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }
    }

    private void hideStatusViews(){
        dataEmptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        matchNotStartView.setVisibility(View.GONE);
    }

    /**
     * The full error page appears only when an adapter is bound and holds no items. With items
     * already listed, or with no adapter yet, a failed pull shows only a toast and a failed quiet
     * reload shows nothing.
     */
    @Override
    public void showError() {
        //如果没数据，就显示错误页
        if(recyclerView.getRefreshableView().getAdapter() != null
                && recyclerView.getRefreshableView().getAdapter().getItemCount() == 0) {
            // Pulling is turned off while the error page shows; setLiveAdapter turns it back on.
            recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            liveContainer.setVisibility(View.GONE);
            dataEmptyView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }else {
            if (recyclerView.isRefreshing()) {
                Toastor.showShort(R.string.err_msg_data_request_error);
            }
        }
    }

    @Override
    public void showEmpty() {
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        liveContainer.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        // Before tip-off an empty feed shows the match-not-started page instead of the generic
        // empty page.
        if(getPeriod() == MatchDetailView.MatchPeriod.BEFORE){
            dataEmptyView.setVisibility(View.GONE);
            matchNotStartView.setVisibility(View.VISIBLE);
        }else {
            dataEmptyView.setVisibility(View.VISIBLE);
            matchNotStartView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // Any period other than BEFORE or ONGOING, including a null period, is counted as ended.
        return getPeriod() == MatchDetailView.MatchPeriod.BEFORE? MTAConstantPool.MATCH_LIVE_BEFORE :
                getPeriod() == MatchDetailView.MatchPeriod.ONGOING? MTAConstantPool.MATCH_LIVE_ONGOING : MTAConstantPool.MATCH_LIVE_ENDED;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the loads the presenter still runs.
        presenter.release();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The live-page tracking call is made each time the page stops being visible to the user.
        AdobeCount.getInstance().trackMatchLive();
    }
}
