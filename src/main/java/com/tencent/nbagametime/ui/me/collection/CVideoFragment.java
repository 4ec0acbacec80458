/*
 * Shows the signed-in user's collected videos in a pull-to-refresh list, loading ten-item pages
 * through the presenter and playing inline video through a PlayerManager attached to the list. The
 * presenter reports back through showLoading, showCollections, showEmpty, showError and
 * showCollectState, which switch between the progress, no-data, network-error and list views.
 * EventBus subscriptions carry row actions (favourite, comment jump, collect toggle, clicked
 * position) and player commands, and most of them act only while the fragment is shown to the
 * user. page tracks the last page shown, noMoreData stops pull-up loading, and collecting,
 * collectPosition and collected link one collect request to its later result.
 */
package com.tencent.nbagametime.ui.me.collection;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.IVideoItemClickCallback;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.beans.EventCollect;
import com.tencent.nbagametime.model.beans.EventJumpComment;
import com.tencent.nbagametime.model.beans.EventUnCollect;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.VideoTabAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CVideoFragment extends BaseFragment<CollectPresenter, CollectModel> implements IVideoItemClickCallback, CollectionContract.CollectListView {

    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;

    @BindView(R.id.progress_view)
    ProgressView mProgressView;

    /**
     * Created in onCreate so it exists before any view callback; whether it is empty decides if
     * initData loads and if the empty, error and progress states replace the list.
     */
    private VideoTabAdapter adapter;

    /**
     * Built once in onViewCreated; the null checks in the lifecycle and event methods cover calls
     * made before that.
     */
    private PlayerManager playerManager;
    //分割线
    private HorizontalDividerItemDecoration dividerDecoration;
    //点击播放的位置
    private int clickPosition = -1;

    //当前页数
    private int page = 1;
    //新闻收藏
    private int collectPosition = -1;
    //新闻收藏
    private boolean collected;
    //是否在收藏中
    private boolean collecting;
    //是否没有更多数据
    private boolean noMoreData;

    public static CVideoFragment newInstance() {
        return new CVideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new VideoTabAdapter(mContext);
        adapter.setVideoItemClickCallback(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPtrRecyclerView.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up load-more, handled by the refresh listener
        // below.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());
        // The cast assumes the list keeps its DefaultItemAnimator; turning off change animations
        // makes changed rows rebind in place instead of cross-fading, for example when like or
        // comment counts change.
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // These null guards stop the divider and the player from being added a second time when
        // the view is recreated while this fragment instance survives.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createHorizontalDivider(getActivity(), adapter);
            recyclerView.addItemDecoration(dividerDecoration);
        }
        if (playerManager == null) {
            playerManager = new PlayerManager(getActivity(), rootView, recyclerView);
        }
        // Scroll offset and pull events are forwarded so the player can follow the moving list.
        mPtrRecyclerView.setOffSetListener((offset, maxoffset) -> onOffSetChanged(offset, maxoffset));
        mPtrRecyclerView.setOnPullEventListener((refreshView, state, direction) -> onPullEvent(refreshView, state, direction));
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always asks for page 1, and showCollections clears the list when page
                // 1 arrives.
                mPresenter.loadCollectPage("", 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // With the end reached the footer closes at once; otherwise the page after the
                // last one shown is requested, e.g. page 3 after page 2.
                if (noMoreData) {
                    refreshView.onRefreshComplete();
                } else {
                    mPresenter.loadCollectPage("", page + 1);
                }
            }
        });
        // Registers the network-error view so that a tap on it reaches onViewClick.
        setClickListeners(mNetErrorView);
    }

    private void onOffSetChanged(int offset, int maxoffset) {
        playerManager.onOffsetChanged(offset, maxoffset);
    }

    private void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(refreshView, state, direction);
    }

    @Override
    public void onViewClick(View view) {
        if (view == mNetErrorView) {
            // A tap on the error view retries; initData loads only while the list is still empty.
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, a load runs only if nothing is shown yet, then playback resumes.
        if (adapter.isEmpty()) {
            initData();
        }
        if (playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    protected void initData() {
        // Loads only after the view exists and while the user sees this fragment, and only into an
        // empty list; page is 1 on the first load.
        if (isViewCreated && isVisibleToUser) {
            if (adapter.isEmpty())
                mPresenter.loadCollectPage("", page);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cvideo_list;
    }

    @Override
    public void onVideoItemClick(View view, String newsId) {
        playerManager.playVideo(view, newsId);
    }

    public String getVideoId() {
        return MTAConstantPool.COLLECT_VIDEO_PAGE;
    }

    @Override
    public void showCollections(List<LatestBean.Item> list, int page) {
        mPtrRecyclerView.onRefreshComplete();
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        // From 200 rows on, the incoming page is dropped and a dialog shown instead, so page and
        // noMoreData keep their old values; the refresh still completes and the list stays
        // visible.
        if (adapter.getItemCount() >= 200) {//超限制了
            DialogUtil.createSingleButtonDialog(mContext, getString(R.string.msg_video_collect_full)).show();
        } else {
            // Page 1, from the first load or a pull-down, replaces the list; later pages are
            // appended.
            if (page == 1) {
                adapter.clear();
            }
            this.page = page;
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            // A page shorter than the ten the model asks for marks the end: 7 items sets
            // noMoreData and swaps the footer to the bottom label after 200 ms, while a full page
            // of 10 restores the normal labels.
            if (list.size() < 10) {
                noMoreData = true;
                mPtrRecyclerView.postDelayed(() -> showArriveBottomLabel(), 200);
            } else {
                noMoreData = false;
                mPtrRecyclerView.getLoadingLayoutProxy().resetLabels();
            }
        }
    }

    final void showArriveBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        // Also ends a pending collect request, so a new toggle can be sent.
        collecting = false;
    }

    @Override
    public void showLoading() {
        // The full-screen progress replaces the list only while it is empty, so paging does not
        // hide rows already shown.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
        if (collecting) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // With rows already shown, a failed next page only closes the refresh header or footer,
        // keeping the list.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        // The presenter calls this for any empty page; with rows already shown it only closes the
        // refresh header or footer.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Subscribe
    public void onFavClick(EventFavClick eventFavClick) {
        // Guarded by visibility so events posted while another page is in front are ignored here.
        if (isVisible() && isVisibleToUser) {
            // Sends the thumb-up request through likeNews; no result comes back to this view.
            mPresenter.likeNews(eventFavClick.value);
        }
    }

    @Subscribe
    public void onJump(EventJumpComment eventJumpComment) {
        if (isVisible() && isVisibleToUser) {
            // Expects the event's bean to be a LatestBean.Item, as the cast requires.
            LatestBean.Item bean = (LatestBean.Item) eventJumpComment.bean;
            LatestDetailActivity.startWithItem(mContext, bean, 1);
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (playerManager != null) {
            // Leaving the user's view stops playback, while onPause only pauses it.
            playerManager.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerManager != null) {
            playerManager.pausePlayback();
        }
    }

    @Subscribe
    public void onVideoNeedPause(EventVideoPause eventNeedPause) {
        if (playerManager != null) {
            if (eventNeedPause.isNeedPause) {
                playerManager.pausePlayback();
            } else {
                playerManager.resumeOnScroll();
            }
        }
    }

    /**
     * 消息处理
     */
    @Subscribe
    public void onEvent(String event) {
        if (playerManager != null) {
            // String commands: STOPMEDIA stops playback, PORTRAITCALLBACK switches to portrait
            // only while visible, EVENT_NETCHANGED passes network changes to the player.
            if (TextUtils.equals(event, "STOPMEDIA")) {
                playerManager.stopPlayback();
            } else if (TextUtils.equals(event, "PORTRAITCALLBACK")) {
                if (isVisibleToUser) {
                    playerManager.switchToPortrait();
                }
            } else if (TextUtils.equals(event, "EVENT_NETCHANGED")) {
                playerManager.onNetworkChanged();
            }
        }
    }

    /**
     * 点击的位置
     */
    @Subscribe
    public void onItemClick(EventItemClickPos eventItemClickPos) {
        if (isVisible() && isVisibleToUser) {
            // Remembers the tapped row so that a later EventFCPlus can update its counts.
            clickPosition = eventItemClickPos.position;
        }
    }

    @Subscribe
    public void onFavPlus(EventFCPlus eventFCPlus) {
        // Updates the last tapped row only if its newsId matches: a favourite adds one like and
        // marks it favourited, a comment adds the event's count, e.g. 12 comments plus a count of
        // 2 gives 14.
        if (clickPosition != -1) {
            if (TextUtils.equals(adapter.getData().get(clickPosition).newsId, eventFCPlus.newsId)) {
                if (eventFCPlus.type == EventFCPlus.TYPE_FAV) {
                    adapter.getData().get(clickPosition).upNum++;
                    adapter.getData().get(clickPosition).hasFav = true;
                } else if (eventFCPlus.type == EventFCPlus.TYPE_COMMENT) {
                    long commentNum = adapter.getData().get(clickPosition).commentNum;
                    adapter.getData().get(clickPosition).commentNum = commentNum + eventFCPlus.count;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onCollectEventSend(EventCollect eventCollect) {
        if (isVisibleToUser && this.isVisible() && this.isResumed()) {
            // Only one collect request runs at a time, and only when LoginManager.requireLogin
            // returns true; the flag is "0" for an item that is collected and "1" otherwise.
            if (!collecting && LoginManager.getInstance(mContext).requireLogin(mContext)) {
                collectPosition = eventCollect.position;
                collected = eventCollect.isCollected;
                String flag = collected ? "0" : "1";
                collecting = true;
                //请求网络收藏
                mPresenter.collect(eventCollect.collecitonType, eventCollect.id, eventCollect.column, flag, page);
            }
        }
    }

    @Override
    public void showCollectState(boolean shouldRemove, LatestBean.Item item) {
        // Acts only when the toggle removed a collected item: stops playback, posts
        // EventUnCollect, removes the row, appends the server's nextData item marked collected if
        // one came back, and shows the no-data view once the list is empty.
        if (collected) {
            playerManager.stopPlayback();
            // The id is read before removal, because removal moves the next row into
            // collectPosition.
            String id = adapter.getData().get(collectPosition).newsId;
            EventBus.getDefault().post(new EventUnCollect(id));
            adapter.getData().remove(collectPosition);
            adapter.notifyItemRemoved(collectPosition);
            if (item != null) {
                item.isCollect = "1";
                adapter.getData().add(item);
                adapter.notifyItemInserted(adapter.getItemCount());
            }
            // Rows from collectPosition on have shifted up by one, so they are rebound with their
            // new positions.
            adapter.notifyItemRangeChanged(collectPosition, adapter.getItemCount());
            collecting = false;
            if (adapter.isEmpty()) {
                mPtrRecyclerView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
