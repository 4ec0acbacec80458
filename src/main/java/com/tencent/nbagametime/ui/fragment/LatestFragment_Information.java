/*
 * Shows the news-style info list of the Latest section as a pull-to-refresh RecyclerView that
 * LatestInfoPresenter fills through the LatestInfoView callbacks. The adapter and presenter are
 * made in onCreate and outlive the view, so onViewCreated and initData only request page 1 while
 * the adapter is still empty. Pull-down refreshes the first page and pull-up loads the next one
 * unless allLoaded is set; showItems replaces the list on page 1 and appends on later pages. The
 * progress, error and empty views are switched only while the adapter is empty. onStart recolors
 * the title of the last clicked item, whose position arrives through EventItemClickPos events.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.presenter.LatestInfoPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.activity.LatestDetailActivity;
import com.tencent.nbagametime.ui.activity.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.adapter.LatestInfoAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.LatestInfoView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Info tab of LatestFragment
 */
public class LatestFragment_Information extends BaseFragment
        implements LatestInfoView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private LatestInfoPresenter presenter;
    private PtrRecyclerView recyclerView;
    private ProgressView progressView;
    private LatestInfoAdapter adapter;
    /**
     * Set by showItems when the adapter count matches the presenter's page count; while true,
     * pull-up loads nothing more.
     */
    private boolean allLoaded;
    private HorizontalDividerItemDecoration dividerDecoration;
    private LinearLayoutManager layoutManager;

    public static LatestFragment_Information newInstance(Bundle bundle) {
        LatestFragment_Information fragment = new LatestFragment_Information();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects belong to the fragment instance rather than the view, so items already
        // loaded survive a recreated view.
        adapter = new LatestInfoAdapter(getActivity());
        presenter = new LatestInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return 2130968650;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (PtrRecyclerView) view.findViewById(R.id.rv_swipe_recyclerview);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // BOTH enables the header (pull-down, first page) and the footer (pull-up, next page).
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setScrollingWhileRefreshingEnabled(true);

        progressView = (ProgressView) view.findViewById(R.id.progressView_homedetail);

        RecyclerView actualView = recyclerView.getRefreshableView();
        if (dividerDecoration == null) {
            // The decoration is built from the adapter and added only while the field is still
            // null.
            dividerDecoration = DividerUtils.createInfoDivider(getActivity(), adapter);
            actualView.addItemDecoration(dividerDecoration);
        }

        // Tapping either image goes to onViewClick, which retries the last page request.
        setClickListeners(emptyImage, errorImage);
        // Keyed by the class's simple name, so this tab and the social-media tab store their
        // update time under different keys.
        recyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());

        recyclerView.setOnRefreshListener(this);

        // Cached page 1 is requested only for an empty adapter, so a recreated view keeps what it
        // already shows.
        if (adapter.isEmpty()) {
            presenter.subscribeCache(1);
        }
        // Set last, after every view is wired, so initData cannot run against a half-built view.
        isPendingLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        initData();
    }

    @Override
    protected void initData() {
        // Both flags must hold: the view has been set up, and the base class marks the page as
        // visible to the user.
        if (!isPendingLoad || !isVisibleToUser) {
            return;
        }

        // An empty list gets a fresh page-1 request with stale empty and error images hidden; a
        // filled list is refreshed only when needRefresh was set.
        if (adapter.isEmpty()) {
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            presenter.requestPage(1);
        } else {
            if (needRefresh) {
                // Delayed by DURATION and posted on the list's own queue, so the refresh starts
                // after the current layout pass.
                recyclerView.postDelayed(
                        () -> refreshList(),
                        DURATION
                );
            }
        }
        // Cleared on every path past the guard, so one refresh request is used up even when the
        // empty-list branch loaded page 1 instead.
        needRefresh = false;
    }

    void refreshList() {
        // Puts the pull-to-refresh widget into its refreshing state from code, as if the user had
        // pulled down.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == emptyImage || view == errorImage) {
            // Uses the presenter's retry path rather than page 1, so a failed next-page load is
            // retried as that page.
            presenter.retryPage();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.refreshFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (allLoaded)
            refreshView.onRefreshComplete();
        else
            presenter.loadNextPage();
    }

    @Override
    public void showItems(List<LatestBean.Item> items, int page) {
        progressView.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Ends whichever header or footer animation led to this callback.
        recyclerView.onRefreshComplete();
        // Page 1 comes from a first load or a pull-down, so old items are dropped; later pages are
        // appended.
        if (page == 1)
            adapter.clearItems();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        // The zero check keeps an empty result from setting allLoaded. For example, if
        // getPageCount returns 20 and the adapter now holds 20 items, allLoaded becomes true and
        // the footer label changes 200 ms later.
        if (adapter.getItemCount() != 0 && adapter.getItemCount() == presenter.getPageCount()) {
            allLoaded = true;
            recyclerView.postDelayed(
                    () -> setLoadingLabel(),
                    200
            );
        } else {
            allLoaded = false;
            // Restores the normal footer labels, for example after a refresh brings the count back
            // below the page count.
            recyclerView.getLoadingLayoutProxy().resetLabels();
        }
    }

    // Footer shows the "no more" label once everything is loaded
    void setLoadingLabel() {
        recyclerView.getLoadingLayoutProxy()
                .setOnlyOneLabel(
                        getString(2131230847),
                        2131624005
                );
    }

    @Override
    public void hideLoading() {
        // Does nothing once items are showing, so a failure while paging leaves the current list
        // on screen.
        if (adapter.isEmpty()) {
            progressView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        if (adapter.isEmpty()) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The full-screen spinner replaces the list only on a first load; refreshes of a filled
        // list keep their own header or footer.
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // Stops any pull animation and hides the spinner; the empty and error images keep their
        // current state.
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isListEmpty() {
        // Also reports empty while the adapter is null, before onCreate has run.
        return adapter == null || adapter.isEmpty();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Runs only when either activity's static isLoaded flag is set. The flags are cleared only
        // after a clicked position is known, so with selectedPosition at -1 they stay set.
        if (MultiImgPreviewActivity.isLoaded || LatestDetailActivity.isLoaded) {
            Log.d("LATEST_INFO", "onStart: update the item view had read state");
            if (layoutManager != null) {
                if (selectedPosition != -1) {
                    // Returns null when that position is not laid out, for example after scrolling
                    // it far off screen; the color is then left unchanged.
                    View v = layoutManager.findViewByPosition(selectedPosition);
                    if (v != null) {
                        ((TextView) v.findViewById(R.id.tv_info_item_title))
                                .setTextColor(
                                        ContextCompat.getColor(getContext(), 2131624000));
                    }
                    LatestDetailActivity.isLoaded = false;
                    MultiImgPreviewActivity.isLoaded = false;
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rootView != null) {
            // A tooltip that is still animating is hidden and its listener is detached before the
            // animation is cleared, so that listener no longer receives callbacks from it.
            View toolTip = rootView.findViewById(R.id.tv_tooltip);
            if (toolTip != null) {
                if (toolTip.getAnimation() != null) {
                    toolTip.setVisibility(View.GONE);
                    toolTip.getAnimation().setAnimationListener(null);
                    toolTip.clearAnimation();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter, which was given this fragment as its view in
        // onCreate.
        presenter.onDestroy();
    }

    /**
     * -1 means no item click has been received yet; onEvent sets it and onStart reads it.
     */
    int selectedPosition = -1;

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);

        // Other event types pass through to the base class and leave the position unchanged.
        if (object instanceof EventItemClickPos) {
            selectedPosition = ((EventItemClickPos) object).position;
        }
    }

    @Override
    protected String getStatName() {
        // Page-statistics name and value read by the base class; this tab reports LATEST with
        // LATEST_INFO.
        return MTAConstantPool.LATEST;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.LATEST_INFO;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Adds the Adobe page-view track for this tab on top of the base class's page-show
        // handling.
        AdobeCount.getInstance().trackLatestInfo();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }
}
