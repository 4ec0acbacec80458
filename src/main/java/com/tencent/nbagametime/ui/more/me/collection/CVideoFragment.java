/*
 * Shows the user's collected videos in a pull-to-refresh, load-more list driven by CVideoPresent.
 * The presenter pushes each page into showVideos, which appends to items or, on refresh, replaces
 * them, mirrors them in videoMap keyed by news id, and caps the list at 400. Event-bus subscribers
 * handle item taps, like and comment posts, and collection changes made on other screens.
 * syncCollectionChange edits videoMap, rebuilds items from it, then rebuilds the map from items,
 * so both keep one order. A change it cannot apply locally sets needRefresh, which refreshUi acts
 * on when the fragment is visible or next becomes visible.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventCollectChange;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.VideoTabAdapter;
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewProvider;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class CVideoFragment extends BaseFragment implements CVideoView {

    @BindView(R.id.fl_collection)
    FlowLayout mFlowLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_collection)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private HorizontalDividerItemDecoration itemDecoration;

    private VideoTabAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Number of the page most recently shown, copied in showVideos and passed to the detail screen
     * when a video is opened.
     */
    private int page = 1;
    /**
     * List handed to the adapter in onViewCreated; it is only cleared and refilled in place, and
     * each change is followed by notifyDataSetChanged.
     */
    private Items items = new Items();

    /**
     * Shown videos by news id in display order, since LinkedHashMap keeps insertion order; a
     * repeated id keeps its first position and takes the latest value.
     */
    private LinkedHashMap<String, VideoDetailBean> videoMap = new LinkedHashMap<>();
    /**
     * Last tapped video, set only by onItemClick; syncCollectionChange leaves the list alone while
     * this is null.
     */
    private VideoDetailBean currentVideo;
    private int position = -1;

    /**
     * Set when a collection change names a video not in the list; refreshUi then reloads from page
     * 1 and clears it.
     */
    private boolean needRefresh = false;
    /**
     * Set when an uncollected video's response carries a next item to append; cleared once that
     * item is added.
     */
    private boolean pendingNext = false;
    /**
     * Set when a shown video is collected again so it can be moved to the top; cleared after the
     * move.
     */
    private boolean pendingReCollect = false;

    @Override
    protected AbsPresenter createPresenter() {
        return createVideoPresent();
    }


    public static CVideoFragment newInstance(Bundle bundle) {
        CVideoFragment fragment = new CVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new VideoTabAdapter(items);
        adapter.register(VideoDetailBean.class, new VideoTabViewProvider());
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.empty_no_collection_cny, R.layout.empty_no_collection);

        // The divider decoration is created and added only once for this fragment instance.
        if (null == itemDecoration) {
            itemDecoration = DividerUtil.createHorizontal(mContext, adapter);
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        // FlowLayout calls isListEmpty to learn whether there is any content to show.
        mFlowLayout.setContentEmptyListener(this::isListEmpty);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        // Load-more asks the presenter for the following page; pull-to-refresh restarts from page
        // 1.
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        mSwipeToLoadLayout.setOnRefreshListener(this::refreshList);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
    }

    private boolean isListEmpty() {
        return ListUtil.isEmpty(items);
    }

    private void loadMore() {
        ((CVideoPresent) getPresenter()).loadNextPage();
    }

    private void refreshList() {
        ((CVideoPresent) getPresenter()).refresh();
    }

    /**
     * Calls loadPage directly, so the result replaces or appends the list according to the
     * presenter's last refresh or load-more state.
     */
    private void onPlaceholderClick(View view, int type) {
        ((CVideoPresent) getPresenter()).loadPage("3", 1);
    }


    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    /**
     * Besides leaving the loading state, ends any swipe animation and turns load-more off;
     * showVideos turns it back on when a full page arrives.
     */
    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
        mSwipeToLoadLayout.finishLoading();
        mSwipeToLoadLayout.setNoMore(true);
    }

    /**
     * Stops the swipe spinner and switches FlowLayout to its error state.
     */
    @Override
    public void showError() {
        mSwipeToLoadLayout.finishLoading();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        refreshUi();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * Redraws the list and runs any reload a collection change deferred. When nothing is shown and
     * the network is up, it calls hideLoading so FlowLayout leaves its loading state.
     */
    private void refreshUi() {
        if (this.mRecyclerView != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (this.needRefresh) {
            ((CVideoPresent) getPresenter()).refresh();
            this.needRefresh = false;
        }
        if (this.items.size() == 0 && NetworkUtil.isAvailable(mContext)) {
            this.hideLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cvideo;
    }

    protected CVideoPresent createVideoPresent() {
        return new CVideoPresent();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((CVideoPresent) getPresenter()).loadPage("3", 1);
    }

    @Override
    public void showVideos(List<VideoDetailBean> list, int nextPage, boolean isRefreshing) {
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        // Page number of the page just loaded, as passed in by the presenter.
        this.page = nextPage;
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.finishLoading();
        // A refresh empties both the map and items before the new page is added.
        if (isRefreshing) {
            videoMap.clear();
            items.clear();
        }
        // Caps the list at 400. Example: 395 shown and 10 arriving gives 405, so the else branch
        // copies only 400 - 395 = 5 of them.
        if (items.size() + list.size()  < 400){
            items.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                videoMap.put(list.get(i).getNewsId(), list.get(i));
            }
        }else {
            int case_number = 400 - items.size();
            List<VideoDetailBean> cList = new ArrayList<>();
            for (int j = 0; j <  case_number; j++){
                cList.add(list.get(j));
                videoMap.put(list.get(j).getNewsId(), list.get(j));
            }
            items.addAll(cList);
        }
        adapter.notifyDataSetChanged();
        // Load-more stays off after a page of fewer than 10 videos, which is treated as the last
        // page, or once the 400 cap is reached.
        if (list.size() < 10 || items.size() >= 400) {
            mSwipeToLoadLayout.setNoMore(true);
        } else {
            mSwipeToLoadLayout.setNoMore(false);
        }
    }

    @Subscribe
    public void onItemClick(EventVideoClick eventVideoClick) {
        // EventVideoClick reaches every subscriber, so only the visible fragment handles it.
        if (!isFragmentVisible) {
            // 只响应自身的点击事件
            return;
        }
        this.position = eventVideoClick.position;
        this.currentVideo = eventVideoClick.item;
        /*Adobe Analytics 用户行为*/
        AdobeCount.sharedInstance().trackMyCenterSetting(currentVideo.getNewsId(),currentVideo.getTitle());
        // A tap on the like icon marks the item liked and bumps its count in place. It records
        // both in AppCount under the news id, then posts the like; a later redraw shows the new
        // count.
        if (eventVideoClick.isFavIcon) {
            this.currentVideo.hasFav = true;
            currentVideo.upNum++;
            AppCount.getShared().setFloor(this.currentVideo.upNum, this.currentVideo.getNewsId());
            AppCount.getShared().setFlag(this.currentVideo.hasFav, this.currentVideo.getNewsId());
            ((CVideoPresent) getPresenter()).postFav(this.currentVideo.getNewsId());
            /*Adobe Analytics 用户行为*/
            AdobeCount.sharedInstance().trackOtherLink(currentVideo.getNewsId(),currentVideo.getTitle());
        } else {
            // Any other tap opens the detail screen. It passes isCommentIcon, so that screen knows
            // whether the comment icon was tapped, along with the current page.
            if (eventVideoClick.isCommentIcon) {
                /*Adobe Analytics 用户行为*/
                AdobeCount.sharedInstance().trackOtherShare(currentVideo.getNewsId(),currentVideo.getTitle());
            }
            VDetailActivity.start(getActivity(), "videos", this.currentVideo.getNewsId(), eventVideoClick.isCommentIcon, this.currentVideo.vid, this.currentVideo.time, R.string.footer_tab_video, this.currentVideo.upNum, this.currentVideo.commentNum, this.page, this.currentVideo.hasFav, this.currentVideo.imgurl, false, false);
        }
    }

    @Subscribe
    public void processFavEvt(EventFavPost eventFavPost) {
        // Only redraws and reloads nothing; skipped before the adapter exists or while the list is
        // empty.
        if (null != adapter && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost eventCommentPost) {
        // Same redraw as for likes, under the same conditions.
        if (null != adapter && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void syncCollectionChange(EventCollectChange event){
        // Handles changes only while currentPage is 0, meaning the first tab is selected or no tab
        // switch has happened yet.
        if (CollectionActivity.currentPage != 0) {
            return;
        }
        // currentVideo is set only by a tap in this fragment, so until then the list is not
        // touched.
        if (null != currentVideo) {
            VideoDetailBean preRemoved = null;
            // An id not in the list cannot be patched locally, so a full reload is deferred to
            // refreshUi.
            if (!videoMap.containsKey(event.articleId)) {
                needRefresh = true;
            } else {
                // 循环处理更新页
                Iterator<Map.Entry<String, VideoDetailBean>> videoMapIterator = videoMap.entrySet().iterator();
                while (videoMapIterator.hasNext()) {
                    Map.Entry<String, VideoDetailBean> entry = videoMapIterator.next();
                    if (TextUtils.equals(entry.getKey(), event.articleId)) {
                        // 操作的数据
                        if (TextUtils.equals(event.collectionRes, "0")) {
                            // 取消收藏
                            // 删除操作
                            videoMapIterator.remove();
                            // The response may name a next item to fill the gap left by the
                            // removed video; it is added after the loop.
                            if (null != event.res.nextData && null != event.res.nextData.getNewsId()) {
                                pendingNext = true;
                            }

                            // Removing the last video ends loading so the empty placeholder can
                            // appear.
                            if (videoMap.size() == 0) {
                                this.hideLoading();
                            }
                        } else if (TextUtils.equals(event.collectionRes, "1")) {
                            // 添加收藏
                            if (event.isReCollected) {
                                // A re-collected video is taken out here and put back at the top
                                // further below.
                                preRemoved = entry.getValue();
                                // 刪除操作
                                videoMapIterator.remove();
                                pendingReCollect = true;
                            }
                        }
                    }
                }
            }
            // 如果需要更新下一頁則進行替換操作
            if (pendingNext) {
                // Added at the end of videoMap, so it becomes the last row of the rebuilt list.
                videoMap.put(event.res.nextData.getNewsId(), event.res.nextData);
                pendingNext = false;
            }
            Iterator<Map.Entry<String, VideoDetailBean>> iterator = videoMap.entrySet().iterator();
            // 清空數據源
            items.clear();
            while (iterator.hasNext()) {
                VideoDetailBean detailBean = iterator.next().getValue();
                items.add(detailBean);
            }

            // 把該重新收藏的文章加載到最頂部
            if (pendingReCollect && null != preRemoved) {
                // Example: list A, B, C with B re-collected becomes A, C after the loop and B, A,
                // C here.
                items.add(0, preRemoved);
                pendingReCollect = false;
            }

            // 更新本地數組
            videoMap.clear();
            for (int i = 0; i < items.size(); i++) {
                VideoDetailBean detailBean = (VideoDetailBean) items.get(i);
                videoMap.put(detailBean.getNewsId(), detailBean);
            }
        }
        // Redraws now when visible; otherwise onVisible calls refreshUi later.
        if (isFragmentVisible) {
            this.refreshUi();
        }
    }

    /*Adobe Analytics 用户行为*/
    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackMyCenterLogout();
    }

    /**
     * True only while no video is shown.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }
}
