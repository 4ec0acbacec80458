/*
 * Shows the social-media list of the Latest section as a pull-to-refresh RecyclerView fed by
 * LatestSMPresenter through the LatestSMView callbacks. The adapter and presenter are made in
 * onCreate, so page 1 is requested only while the adapter is empty: from cache in onViewCreated
 * and fresh in initData once the base class reports the page as visible. Pull-down refreshes the
 * first page and pull-up loads the next one until allLoaded is set. Page 1 results replace the
 * list and later pages append, and the spinner, error and empty views take over the screen only
 * while no items are held.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.presenter.LatestSMPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.LatestSMAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.LatestSMView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Social Media tab of LatestFragment
 */
public class LatestFragment_SocialMedia extends BaseFragment
        implements LatestSMView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private PtrRecyclerView recyclerView;
    private ProgressView progressView;
    private LatestSMAdapter adapter;
    /**
     * True once the adapter count matches the presenter's page count; pull-up then only closes the
     * footer.
     */
    private boolean allLoaded;
    private LatestSMPresenter presenter;
    private HorizontalDividerItemDecoration dividerDecoration;

    public static LatestFragment_SocialMedia newInstance(Bundle bundle) {
        LatestFragment_SocialMedia fragment = new LatestFragment_SocialMedia();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the fragment rather than the view, so loaded items are kept when the view
        // is rebuilt.
        adapter = new LatestSMAdapter(getActivity());
        presenter = new LatestSMPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return 2130968651;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = (ProgressView) view.findViewById(R.id.progressView_homedetail);
        recyclerView = (PtrRecyclerView) view.findViewById(R.id.rv_swipe_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // BOTH lets pull-down reach onPullDownToRefresh and pull-up reach onPullUpToRefresh.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setScrollingWhileRefreshingEnabled(true);

        RecyclerView actualView = recyclerView.getRefreshableView();
        if (dividerDecoration == null) {
            // Built from the adapter and added only the first time, while the field is still null.
            dividerDecoration = DividerUtils.createSocialMediaDivider(getActivity(), adapter);
            actualView.addItemDecoration(dividerDecoration);
        }

        // Registers both images with the base class so a tap reaches onViewClick and triggers a
        // retry.
        setClickListeners(errorImage, emptyImage);
        // The key is the class's simple name, which keeps this tab's update time apart from the
        // info tab's.
        recyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());

        recyclerView.setOnRefreshListener(this);

        // Cached page 1 is requested only for an empty adapter, so a rebuilt view does not reload
        // items it already has.
        if (adapter.isEmpty()) {
            presenter.subscribeCache(1);
        }

        // Set after all wiring, so initData, called from onResume, never works on a view that is
        // still being set up.
        isPendingLoad = true;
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
        presenter.onDestroy();
    }

    @Override
    protected void initData() {
        // Returns until the view is set up and the base class marks the page as visible to the
        // user.
        if (!isPendingLoad || !isVisibleToUser) {
            return;
        }
        // With no items, stale images are hidden and page 1 is requested; with items, a refresh
        // runs only when needRefresh is set.
        if (adapter.isEmpty()) {
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            presenter.requestPage(1);
        } else {
            if (needRefresh) {
                // Posted with the DURATION delay on the list's own queue rather than run straight
                // away.
                recyclerView.postDelayed(
                        () -> refreshList(),
                        DURATION
                );
            }
        }
        // Cleared on every path past the guard, so a pending refresh is used up even when page 1
        // was loaded instead.
        needRefresh = false;
    }

    void refreshList() {
        // Switches the widget into its refreshing state from code, the same state a manual
        // pull-down gives.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == errorImage || view == emptyImage) {
            // Hides whichever image was tapped and brings the list back before retrying, so the
            // screen does not keep showing the old error while the retry runs.
            view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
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
    public void showItems(List<LatestSMBean.Item> items, int page) {
        progressView.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Ends the header or footer animation that started this load.
        recyclerView.onRefreshComplete();

        // Page 1 comes from a first load or a pull-down and replaces the old items; later pages
        // are appended.
        if (page == 1)
            adapter.clearItems();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();

        // The zero check keeps an empty result from setting allLoaded. For example, with a page
        // count of 20 and 20 items held, allLoaded becomes true and the footer label is swapped
        // after 200 ms.
        if (adapter.getItemCount() != 0 && adapter.getItemCount() == presenter.getPageCount()) {
            allLoaded = true;
            recyclerView.postDelayed(
                    () -> setLoadingLabel(),
                    200
            );
        } else {
            allLoaded = false;
            // Brings back the normal footer labels once more items can be loaded.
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
        // Only acts on an empty list, so a failed load while paging keeps the items already shown.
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
        // The full-screen spinner appears only on a first load; refreshes of a filled list keep
        // their pull animations.
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // Stops any pull animation and hides the spinner, leaving the empty and error images as
        // they are.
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
        // Counts a null adapter, before onCreate, as empty.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.LATEST;
    }

    @Override
    protected String getStatValue() {
        // Statistics pair read by the base class: LATEST with LATEST_SOCIAL_MEDIA for this tab.
        return MTAConstantPool.LATEST_SOCIAL_MEDIA;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        AdobeCount.getInstance().trackLatestSocialMedia();
    }
}
