/*
 * Shows the social feed in a RecyclerView inside a swipe layout, with a FlowLayout that switches
 * between loading, error and content states. The first time the page becomes visible, on
 * pull-to-refresh and on a tap on the error placeholder, it calls start on LSocialPresenter; a
 * pull-up calls loadMore. The presenter first sets the total count, then pushes lists of every
 * item loaded so far. showList replaces items with each list and turns load-more off once the list
 * size reaches the total.
 */
package com.tencent.nbagametime.ui.latest.social;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.LatestSMBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.LatestSocialAdapter;
import com.tencent.nbagametime.ui.adapter.provider.LatestSocialViewProvider;

import java.util.List;

import me.drakeet.multitype.Items;

public class LatestFragment_social extends BaseFragment implements LSocialView {


    private LinearLayoutManager layoutManager;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.sw_td_msg_swipe_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private LatestSocialAdapter adapter;
    /**
     * Backing list handed to the adapter; its contents are replaced on every showList.
     */
    private Items items = new Items();
    private HorizontalDividerItemDecoration divider;
    /**
     * Expected item count from the presenter; it stays 0 until setTotalCount runs.
     */
    private int total;
    private String tag = LatestFragment_social.class.getSimpleName();


    @Override
    protected AbsPresenter createPresenter() {
        // newPresenter is protected and can be overridden to supply a different LSocialPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_social;
    }

    @Override
    protected String getPageName() {
        return "subLatest";
    }

    @Override
    protected String getPageId() {
        return "communityPV";
    }

    /**
     * Factory that returns a new instance with no arguments set.
     */
    public static LatestFragment_social reportPageView() {

        return new LatestFragment_social();
    }


    /**
     * initialize the adapter and register the item provider
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment with the items list; the registration maps LatestSMBean rows
        // to LatestSocialViewProvider.
        adapter = new LatestSocialAdapter(items);
        adapter.register(LatestSMBean.class, new LatestSocialViewProvider());


    }

    /**
     * initialize the fragment
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
    }

    private void initViews() {
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // initListeners sets this empty-check listener again, with the same test.
        mFlowLayout.setContentEmptyListener(() -> isContentEmpty());
        // The null guard means a second onViewCreated on the same instance does not add another
        // decoration.
        if (divider == null) {
            divider = DividerUtil.createHorizontalDivider(context, adapter);
            mRecyclerView.addItemDecoration(divider);
        }

    }

    private boolean isContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    private void initListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((LSocialPresenter) getPresenter()).loadMore();
            }
        });
        mFlowLayout.setContentEmptyListener(() -> isEmptyList());
        mFlowLayout.setPlaceHolderClickListener((v, position) -> onPlaceHolderClick(v, position));
    }

    private boolean isEmptyList() {
        return ListUtil.isEmpty(items);
    }

    private void onPlaceHolderClick(View view, int position) {
        // 3: network error placeholder
        if (position == FlowLayout.MODE_ERROR) {
            // Only a tap on the error placeholder retries; taps in other modes are ignored.
            refreshData();
        }

    }


    /**
     * create the presenter of this fragment
     */
    protected LSocialPresenter newPresenter() {
        return new LSocialPresenter();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The first load happens when the page first becomes visible, not when it is created.
        refreshData();
    }

    /**
     * Goes through start, which stores the current Context before refreshing.
     */
    protected void refreshData() {
        ((LSocialPresenter) getPresenter()).start(getContext());

    }

    @Override
    public boolean isPresenterRequired() {
        // return true when data list is empty, false otherwise
        return ListUtil.isEmpty(items);
    }


    @Override
    public void showList(List<LatestSMBean> socialList, boolean fromRefresh) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Each list is the presenter's full accumulated set, so items is cleared and refilled
        // instead of appended to.
        items.clear();
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.finishRefreshAndLoadMore();
        // Load-more is turned off once the list reaches the total, e.g. 48 items with a total of
        // 48; a shorter list keeps it on.
        mSwipeToLoadLayout.setNoMore(socialList.size() == total ? true : false);
        items.addAll(socialList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTotalCount(int count) {
        total = count;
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
        // Also ends any running refresh or load-more, so the swipe layout is not left in its
        // loading state after an error.
        mSwipeToLoadLayout.finishRefreshAndLoadMore();
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackNewsLike();

    }
}
