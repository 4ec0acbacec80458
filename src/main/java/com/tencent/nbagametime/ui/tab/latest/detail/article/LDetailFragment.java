/*
 * Shows one article's detail as a list in a pull-to-refresh RecyclerView. The presenter loads the
 * article, and the view callbacks switch between the progress, no-data, error and content views;
 * the error and no-data views only take over while the list is empty. Launch arguments feed the
 * header item's like state, and the header is also rebroadcast as a list item. EventBus
 * subscribers forward video, share, like and collect actions. A collect runs as a guarded round
 * trip: onCollectEventSend sets collectPending, the presenter answers through showCollectState,
 * and onDestroy reports whether the final collect state differs from the loaded one.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.article;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.CollectFlags;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.beans.EventCollectDetail;
import com.tencent.nbagametime.model.beans.EventCollectStatusChange;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.model.beans.OnResultEvent;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.model.beans.ShareEvent;
import com.tencent.nbagametime.ui.adapter.LatestDetailAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventVideoItemClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentNumChange;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻详情页
 */

public class LDetailFragment extends BaseFragment<LDetailPresenter, LDetailModel>
        implements LDetailContract.View {
    private LatestDetailAdapter adapter;

    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.iv_nodata)
    ImageView mNoDataView;
    @BindView(R.id.iv_error)
    ImageView mNetErrorView;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;

    private PlayerManager playerManager;
    private String column;
    private String articleId;
    private boolean initiallyCollected;
    private int collectionPage;
    private boolean collected;
    /**
     * True while a collect request is in flight; new collect taps are dropped until
     * showCollectState or hideLoading clears it.
     */
    private boolean collectPending;
    /**
     * Adapter index of the row whose collect button was last tapped; showCollectState uses it as
     * an index, so it stays -1 until a collect event arrives.
     */
    private int collectPosition = -1;
    /**
     * Item handed back by the last successful collect; it is sent in onDestroy's status event and
     * stays null if no collect succeeded.
     */
    private LatestBean.Item collectedItem;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_detail_article;
    }

    /**
     * The argument keys must match those read in onCreate and showContents. has_fav and up_num are
     * read only when content arrives.
     */
    public static LDetailFragment newInstance(String column, String articleId,
                                              boolean hasFav, long upNum, int collectionPage){
        // The Bundle keys are plain strings and must match the keys read in onCreate and
        // showContents exactly, or those reads fall back to null, false or 0.
        Bundle bundle = new Bundle();
        LDetailFragment fragment = new LDetailFragment();
        bundle.putString("args_column", column);
        bundle.putString("args_articleId", articleId);
        bundle.putBoolean("has_fav", hasFav);
        bundle.putLong("up_num", upNum);
        bundle.putInt("collection_page", collectionPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LatestDetailAdapter(mContext);
        column = getArguments().getString("args_column");
        articleId = getArguments().getString("args_articleId");
        collectionPage = getArguments().getInt("collection_page");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        // Only pulling past the end is enabled, and the loading layout shows a single end-of-list
        // label instead of refresh prompts.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPtrRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // With no item animator, notifyItemChanged on the header redraws the row in place without
        // the default change animation.
        mPtrRecyclerView.getRefreshableView().setItemAnimator(null);
        mPtrRecyclerView.getRefreshableView().
                addItemDecoration(DividerUtils.create(mContext, adapter));
        mPtrRecyclerView.getRefreshableView().setAdapter(adapter);
        mPtrRecyclerView.getLoadingLayoutProxy()
                .setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);

        setClickListeners(new View[]{mNetErrorView, mNoDataView});
        // The player manager is built only when the field is still null, so an existing instance
        // is kept.
        if (playerManager == null)
            playerManager = new PlayerManager(getActivity(), null,
                    mPtrRecyclerView.getRefreshableView());

        // Pull and scroll-offset callbacks go straight to the player manager so it can react to
        // list movement while a video plays.
        mPtrRecyclerView.setOnPullEventListener((pullView, state, mode) ->
                onPullEvent(pullView, state, mode));
        mPtrRecyclerView.setOffSetListener((offset, maxOffset) ->
                onOffsetChanged(offset, maxOffset));
    }

    private void onPullEvent(PullToRefreshBase pullView, PullToRefreshBase.State state,
                             PullToRefreshBase.Mode mode) {
        playerManager.onPullEvent(pullView, state, mode);
    }

    private void onOffsetChanged(int offset, int maxOffset) {
        playerManager.onOffsetChanged(offset, maxOffset);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();

    }

    @Override
    protected void initData() {
        // Loads only once the view exists, the fragment is visible and nothing is loaded yet, so
        // returning to onResume with content shown does not refetch.
        if (isViewCreated && isVisible() && adapter.isEmpty()) {
            mPresenter.loadArticle(column, articleId);
        }
    }

    public Activity getHostActivity() {
        return getActivity();
    }


    @Override
    public void showContents(List<LatestDetailData.Content> contents) {
        mProgressView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        //点赞&收藏数据处理
        if (contents.get(0).type.equals("header")) {
            // The header's like flag comes from the launch arguments, and the larger like count
            // wins: for example, an argument of 12 and a server value of 10 keep 12.
            contents.get(0).hasFav = getArguments().getBoolean("has_fav", false);
            long upNum = getArguments().getLong("up_num");
            contents.get(0).upNum = Math.max(upNum, contents.get(0).upNum);
            initiallyCollected = TextUtils.equals(contents.get(0).isCollect, "1");
            // Both flags start from the server's collect value, so onDestroy reports a change only
            // if later collects leave the state different.
            collected = initiallyCollected;
        }
        adapter.clear();
        adapter.addAll(contents);
        adapter.notifyDataSetChanged();
        // Static flag shared with the host activity type, set once any detail content has been
        // shown.
        LatestDetailActivity.sIsDetailShown = true;

        LatestDetailData.Content headerContent = contents.get(0);
        // The rebroadcast happens only when the header carries a comment count; that count goes
        // out on its own and inside an item built from the header fields.
        if (headerContent != null && !TextUtils.isEmpty(headerContent.commentsNum)) {
            EventBus.getDefault().post(new EventCommentNumChange(headerContent.commentsNum));
            LatestBean.Item item = new LatestBean.Item();
            item.title = headerContent.info;
            item.commentId = headerContent.commentId;
            item.upNum = headerContent.upNum;
            item.pub_time = headerContent.date;
            item.hasFav = headerContent.hasFav;
            item.commentNum = Long.parseLong(headerContent.commentsNum);
            EventBus.getDefault().post(item);
        }
    }

    @Override
    public void showPublishResult(PublishCommentRes publishCommentRes) {

    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        // Clearing the pending flag here also reopens collect taps when a request ends without
        // reaching showCollectState.
        collectPending = false;
    }

    @Override
    public void showLoading() {
        // Full-screen loading applies only before content exists; with content shown, only a
        // pending collect brings the progress view back over the list.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);

        }
        if (collectPending) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // With content already shown, a failed request leaves the list in place instead of
        // switching to the error view.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Tapping the error or no-data image retries the same article load.
        if (v == mNoDataView || v == mNetErrorView) {
            mPresenter.loadArticle(column, articleId);
        }
    }

    @Subscribe
    public void onVideoItemClick(EventVideoItemClick click) {
        // Video events are dropped while the player manager has not been created.
        if(playerManager != null) {
            playerManager.playVideo(click.view, click.videoId);
        }
    }

    @Subscribe
    public void onVideoNeedPause(EventVideoPause eventVideoPause) {
        if(playerManager != null) {
            if(eventVideoPause.isNeedPause) {
                playerManager.pausePlayback();
            } else {
                playerManager.resumeOnScroll();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        if(playerManager != null) {
            // Plain string messages double as commands, and onDestroy posts "STOPMEDIA" through
            // this path.
            if (TextUtils.equals(msg, "PORTRAITCALLBACK")) {
                playerManager.switchToPortrait();
            } else if (TextUtils.equals(msg, "EVENT_NETCHANGED")) {
                playerManager.onNetworkChanged();
            } else if (TextUtils.equals(msg, "STOPMEDIA")) {
                playerManager.stopPlayback();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post("STOPMEDIA");
        EventBus.getDefault().post(new EventCollectStatusChange(
                initiallyCollected != collected, collectedItem));
        super.onDestroy();
    }


    @Subscribe
    public void onShareClick(ShareEvent shareEvent) {
        // Sharing is allowed only when content is on screen, not while the progress, error or
        // no-data view is showing.
        if(mProgressView.getVisibility() != View.VISIBLE &&
                mNetErrorView.getVisibility() != View.VISIBLE &&
                mNoDataView.getVisibility() != View.VISIBLE) {
            mPresenter.share(column, articleId);
        }
    }

    @Subscribe
    public void onShareFinishCallback(OnResultEvent event) {
        if (mPresenter != null
                && mPresenter.sharePresenter != null
                && mPresenter.sharePresenter.getTencent() != null
                && mPresenter.sharePresenter.getShareListener() != null) {
            mPresenter.sharePresenter.getTencent();
            // Hands the activity result to the Tencent SDK so the share listener gets its
            // completion callback.
            Tencent.onActivityResultData(event.requestCode, event.resultCode,
                    event.data, mPresenter.sharePresenter.getShareListener());
        }
    }

    @Subscribe
    public void onFavClick(EventFavClick eventFavClick) {
        // Only the fragment that is shown and visible to the user sends the like request.
        if(isVisible() && isVisibleToUser) {
            mPresenter.thumbUp(articleId);
            if(!adapter.isEmpty()) {
                // Posts the header's current like count with a DETAIL source, so other fragment
                // instances can update through onFavPlus.
                EventBus.getDefault()
                        .post(new EventFCPlus(((LatestDetailData.Content) adapter.getData().get(0)).upNum,
                                articleId, EventFCPlus.SOURCE_DETAIL));
            }
        }
    }

    @Subscribe
    public void onFavPlus(EventFCPlus plus) {
        // Applies only to DETAIL-sourced events and only when isVisibleToUser is false. It marks the
        // header as liked with the posted count.
        if(!adapter.isEmpty() && !isVisibleToUser &&
                plus.source == EventFCPlus.SOURCE_DETAIL) {
            ((LatestDetailData.Content) adapter.getData().get(0)).upNum = plus.upNum;
            ((LatestDetailData.Content) adapter.getData().get(0)).hasFav = true;
            // Only the header row, at position 0, is redrawn.
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe
    public void onCollectEventSend(EventCollectDetail event) {
        // Taps are ignored on hidden fragments and while an earlier collect is still pending, so
        // only one request is in flight at a time.
        if (!isVisibleToUser || collectPending) {
            return;
        }
        // The collect proceeds only when requireLogin returns true; otherwise nothing is recorded.
        if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
            collectPosition = event.position;
            collected = event.isCollected;
            // The request flag is the opposite of the current state: event.isCollected true sends
            // "0", and false sends "1".
            String isCollect = collected ? "0" : "1";
            collectPending = true;
            mPresenter.collect(event.collecitonType, articleId, column, isCollect, collectionPage);
        }
    }

    @Override
    public void showCollectState(boolean isOK, LatestBean.Item item) {
        collectPending = false;
        if (!isOK) {
            return;
        }
        // On success the row's isCollect mirrors the request flag; for example, collected true
        // writes "0" and then flips collected to false.
        if (collected) {
            ((LatestDetailData.Content) adapter.getData().get(collectPosition)).isCollect = "0";
        } else {
            ((LatestDetailData.Content) adapter.getData().get(collectPosition)).isCollect = "1";
        }
        // The payload is the new collect state, computed before the field flips on the next line.
        adapter.notifyItemChanged(collectPosition, !collected);
        this.collected = !collected;
        CollectFlags.changed = true;
        // A returned item is marked collected and kept for the status event in onDestroy.
        if (item != null) {
            item.isCollect = "1";
            collectedItem = item;
        }
    }
}
