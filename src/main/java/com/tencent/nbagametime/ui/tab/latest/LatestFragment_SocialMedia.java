/*
 * Shows the social media tab of the latest section as a pull-to-refresh list backed by a
 * LatestSMAdapter that lives as long as the fragment, with mPresenter loading pages and calling
 * back into the view methods. onViewCreated wires the list and loads page 1 when the adapter is
 * empty; initData, run from onResume, loads or schedules an automatic refresh; pull-down and
 * pull-up ask for the first or the next page. showItems appends or replaces items and decides
 * whether more can be loaded, while the state methods swap in the progress, no-data or net-error
 * view only when there are no items.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.LatestSMAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class LatestFragment_SocialMedia extends BaseFragment<SocialPresenter, SocialModel>
        implements LatestContract.SMView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private LatestSMAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;
    @BindView
    PtrRecyclerView mPtrRecyclerView;
    @BindView
    ProgressView mProgressView;
    /**
     * Set by showItems once the adapter holds at least mPresenter.getItemCount() items; while it
     * is true, a pull-up only closes instead of fetching.
     */
    private boolean hasMore;

    public static LatestFragment_SocialMedia newInstance(Bundle args) {
        LatestFragment_SocialMedia fragment = new LatestFragment_SocialMedia();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across view rebuilds, so items already loaded survive and onViewCreated need not
        // reload them.
        adapter = new LatestSMAdapter(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_sm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setAdapter(adapter);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        // The divider is added only while the field is null; unlike the information tab, the
        // default item animator is kept.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createSocialMediaDivider(getActivity(), adapter);
            recyclerView.addItemDecoration(dividerDecoration);
        }
        setClickListeners(mNetErrorView, mNoDataView);
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());
        mPtrRecyclerView.setOnRefreshListener(this);
        // Loads only when nothing is kept from an earlier view.
        if (adapter.isEmpty()) {
            mPresenter.loadList(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rootView != null) {
            View messageTV = rootView.findViewById(R.id.tv_message);
            if (messageTV != null) {
                // The listener is removed before clearAnimation, so clearing the animation runs no
                // callback on the hidden view.
                if (messageTV.getAnimation() != null) { // 隐藏提示框
                    messageTV.setVisibility(View.GONE);
                    messageTV.getAnimation().setAnimationListener(null);
                    messageTV.clearAnimation();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Does nothing until the view exists and the tab is shown. needRefresh survives an early
        // return for a later call.
        if (!isViewCreated || !isVisibleToUser) {
            return;
        }
        // With an empty list, page 1 is loaded. With items present and needRefresh set, a pull-down
        // refresh starts after DURATION.
        if (adapter.isEmpty()) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mPresenter.loadPage(1);
        } else if (needRefresh) {
            mPtrRecyclerView.postDelayed(this::autoRefresh, DURATION);
        }
        // Cleared on both branches, so another resume does not refresh again until needRefresh is set
        // true again.
        needRefresh = false;
    }

    void autoRefresh() {
        mPtrRecyclerView.setRefreshing(true);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Unlike the information tab, the tapped placeholder is hidden and the list is shown at
        // once, before the presenter's callbacks set the final state.
        if (view == mNetErrorView || view == mNoDataView) {
            view.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.VISIBLE);
            mPresenter.reload();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Reloads from the first page; showItems then receives count 1 and replaces the list.
        mPresenter.refreshFirst();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (hasMore) {
            refreshView.onRefreshComplete();
        } else {
            mPresenter.loadNextPage();
        }
    }

    @Override
    public void showItems(List<LatestSMBean.Item> items, int count) {
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.onRefreshComplete();
        // count 1 replaces the list, and other pages are appended; no item is tagged here.
        if (count == 1) {
            adapter.clear();
        }
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        // Example: 15 items against a presenter count of 15 sets hasMore and shows the
        // arrive-bottom label after 200 ms; fewer items, or none at all, clears it and calls
        // setNoMoreData.
        if (adapter.getItemCount() != 0 && adapter.getItemCount() >= mPresenter.getItemCount()) {
            hasMore = true;
            mPtrRecyclerView.postDelayed(this::showArriveBottomLabel, 200L);
        } else {
            hasMore = false;
            mPtrRecyclerView.getLoadingLayoutProxy().setNoMoreData();
        }
    }

    void showArriveBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy()
                .setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void showError() {
        // Items already on screen stay, and only an empty list is replaced by the error view; the
        // refresh is ended either way.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showLoading() {
        // Shows the progress view only for an empty list and does not end a running refresh.
        if (adapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // These fields may already be null after unbind in LatestFragment_SocialMedia_ViewBinding.
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isEmpty() {
        // Also true before onCreate has created the adapter.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected String getPageName() {
        return MTAConstantPool.LATEST;
    }

    @Override
    protected String getStatValue() {
        // Tells this tab apart from the information tab, which shares the page name LATEST.
        return MTAConstantPool.LATEST_SOCIAL_MEDIA;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Sends a tracking hit each time this tab leaves the user's view.
        AdobeCount.getInstance().trackLatestSocialMedia();
    }
}
