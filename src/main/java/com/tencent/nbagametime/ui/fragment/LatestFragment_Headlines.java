/*
 * Shows a paged headline feed with inline video in a pull-to-refresh list. The presenter delivers
 * pages through showItems, where page 1 replaces the list and later pages are appended. Pulling
 * down refetches the first page, and pulling up asks for the next page unless allLoaded marks the
 * end. A PlayerManager plays the videos: lifecycle callbacks pause, resume or stop it, and pull
 * events, header offsets and bus events are forwarded to it.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.LatestBean.Item;
import com.tencent.nbagametime.presenter.LatestHeadLinePresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.LatestHeadLineAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventVideoItemClick;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.LatestHeadLineView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase.State;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class LatestFragment_Headlines extends BaseFragment implements
		LatestHeadLineView, OnRefreshListener2<RecyclerView> {

	private PtrRecyclerView refreshList;
	private ProgressView progressView;
	private LatestHeadLineAdapter adapter;
	private LatestHeadLinePresenter presenter;
	private HorizontalDividerItemDecoration dividerDecoration;
	/**
	 * Set in showItems by comparing the item count with the presenter's page count; while true, a
	 * pull-up ends at once without a request.
	 */
	private boolean allLoaded;
	private PlayerManager playerManager;

	public static LatestFragment_Headlines newInstance(Bundle args) {
		LatestFragment_Headlines fragmentHeadLine = new LatestFragment_Headlines();
		fragmentHeadLine.setArguments(args);
		return fragmentHeadLine;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new LatestHeadLinePresenter(this);
		adapter = new LatestHeadLineAdapter(getContext());
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_headline_fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressView = (ProgressView) view.findViewById(R.id.progressView);
		refreshList = (PtrRecyclerView) view.findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getActivity());
		refreshList.setLayoutManager(linearLayoutManager);
		// The list can still scroll while a refresh is running.
		refreshList.setScrollingWhileRefreshingEnabled(true);
		refreshList.setAdapter(adapter);
		// BOTH enables pull-down refresh at the top and pull-up paging at the bottom.
		refreshList.setMode(Mode.BOTH);

		RecyclerView refreshableView = refreshList.getRefreshableView();

		if (null == dividerDecoration) {
			dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
			refreshableView.addItemDecoration(dividerDecoration);
		}

		// Built only once per fragment instance, using the root view and list that exist at that
		// time.
		if (playerManager == null) {
			playerManager = new PlayerManager(getActivity(), rootView,
					refreshableView);
		}

		refreshList.setOnPullEventListener((base, state, mode) -> {
					handlePullEvent(base, state, mode);
				}
		);
		setClickListeners(emptyImage, errorImage);
		// Keying the last-update time by class name keeps this list's refresh time apart from
		// lists in other classes.
		refreshList.getLoadingLayoutProxy().setUpdateTimeKey(
				getClass().getSimpleName());
		refreshList.setOnRefreshListener(this);
		refreshList.setOffSetListener((offset, range) -> {
			handleOffset(offset, range);
		});
		// No load starts here; onResume calls initData afterwards.
		isPendingLoad = true;
	}

	private void handlePullEvent(PullToRefreshBase base, State state, Mode mode) {
		playerManager.onPullEvent(base, state, mode);
	}

	private void handleOffset(int offset, int range) {
		playerManager.onOffsetChanged(offset, range);
	}

	@Override
	public void onResume() {
		super.onResume();

		// initData runs on every resume but only fetches while the adapter is empty, so returning
		// to a loaded feed does not refetch it.
		initData();
		if (playerManager != null) {
			playerManager.resumeOnScroll();// 恢复播放
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (playerManager != null) {
			playerManager.pausePlayback();// 暂停播放
		}
	}

	@Override
	protected void onPageShow() {
		super.onPageShow();
		AdobeCount.getInstance().trackLatestHeadlines();
	}

	@Override
	protected void onUserInvisible() {
		super.onUserInvisible();
		if (playerManager != null) {
			playerManager.stopPlayback();// 释放
		}
	}

	@Override
	public void onStop() {
		// If the full-screen video layout is still animating, it is hidden and its listener
		// detached before stopping, so the animation does not call back into a stopped page.
		if (rootView != null) {
			View videoFullScreenLayout = rootView
					.findViewById(R.id.videoFullScreenLayout);
			if (videoFullScreenLayout != null
					&& videoFullScreenLayout.getAnimation() != null) {
				videoFullScreenLayout.setVisibility(View.GONE);
				videoFullScreenLayout.getAnimation().setAnimationListener(null);
				videoFullScreenLayout.clearAnimation();
			}

		}
		super.onStop();
	}

	@Override
	protected void initData() {
		// Three conditions must all hold: a load is pending, the page is visible and nothing is
		// loaded yet.
		if (isPendingLoad && isVisibleToUser && adapter.isEmpty()) {
			emptyImage.setVisibility(View.GONE);
			errorImage.setVisibility(View.GONE);
			presenter.subscribeCache(1);
		}
	}

	@Override
	public void onViewClick(View view) {
		super.onViewClick(view);
		// Only the two placeholder images trigger a retry.
		if (view == errorImage || view == emptyImage) {
			presenter.retryPage();
		}
	}

	final void autoRefresh() {
		refreshList.setRefreshing(true);
	}

	public void postAutoRefresh() {
		// The refresh is posted on the list and starts after the base class's DURATION delay.
		refreshList.postDelayed(() -> {
					autoRefresh();
				}, DURATION);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		presenter.refreshFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// When everything is loaded, the pull-up spinner is ended at once and no request is made.
		if (allLoaded) {
			refreshView.onRefreshComplete();
		} else {
			presenter.loadNextPage();
		}
	}

	@Override
	public void showItems(List<Item> items, int page) {
		progressView.setVisibility(View.GONE);
		errorImage.setVisibility(View.GONE);
		emptyImage.setVisibility(View.GONE);
		refreshList.setVisibility(View.VISIBLE);
		// The refresh is completed for every delivered page, so a pull-down or pull-up spinner
		// stops whichever started the load.
		refreshList.onRefreshComplete();

		if (page == 1) {
			adapter.clearItems();
		}
		adapter.addItems(items);
		adapter.notifyDataSetChanged();

		// allLoaded becomes true only for a non-empty list whose size equals
		// presenter.getPageCount(). For example, 40 items against a count of 40 marks the end,
		// while 20 against 40 resets the labels so paging can go on.
		if (0 == adapter.getItemCount()
				|| adapter.getItemCount() != presenter.getPageCount()) {
			allLoaded = false;
			refreshList.getLoadingLayoutProxy().resetLabels();
		} else {
			allLoaded = true;
			// The end-of-list label is applied 200 ms later through the list's message queue.
			refreshList.postDelayed(() -> {
						setRefreshLabel();
					}, 200);
		}
	}

	final void setRefreshLabel() {
		// Replaces the footer labels with a single end-of-list text in its own color.
		refreshList.getLoadingLayoutProxy().setOnlyOneLabel(
				getString(R.string.ptr_footer_end_label),
				R.color.ptr_footer_end_label);
	}

	@Override
	public void hideLoading() {
		if (adapter.isEmpty()) {
			progressView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.GONE);
			refreshList.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError() {
		if (adapter.isEmpty()) {
			progressView.setVisibility(View.GONE);
			refreshList.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoading() {
		if (adapter.isEmpty()) {
			refreshList.setVisibility(View.GONE);
			emptyImage.setVisibility(View.GONE);
			errorImage.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showEmptyHeadLines() {
		// An empty headline result is handled the same way as any empty result.
		showEmpty();
	}

	@Override
	public void showEmpty() {
		// Stops any running refresh spinner before the progress view is hidden.
		if (null != refreshList) {
			refreshList.onRefreshComplete();
		}
		progressView.setVisibility(View.GONE);
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public boolean hasMoreData() {
		return (null == adapter || adapter.isEmpty());
	}

	@Override
	public void onEvent(Object object) {
		super.onEvent(object);

		// Events are ignored until the player manager exists. Plain events are matched by their
		// string form, and item clicks are matched by type.
		if (playerManager != null) {
			if (object.toString().equals("STOPMEDIA")) {
				playerManager.stopPlayback();
			} else if (object.toString().equals("PORTRAITCALLBACK")) {
				// Switching to portrait applies only while this page is visible.
				if (isVisibleToUser) {
					playerManager.switchToPortrait();
				}
			} else if (object instanceof EventVideoItemClick) {
				// Video clicks are dropped while the list is refreshing.
				if (!refreshList.isRefreshing()) {
					EventVideoItemClick eventVideoItemClick = (EventVideoItemClick) object;
					playerManager.playVideo(eventVideoItemClick.view,
							eventVideoItemClick.videoId);
				}
			} else if (object.toString().equals("EVENT_NETCHANGED")) {// 网络修改
				if (playerManager != null) {
					playerManager.onNetworkChanged();
				}
			}
		}

	}

	// 当前页面的名字
	@Override
	protected String getStatName() {
		return MTAConstantPool.LATEST;
	}

	// 当前页面的值
	@Override
	protected String getStatValue() {
		return MTAConstantPool.LATEST_HEADLINES;
	}

}
