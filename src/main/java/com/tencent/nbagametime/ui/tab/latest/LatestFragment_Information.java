/*
 * Shows the information tab of the latest section as a pull-to-refresh list backed by a
 * LatestInfoAdapter that lives as long as the fragment, while mPresenter fetches pages and calls
 * back into the view methods. onViewCreated wires the list and loads page 1 if the adapter is
 * empty; initData, run from onResume, either loads or schedules an automatic refresh; the two pull
 * gestures ask the presenter for the first or the next page. showItems, showError, showEmpty and
 * showLoading switch between the list, progress, no-data and net-error views, and cover the list
 * only while it has no items. Event-bus handlers record the tapped row in clickedPosition and
 * later patch its like and comment counts.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.LatestInfoAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LatestFragment_Information extends BaseFragment<InfoPresenter, InfoModel>
        implements LatestContract.InfoView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    /**
     * Adapter index of the last row tapped while this tab was on screen, or -1 when none is known;
     * onItemClick sets it, onPullDownToRefresh resets it, and onFavPlus and onStart read it.
     */
    int clickedPosition = -1;
    private HorizontalDividerItemDecoration dividerDecoration;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned by LatestFragment_Information_ViewBinding from ptr_recyclerview and progress_view,
     * and set back to null on unbind, which is why hideLoading checks both for null.
     */
    @BindView
    PtrRecyclerView mPtrRecyclerView;
    @BindView
    ProgressView mProgressView;
    private LatestInfoAdapter adapter;
    /**
     * Set by showItems when the adapter already holds at least as many items as
     * mPresenter.getItemCount(); while it is true, a pull-up only ends the refresh animation
     * instead of asking for another page.
     */
    private boolean hasMore;

    public static LatestFragment_Information newInstance(Bundle args) {
        LatestFragment_Information fragment = new LatestFragment_Information();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so loaded items outlive a destroyed and rebuilt
        // view and onViewCreated can skip reloading.
        adapter = new LatestInfoAdapter(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setAdapter(adapter);
        // BOTH enables pull-down, which leads to refreshFirst, and pull-up, which leads to
        // loadNextPage, on the same list.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        // The divider and the disabled item animator are applied only while dividerDecoration is
        // still null, that is on the first view of this fragment instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createInfoDivider(getActivity(), adapter);
            recyclerView.addItemDecoration(dividerDecoration);
            recyclerView.setItemAnimator(null);
        }
        setClickListeners(mNoDataView, mNetErrorView);
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());
        mPtrRecyclerView.setOnRefreshListener(this);
        // Only an empty adapter triggers a load; after a view rebuild, the kept items are shown as
        // they are.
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
    protected void initData() {
        // Does nothing until the view exists and the tab is shown. needRefresh is left untouched in
        // that case, so a later call still acts on it.
        if (!isViewCreated || !isVisibleToUser) {
            return;
        }
        // With an empty list, the state views are hidden and page 1 is loaded. With items present
        // and needRefresh set, a pull-down refresh starts after DURATION.
        if (adapter.isEmpty()) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mPresenter.loadPage(1);
        } else if (needRefresh) {
            mPtrRecyclerView.postDelayed(this::autoRefresh, DURATION);
        }
        // Cleared on both branches, so the next resume does not refresh again until needRefresh is
        // set true again.
        needRefresh = false;
    }

    /**
     * Puts the list into its refreshing state from code; initData posts this after DURATION.
     */
    void autoRefresh() {
        mPtrRecyclerView.setRefreshing(true);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Tapping either placeholder asks the presenter to reload; the views are left as they are
        // here, and the presenter's callbacks switch them.
        if (view == mNoDataView || view == mNetErrorView) {
            mPresenter.reload();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        mPresenter.refreshFirst();
        // Cleared because the refresh replaces the list, so an old index could name a different
        // item; onFavPlus then ignores events until the next tap.
        clickedPosition = -1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // hasMore true means the adapter already reached the presenter's count, so the pull-up
        // only closes; otherwise the next page is requested.
        if (hasMore) {
            refreshView.onRefreshComplete();
        } else {
            mPresenter.loadNextPage();
        }
    }

    @Override
    public void showItems(List<LatestBean.Item> items, int count) {
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        // Ends any running pull animation, whether the data came from a pull, from initData or
        // from a reload.
        mPtrRecyclerView.onRefreshComplete();
        // count 1 means the first page: it replaces the list instead of being appended, and items
        // must then hold at least one element because the first one gets atype "-1".
        if (count == 1) {
            adapter.clear();
            items.get(0).atype = "-1";
        }
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        // Example: a presenter count of 20 with 20 items in the adapter sets hasMore and shows the
        // arrive-bottom label 200 ms later; 10 items against 20 clears hasMore and marks the
        // footer with setNoMoreData. An empty adapter always takes the second branch.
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
        // With items on screen, a failed load keeps them and only stops the refresh; the error
        // view covers the list only when there is nothing to show.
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
        // Same rule as showError: the no-data view replaces the list only when the adapter holds
        // no items.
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
        // Unlike showError and showEmpty, this never ends a pull-refresh, and with items already
        // shown it does nothing.
        if (adapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // The null checks cover calls that arrive after the ViewBinding's unbind has cleared these
        // fields.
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
        // Also reports empty before onCreate has created the adapter.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected String getPageName() {
        // Shares the LATEST page name with the social media tab; getStatValue tells the two apart.
        return MTAConstantPool.LATEST;
    }

    @Override
    public void onStart() {
        super.onStart();
        // refresh the clicked item after returning from a detail or image preview page
        if (MultiImgPreviewActivity.sContentLoaded ||
                (LatestDetailActivity.sIsDetailShown && isVisibleToUser)) {
            // The image preview flag alone is enough, while the detail flag counts only while this
            // tab is visible. Payload true requests a partial rebind of the tapped row, and both
            // static flags are cleared so the next start does not repeat it.
            adapter.notifyItemChanged(clickedPosition, true);
            LatestDetailActivity.sIsDetailShown = false;
            MultiImgPreviewActivity.sContentLoaded = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rootView != null) {
            View messageTV = rootView.findViewById(R.id.tv_message);
            if (messageTV != null) {
                // The listener is dropped before clearAnimation, so ending the animation here runs
                // no callback on the hidden message view.
                if (messageTV.getAnimation() != null) { // 隐藏提示框
                    messageTV.setVisibility(View.GONE);
                    messageTV.getAnimation().setAnimationListener(null);
                    messageTV.clearAnimation();
                }
            }
        }
    }

    @Subscribe
    public void onItemClick(EventItemClickPos event) {
        // Records the tap only when this fragment, its tab and its parent fragment are all
        // visible; getParentFragment() must not be null here.
        if (!isVisible() || !isVisibleToUser) {
            return;
        }
        if (!getParentFragment().isVisible()) {
            return;
        }
        clickedPosition = event.position;
    }

    @Subscribe
    public void onFavPlus(EventFCPlus event) {
        // Applies only when a tapped row is known and its item still has the same newsId as the
        // event.
        if (clickedPosition != -1 && TextUtils.equals(((LatestBean.Item) adapter
                .getData().get(clickedPosition)).newsId, event.newsId)) {
            // Example: with commentNum 5, a TYPE_COMMENT event with count 2 leaves 7; a TYPE_FAV
            // event adds one to upNum and sets hasFav.
            if (event.type == EventFCPlus.TYPE_FAV) {
                ((LatestBean.Item) adapter.getData().get(clickedPosition)).upNum++;
                ((LatestBean.Item) adapter.getData().get(clickedPosition)).hasFav = true;
            } else if (event.type == EventFCPlus.TYPE_COMMENT) {
                long num = ((LatestBean.Item) adapter.getData().get(clickedPosition)).commentNum;
                ((LatestBean.Item) adapter.getData().get(clickedPosition)).commentNum = num + event.count;
            }
            // Redraws the whole list, not just the changed row.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFavClick(EventFavClick event) {
        if (!isVisible() || !isVisibleToUser) {
            return;
        }
        if (!getParentFragment().isVisible()) {
            return;
        }
        // On top of the visibility checks shared with onItemClick, the fragment must also be
        // resumed before the record for event.value is cleared.
        if (!isResumed()) return;
        mPresenter.clearRecord(event.value);
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.LATEST_INFO;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Sends a tracking hit each time the tab leaves the user's view.
        AdobeCount.getInstance().trackLatestInfo();
    }
}
