/*
 * Shows the game list for one date, given as yyyy-MM-dd in the "date" argument, inside a
 * pull-to-refresh RecyclerView. GameListPresenter answers loadGameDetail and loadGames through
 * showGamesPaged, and auto-refresh results through showGames. For today's date, the server's
 * update interval, stored in ConstantPool.count multiplied by 1000, drives that timer. initData
 * and onResume decide which load to start, coordinating through loadingRequested and
 * ConstantPool.enabled. The page reports progress to FragmentGame by posting "KEYGAMEDISSPV" and
 * "KEYGAMESHOWPV" on EventBus, and it writes FragmentGame.emptyAllowed.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.ConstantPool;
import com.tencent.nbagametime.model.beans.GameListBean.TheGameModel;
import com.tencent.nbagametime.presenter.GameListPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.GameListAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.GameListView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentGame_List extends BaseFragment implements GameListView {

    private PtrRecyclerView recyclerView;
    private HorizontalDividerItemDecoration divider;
    private GameListAdapter adapter;
    private List<TheGameModel> games;
    GameListPresenter presenter;
    /**
     * Public so GamePagerAdapter.refreshLists can rewrite it; it is "" for a page with a blank
     * key.
     */
    public String date;
    /**
     * Set in onCreate and re-read in showGamesPaged; only a page whose date equals it runs
     * auto-refresh.
     */
    private String todayDate;
    private ProgressView progressView;

    /**
     * Called by GamePagerAdapter.refreshLists; empties the list the adapter renders.
     */
    public void clearGames() {
        games.clear();
        adapter.notifyDataSetChanged();
    }

    public static FragmentGame_List newInstance(Bundle args) {
        FragmentGame_List fragment = new FragmentGame_List();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the "date" argument supplied through newInstance.
        date = getArguments().getString("date");
        presenter = new GameListPresenter(this);
        games = new ArrayList<>();
        adapter = new GameListAdapter(getActivity(), games);
        todayDate = DateUtil.formatNow("yyyy-MM-dd");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = (ProgressView) view.findViewById(R.id.progressview_game_list);
        recyclerView = (PtrRecyclerView) view.findViewById(R.id.recyclerview);
        //recyclerview基础设置
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.setScrollingWhileRefreshingEnabled(true);
        RecyclerView list = recyclerView.getRefreshableView();
        if (divider == null) {
            // Created once per fragment instance; the null check stops a second decoration from
            // being added.
            divider = DividerUtils.createDivider(getActivity(), adapter);
            list.addItemDecoration(divider);
        }
        //绑定点击等
        setClickListeners(emptyImage, errorImage);
        // Pulling down reloads this date through loadGames; only PULL_FROM_START is enabled, so
        // the pull-up callback is not reached.
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                presenter.loadGames(date);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        // isPendingLoad and isVisibleToUser come from BaseFragment; initData loads only when both
        // are true.
        isPendingLoad = true;
        initData();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The tapped view is the empty or error image; hiding it and calling loadGameDetail
        // retries the load.
        v.setVisibility(View.GONE);
        presenter.loadGameDetail(date);
    }

    private boolean loadingRequested = false;//当没有Cache的时候，自己加载

    @Override
    protected void initData() {
        // Games are already present, so FragmentGame hides its progress and stops allowing the
        // empty state.
        if (!ListUtil.isEmpty(games)) {
            FragmentGame.emptyAllowed = false;
            EventBus.getDefault().post("KEYGAMEDISSPV");
        }
        if (isPendingLoad && isVisibleToUser) {
            // Today: auto-refresh is enabled and the detail is requested, with the request
            // flagged. Other dates: auto-refresh is switched off.
            if (date.equals(todayDate)) {
                ConstantPool.enabled = true;
                loadingRequested = true;
                presenter.loadGameDetail(date);
            } else {
                loadingRequested = false;
                presenter.setAutoRefresh(false);
                ConstantPool.enabled = false;
            }
            //loading
            if (ListUtil.isEmpty(games)) {
                // The key is unique per page, e.g. "FragmentGame_List" plus the date, so each page
                // keeps its own last-refresh time.
                recyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass()
                        .getSimpleName() + date);
                if (ListUtil.isEmpty(games)) {
                    setClickListeners(emptyImage , errorImage);
                    errorImage.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.GONE);
                    // For today, the flag is already true, so this only resets it to false without
                    // a second request. For other dates it is false, so the detail load happens
                    // here.
                    if (!loadingRequested) {
                        loadingRequested = true;
                        presenter.loadGameDetail(date);
                    } else {
                        loadingRequested = false;
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setAutoRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //resume时候都要setAutoRefresh
        if (date.equals(todayDate)) {
            if (ConstantPool.enabled && ConstantPool.count > 0) {
                // If initData has already asked for the detail, the flag is consumed here instead
                // of loading again.
                if (!loadingRequested) {
                    presenter.setAutoRefresh(true);
                    presenter.loadGames(date);
                }else{
                    loadingRequested = false;
                }
            } else {
                presenter.setAutoRefresh(false);
            }
        }
        if (isPendingLoad && isVisibleToUser) {
            FragmentGame.emptyAllowed = true;
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showGamesPaged(List<TheGameModel> games, boolean isNewest, String serverUpdate) {
        // 直接无脑oncomplete
        recyclerView.onRefreshComplete();
        // For isNewest, non-empty data replaces the list, scrolls to the top on the next frame,
        // and puts the list into the refreshing state 500 ms later. Empty data issues loadGames
        // again.
        if (isNewest) {
            if (games != null && !ListUtil.isEmpty(games)) {
                this.games.clear();
                this.games.addAll(games);
                adapter.notifyDataSetChanged();
                progressView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("KEYGAMEDISSPV");
                //先滚到，在刷新
                recyclerView.post(() -> scrollToTop());
                recyclerView.postDelayed(() -> startRefreshing(), 500);
            } else {
                // When emptyAllowed is true, FragmentGame shows its progress; otherwise this page
                // shows its own progress and hides the parent's.
                if (FragmentGame.emptyAllowed) {
                    EventBus.getDefault().post("KEYGAMESHOWPV");
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("KEYGAMEDISSPV");
                }
                //重复继续请求
                presenter.loadGames(date);
            }
        } else {
            // For responses that are not newest, the parent progress is hidden and emptyAllowed is
            // cleared even when the list is empty.
            progressView.setVisibility(View.GONE);
            EventBus.getDefault().post("KEYGAMEDISSPV");
            FragmentGame.emptyAllowed = false;
            if (games != null && !ListUtil.isEmpty(games)) {
                this.games.clear();
                this.games.addAll(games);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                // Re-read so that the check below uses the current day.
                todayDate = DateUtil.formatNow("yyyy-MM-dd");
                //启动定时器
                if (date.equals(todayDate)) {
                    //缓存服务器刷新频率，启动时间间隔
                    if (!StrUtil.isBlank(serverUpdate)) {
                        // serverUpdate is multiplied by 1000, so "30" gives 30000, which is passed
                        // as both timing arguments of startAutoRefresh.
                        ConstantPool.count = Integer.valueOf(serverUpdate) * 1000;
                        presenter.setAutoRefresh(true);
                        presenter.startAutoRefresh(games, todayDate, ConstantPool.count,
                                ConstantPool.count);
                    }
                } else {
                    // Pages for other dates only scroll to the top.
                    recyclerView.post(() -> scrollToTopDelayed());
                }
            }
        }
    }

    /**
     * Requests focus, then scrolls the inner RecyclerView to position 0.
     */
    final void scrollToTop() {
        recyclerView.requestFocusFromTouch();
        recyclerView.getRefreshableView().scrollToPosition(0);
    }

    final void startRefreshing() {
        recyclerView.setRefreshing(true);
    }

    final void scrollToTopDelayed() {
        recyclerView.requestFocusFromTouch();
        recyclerView.getRefreshableView().scrollToPosition(0);
    }

    /**
     * @param serverUpdate 服务器的更新频率
     */
    @Override
    public void showGames(List<TheGameModel> theGameModel, String serverUpdate) {
        // The list is replaced only when serverUpdate is non-blank, and the timer restarts only
        // when the interval changes. For example, count 30000 with serverUpdate "60" restarts at
        // 60000, while "30" leaves the timer running.
        if (theGameModel != null && !ListUtil.isEmpty(theGameModel)) {
            if (!StrUtil.isBlank(serverUpdate)) {
                this.games.clear();
                this.games.addAll(theGameModel);
                adapter.notifyDataSetChanged();
            }
            //服务器更新速度变了
            if (!StrUtil.isBlank(serverUpdate) && ConstantPool.count != Integer.valueOf(serverUpdate) * 1000) {
                ConstantPool.count = Integer.valueOf(serverUpdate) * 1000;
                presenter.setAutoRefresh(true);
                presenter.startAutoRefresh(theGameModel, todayDate, ConstantPool.count,
                        ConstantPool.count);
            }
        }

    }

    @Override
    public void hideLoading() {
        // If no games are shown when loading ends, the error image replaces the list.
        recyclerView.onRefreshComplete();
        EventBus.getDefault().post("KEYGAMEDISSPV");
        if (ListUtil.isEmpty(games)) {
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showEmpty() {
        // Same as hideLoading, but it shows the empty image.
        recyclerView.onRefreshComplete();
        EventBus.getDefault().post("KEYGAMEDISSPV");
        if (ListUtil.isEmpty(games)) {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Leaves the list, empty and error views unchanged, unlike hideLoading and showEmpty.
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        progressView.setVisibility(View.GONE);
        EventBus.getDefault().post("KEYGAMEDISSPV");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending requests and the auto-refresh timer along with the page.
        presenter.unsubscribe();
        presenter.setAutoRefresh(false);
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.statName;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.statValue;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Adds a page-view report on top of the base page-show handling.
        AdobeCount.getInstance().trackPage();
    }
}
