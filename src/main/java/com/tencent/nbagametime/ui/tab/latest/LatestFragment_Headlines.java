/*
 * Displays a pull-to-refresh headline list with an optional auto-scrolling banner header and
 * inline video playback. The presenter loads data and calls back showItems, showBanners,
 * showError, showEmpty, showLoading and hideLoading. These switch among the list, progress,
 * no-data and network-error views, and the adapter's emptiness decides whether the placeholders
 * replace the list. EventBus subscribers take item clicks, favourite and comment counts, collect
 * toggles, video pause requests and login changes, and update adapter items in place. Pull state
 * and scroll offsets go to a PlayerManager, which the lifecycle callbacks pause, resume or stop.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.beans.BannerRes;
import com.tencent.nbagametime.model.beans.EventCollect;
import com.tencent.nbagametime.model.beans.EventUnCollect;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.activity.OneActivity;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.LatestHeadLineAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.adapter.viewholder.EventVideoItemClick;
import com.tencent.nbagametime.ui.adapter.viewholder.NetworkImageHolderView;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.IntentUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestFragment_Headlines extends BaseFragment<HeadLinePresenter, HeadLineModel>
        implements LatestContract.HLView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Created in onCreate, so it exists before any view and outlives view recreation; its header
     * count offsets every adapter position used below.
     */
    private LatestHeadLineAdapter headlineAdapter;

    /**
     * Added to the RecyclerView only the first time onViewCreated finds it null.
     */
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Built once from the root view and the inner RecyclerView; most callbacks null-check it
     * because events can arrive before the view exists.
     */
    private PlayerManager playerManager;
    /**
     * Inflated on the first non-empty banner list and reused for every later one.
     */
    private ConvenientBanner bannerView;
    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    /**
     * Set by showItems. When true, a pull-up completes at once without asking the presenter for
     * another page.
     */
    private boolean hasMore;

    /**
     * 最近一次点击的位置
     */
    private int clickedPosition = -1;
    /**
     * True while a collect request is pending. It makes onCollectEventSend ignore new events and
     * makes showLoading show progress; hideLoading and showCollectState clear it.
     */
    private boolean collecting;
    /**
     * Collect state of the item when it was tapped; showCollectState writes the opposite state
     * back.
     */
    private boolean collected;
    /**
     * Data index of the item being collected, i.e. the adapter position minus the header count.
     */
    private int collectPosition = -1;

    public LatestFragment_Headlines() {
    }

    /**
     * Arguments go through setArguments, so Android restores them if it recreates the fragment.
     */
    public static LatestFragment_Headlines newInstance(Bundle args) {
        LatestFragment_Headlines fragment = new LatestFragment_Headlines();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headlineAdapter = new LatestHeadLineAdapter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_headline;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrRecyclerView = (PtrRecyclerView) view.findViewById(R.id.ptr_recyclerview);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mPtrRecyclerView.setLayoutManager(linearLayoutManager);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        mPtrRecyclerView.setAdapter(headlineAdapter);
        // BOTH enables pull-down refresh and pull-up loading, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        // With no item animator, the partial notifyItemChanged calls below redraw rows without a
        // change animation.
        recyclerView.setItemAnimator(null);
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), headlineAdapter);
            recyclerView.addItemDecoration(dividerDecoration);
        }

        if (playerManager == null) {
            playerManager = new PlayerManager(getActivity(), rootView, recyclerView);
        }
        // Pull events and offsets are passed on so the player can follow list movement.
        mPtrRecyclerView.setOnPullEventListener((base, state, direction) -> onPullEvent(base, state, direction));
        // Taps on either placeholder reach onViewClick, which asks the presenter to refresh.
        setClickListeners(new View[]{mNoDataView, mNetErrorView});
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());
        mPtrRecyclerView.setOnRefreshListener(this);
        mPtrRecyclerView.setOffSetListener((dx, dy) -> onOffsetChanged(dx, dy));
    }

    private void onPullEvent(PullToRefreshBase base, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(base, state, direction);
    }

    private void onOffsetChanged(int dx, int dy) {
        playerManager.onOffsetChanged(dx, dy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mNeedRefresh is set by onLoginStatusChange when the login state flips; it triggers one
        // delayed refresh and is then cleared.
        if (mNeedRefresh && mPtrRecyclerView != null) {
            postRefresh();
        }
        mNeedRefresh = false;
        // initData requests page 1 only if the list is still empty.
        initData();
        if (playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerManager != null) {
            playerManager.pausePlayback();
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        AdobeCount.getInstance().trackPageStart();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (playerManager != null) {
            playerManager.stopPlayback();
        }
    }

    @Override
    public void onStop() {
        // 隐藏提示消息并清除其动画
        if (rootView != null) {
            View viewById = rootView.findViewById(R.id.tv_message);
            if (viewById != null && viewById.getAnimation() != null) {
                viewById.setVisibility(View.GONE);
                viewById.getAnimation().setAnimationListener(null);
                viewById.clearAnimation();
            }
        }
        super.onStop();
    }

    @Override
    protected void initData() {
        // Loads only when the view exists, the fragment is visible and there are no items, so
        // coming back to a filled list does not reload it.
        if (isViewCreated && isVisible() && headlineAdapter.isEmpty()) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mPresenter.loadData(1);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mNetErrorView || v == mNoDataView) {
            mPresenter.refresh();
        }
    }

    @Override
    public void postRefresh() {
        if (mPtrRecyclerView != null) {
            // Delayed by DURATION, and only if a view exists.
            mPtrRecyclerView.postDelayed(() -> startRefreshing(), DURATION);
        }
    }

    final void startRefreshing() {
        mPtrRecyclerView.setRefreshing(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting the click position keeps later favourite or comment updates from landing on a
        // row that the reload may have moved.
        mPresenter.refreshFirst();
        clickedPosition = -1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // When hasMore is true the footer just stops; otherwise the presenter fetches the next
        // page.
        if (hasMore) {
            refreshView.onRefreshComplete();
        } else {
            mPresenter.loadNextPage();
        }
    }

    @Override
    public void showItems(List<LatestBean.Item> data, int loadType) {
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.onRefreshComplete();
        // loadType 1 replaces the current items; any other value appends to them.
        if (loadType == 1) {
            headlineAdapter.clear();
        }
        headlineAdapter.addAll(data);
        headlineAdapter.notifyDataSetChanged();
        int itemCount = headlineAdapter.getItemCount();
        // Example: the presenter reports 20 and the adapter count is 20, so hasMore is true and
        // the arrive-bottom label appears after 200 ms. With a count of 15, hasMore is false and
        // the footer shows no-more-data.
        if (itemCount != 0 && itemCount >= mPresenter.getItemCount()) {
            hasMore = true;
            mPtrRecyclerView.postDelayed(() -> showArriveBottomLabel(), 200);
        } else {
            hasMore = false;
            mPtrRecyclerView.getLoadingLayoutProxy().setNoMoreData();
        }
    }

    final void showArriveBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void showBanners(List<BannerRes.Banner> banners) {
        // On an empty list an existing banner is passed to the adapter again; if no banner was
        // ever built, no header is set.
        if (ListUtil.isEmpty(banners)) {
            if (bannerView != null) {
                headlineAdapter.updateBannerHeader(bannerView);
            }
        } else {

            if (bannerView == null) {
                bannerView = (ConvenientBanner) View.inflate(getContext(), R.layout.item_fragment_headline_header, null);
                int width = ScreenUtil.getScreenWidth(getContext());
                // Height is two fifths of the screen width with integer division: width 1080 gives
                // 1080 / 5 * 2 = 432.
                bannerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, width / 5 * 2));
            }
            headlineAdapter.updateBannerHeader(bannerView);
            // A single banner page does not loop.
            if (banners.size() <= 1) {
                bannerView.setCanLoop(false);
            } else {
                bannerView.setCanLoop(true);
            }
            bannerView.setPages(() -> createBannerHolder(), banners)
                    .setPageIndicator(new int[]{R.drawable.indicator_circle_normal, R.drawable.indicator_circle_focus})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(position -> onBannerClick(banners, position));
            // Pages advance every 3000 ms.
            bannerView.startTurning(3000);
            headlineAdapter.setBannerHeader(bannerView);
            if (mPtrRecyclerView != null) {
                ((RecyclerView) mPtrRecyclerView.getRefreshableView()).setPadding(0, 0, 0, 0);
                mPtrRecyclerView.post(() -> scrollToTop());
            }
        }

    }

    /**
     * Supplies a new NetworkImageHolderView each time the banner asks for a page holder.
     */
    static Object createBannerHolder() {
        return new NetworkImageHolderView();
    }

    /**
     * For type h5, jumpType inner opens WebActivity tagged with the current tab, outer opens the
     * URL in an external intent, and stay does nothing. Type news opens the detail page, and any
     * other type is ignored. The position indexes the banner list captured when the listener was
     * set.
     */
    final void onBannerClick(List banners,int position) {
        BannerRes.Banner banner = (BannerRes.Banner) banners.get(position);
        if (banner != null) {
            if (TextUtils.equals(banner.type,"h5")) {//h5类型
                if (TextUtils.equals(banner.jumpType, "inner")) {
                    WebActivity.start(getContext(), banner.jumpUrl, banner.title, OneActivity.currentTab, "from_latest");
                } else if (TextUtils.equals(banner.jumpType, "outer")) {
                    startActivity(IntentUtil.getUrlIntent(banner.jumpUrl));
                } else if (TextUtils.equals(banner.jumpType, "stay")) {
                    //do nothing
                }
            } else if (TextUtils.equals(banner.type,"news")) {
                LatestDetailActivity.start(getContext(),
                        "news", banner.newsId,banner.title);
            }
        }
    }

    final void scrollToTop() {
        ((RecyclerView) mPtrRecyclerView.getRefreshableView()).scrollToPosition(0);
    }

    @Override
    public void showError() {
        // Placeholders replace the list only when it is empty; with data present, a failure just
        // ends the refresh animation and the current items stay shown.
        if (headlineAdapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        if (headlineAdapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showLoading() {
        if (headlineAdapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }

        // During a collect request the progress view shows even over a filled list.
        if (collecting) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        mProgressView.setVisibility(View.GONE);
        // Clearing the flag lets the next collect event proceed.
        collecting = false;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isItemsEmpty() {
        // Null-safe because the presenter may ask before onCreate has built the adapter.
        return headlineAdapter == null || headlineAdapter.isEmpty();
    }

    @Subscribe
    public void onVideoItemClick(EventVideoItemClick event) {
        // Only a visible fragment starts playback.
        if (isVisible()) {
            playerManager.playVideo(event.view, event.videoId);
        }
    }

    /**
     * STOPMEDIA stops playback, PORTRAITCALLBACK returns to portrait only while the user can see
     * this page, EVENT_NETCHANGED notifies the player, and other strings are ignored.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (playerManager != null) {
            if (TextUtils.equals(msg, "STOPMEDIA")) {
                playerManager.stopPlayback();
            } else if (TextUtils.equals(msg, "PORTRAITCALLBACK")) {
                if (isVisibleToUser) {
                    playerManager.switchToPortrait();
                }
            } else if (TextUtils.equals(msg, "EVENT_NETCHANGED")) {
                playerManager.onNetworkChanged();
            }
        }

    }

    @Subscribe
    public void onItemClick(EventItemClickPos event) {
        // Records the adapter position, headers included, only when this fragment and its parent
        // are shown, so hidden tabs ignore clicks. A parent fragment is required here.
        if (isVisible() && isVisibleToUser && getParentFragment().isVisible()) {
            clickedPosition = event.position;
        }
    }

    @Subscribe
    public void onVideoNeedPause(EventVideoPause event) {
        if (playerManager != null) {
            if (event.isNeedPause) {
                playerManager.pausePlayback();
            } else {
                // When the event does not ask for a pause, playback may resume according to the
                // scroll position.
                playerManager.resumeOnScroll();
            }
        }
    }

    @Subscribe
    public void onFavPlus(EventFCPlus event) {
        if (clickedPosition != -1) {
            // Example: clickedPosition 3 with one header gives data index 2. The update applies
            // only if that item's newsId matches the event, which guards against a stale position.
            int position = clickedPosition - headlineAdapter.getHeaderCount();
            if (TextUtils.equals(headlineAdapter.getItems().get(position).newsId, event.newsId)) {
                if (event.type == EventFCPlus.TYPE_FAV) {
                    // A favourite adds one to upNum and marks hasFav; a comment adds event.count
                    // to commentNum.
                    headlineAdapter.getItems().get(position).upNum += 1;
                    headlineAdapter.getItems().get(position).hasFav = true;
                } else if (event.type == EventFCPlus.TYPE_COMMENT) {
                    long commentNum = headlineAdapter.getItems().get(position).commentNum;
                    headlineAdapter.getItems().get(position).commentNum = commentNum + event.count;
                }
                headlineAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onFavClick(EventFavClick event) {
        // Only the resumed, visible page forwards the value to the presenter's search.
        if (isVisible() && isVisibleToUser && getParentFragment().isVisible() && isResumed()) {
            mPresenter.search(event.value);
        }
    }

    @Override
    protected String getPageName() {
        return MTAConstantPool.HEADLINE_PAGE_NAME;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.HEADLINE_PAGE_TITLE;
    }

    @Subscribe
    public void onCollectEventSend(EventCollect event) {
        // Drops the event if this page is hidden or paused, or if another collect request is still
        // pending.
        if (!isVisibleToUser || !getParentFragment().isVisible()
                || !isResumed() || collecting) {
            return;
        }
        // Continues only when requireLogin returns true.
        if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
            collectPosition = event.position - headlineAdapter.getHeaderCount();
            collected = event.isCollected;
            // Requests the opposite state: "0" when the item is already collected, "1" when it is
            // not.
            String collect = event.isCollected ? "0" : "1";
            collecting = true;
            mPresenter.collectItem(event.collecitonType, event.id, event.column, collect, 0);
        }
    }

    @Override
    public void showCollectState(boolean success, LatestBean.Item bean) {
        // Writes the state opposite to the one at tap time into the stored item.
        if (collected) {
            headlineAdapter.getItems().get(collectPosition).isCollect = "0";
        } else {
            headlineAdapter.getItems().get(collectPosition).isCollect = "1";
        }
        collecting = false;
        // Converts the data index back to an adapter position; the payload !collected lets the
        // adapter rebind just the collect state.
        headlineAdapter.notifyItemChanged(headlineAdapter.getHeaderCount() + collectPosition, !collected);
    }


    @Subscribe
    public void onUnCollectVideoItem(EventUnCollect event) {
        String newId = event.newId;
        // A linear scan clears the collect flag on the first item with a matching newsId and
        // rebinds it with payload false; with no match nothing changes.
        for (int i = 0; i < headlineAdapter.getItems().size(); i++) {
            LatestBean.Item item = headlineAdapter.getItems().get(i);
            if (TextUtils.equals(item.newsId, newId)) {
                item.isCollect = "0";
                headlineAdapter.notifyItemChanged(headlineAdapter.getHeaderCount() + i, false);
                break;
            }
        }
    }

    /**
     * Runs on the main thread, so it is safe to touch the fields that onResume reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(EventLoginState event) {
        Log.d("DEV", "onLoginStatusChange: ");
        // Requests a refresh only when the login state differs from the last one recorded;
        // onResume acts on it.
        mNeedRefresh = event.isLoggedIn() != mIsLogin;
        mIsLogin = event.isLoggedIn();
    }

}
