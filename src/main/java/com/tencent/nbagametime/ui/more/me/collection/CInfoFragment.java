/*
 * Shows the user's collected articles, both text and image sets, in a paged pull-to-refresh list
 * and keeps it in step with like and collection changes. Rows live both in the adapter's items
 * list and in itemMap, keyed by newsId in list order, and showVideos fills both from CInfoPresent
 * replies. Click events open LImgDetailActivity or LDetailActivity depending on event.isImg. An
 * EventCollectChange edits itemMap and rebuilds items from it, then redraws at once or, while the
 * tab is hidden, waits for onFragmentVisible. An article missing from the map instead schedules a
 * full reload.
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
import com.tencent.nbagametime.ui.adapter.InfoTabAdapter;
import com.tencent.nbagametime.ui.adapter.provider.CInfoViewProvider;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class CInfoFragment extends BaseFragment implements CInfoView {

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_collection)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private InfoTabAdapter adapter;
    private Items items = new Items();
    private LinearLayoutManager layoutManager;

    private HorizontalDividerItemDecoration dividerDecoration;

    private int page = 1;
    private boolean loaded;
    /**
     * Mirror of items keyed by newsId in insertion order. syncCollectionChange edits this map and
     * rebuilds items from it, so the two must change together. A repeated newsId keeps one map
     * entry, the later object.
     */
    private LinkedHashMap<String, VideoDetailBean> itemMap = new LinkedHashMap<>();
    private boolean hasInitialized = false;
    private int selectedPosition = -1;
    /**
     * Set when a collection change names an article not in itemMap; the next refreshIfNeeded
     * reloads from page 1 and clears it.
     */
    private boolean needRefresh = false;
    /**
     * Per-call flags inside syncCollectionChange: one for a replacement item to append and one for
     * a re-collected item to put at the head.
     */
    private boolean hasNewItem = false;
    private boolean reinsertPending = false;
    private VideoDetailBean selectedItem;


    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static CInfoFragment newInstance() {
        return new CInfoFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new InfoTabAdapter(items);
        adapter.register(VideoDetailBean.class, new CInfoViewProvider());
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        //wire up empty view
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.empty_no_collection_cny, R.layout.empty_no_collection);
        mFlowLayout.setContentEmptyListener(this::isItemsEmpty);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        mSwipeToLoadLayout.setOnRefreshListener(this::refresh);
    }

    private boolean isItemsEmpty() {
        return ListUtil.isEmpty(items);
    }

    /**
     * Reloads page 1 straight from the placeholder; the presenter's page counter and refreshing
     * flag keep whatever the last refresh or loadNextPage set.
     */
    private void onPlaceHolderClick(View view, int type) {
        ((CInfoPresent) getPresenter()).loadCollection("2", 1);
    }

    private void loadMore() {
        ((CInfoPresent) getPresenter()).loadNextPage();
    }

    private void refresh() {
        ((CInfoPresent) getPresenter()).refresh();
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    /**
     * Also marks the list as having no more pages. It runs for empty replies and whenever the list
     * is found empty.
     */
    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
        mSwipeToLoadLayout.finishLoading();
        mSwipeToLoadLayout.setNoMore(true);
    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.finishLoading();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    protected CInfoPresent newPresenter() {
        return new CInfoPresent();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((CInfoPresent) getPresenter()).loadCollection("2", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cinfo;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        refreshIfNeeded();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        loaded = false;
    }

    /**
     * Redraws the list and runs a deferred full refresh if one was scheduled. For an empty list
     * with network available, it leaves loading mode through hideLoading; offline, an empty list
     * keeps its current mode.
     */
    private void refreshIfNeeded() {
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
        if (needRefresh) {
            ((CInfoPresent) getPresenter()).refresh();
            needRefresh = false;
        }
        if (items.size() == 0 && NetworkUtil.isAvailable(context)) {
            hideLoading();
        }
    }

    @Override
    public void showVideos(List<VideoDetailBean> result, int page, boolean isRefreshing) {
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.finishLoading();
        this.page = page;

        if (isRefreshing) {
            items.clear();
            itemMap.clear();
        }

        if ((items.size() + result.size()) < 400) {
            items.addAll(result);
            for (int i = 0; i < result.size(); i++) {
                itemMap.put(result.get(i).getNewsId(), result.get(i));
            }
        } else {
            int free = 400 - items.size();
            List<VideoDetailBean> tmpMore = new ArrayList<>();
            for (int i = 0; i < free; i++) {
                tmpMore.add(result.get(i));
                itemMap.put(result.get(i).getNewsId(), result.get(i));
            }
            items.addAll(tmpMore);
            mSwipeToLoadLayout.setNoMore(true);
        }
        adapter.notifyDataSetChanged();
        mSwipeToLoadLayout.setNoMore(result.size() < 10 || items.size() >= 400);
    }

    /**
     * 启动活动，点击列表Item
     */
    @Subscribe
    public void onItemClick(EventVideoClick event) {
        // Only the visible tab handles the shared click event.
        if (!isFragmentVisible) return;

        //点击事件根据选择的position和item，做出相应的处理
        selectedPosition = event.position;
        selectedItem = event.item;

        AdobeCount.getInstance().trackInfoItemClick(selectedItem.getNewsId(), selectedItem.getTitle());
        //点赞
        if (event.isFavIcon) {
            // The like is applied in place and recorded in AppCount before postFav sends it, and
            // no screen is opened.
            selectedItem.hasFav = true;
            selectedItem.upNum++;
            AppCount.getShared().setFloor(selectedItem.upNum, selectedItem.getNewsId());
            AppCount.getShared().setFlag(selectedItem.hasFav, selectedItem.getNewsId());
            ((CInfoPresent) getPresenter()).postFav(selectedItem.getNewsId());
            AdobeCount.getInstance().trackFavClick(selectedItem.getNewsId(), selectedItem.getTitle());
        } else {// 点击列表Item或评论按钮，传入数据并启动详情页
            if (event.isCommentIcon)
                AdobeCount.getInstance().trackCommentClick(selectedItem.getNewsId(), selectedItem.getTitle());
            // event.isImg picks the image-set screen, and otherwise the text article screen opens.
            // Both get this tab's title string, the fragment's last page and the current like
            // state.
            if (event.isImg) {//组图
                LImgDetailActivity.start(context,
                        event.item.getColumn(),
                        event.item.getNewsId(),
                        event.isCommentIcon,
                        R.string.match_detail_tab_news,
                        event.item.upNum,
                        event.item.commentNum,
                        page,
                        selectedItem.hasFav);
            } else {//纯文
                LDetailActivity.startWithFav(context,
                        event.item.getColumn(),
                        event.item.getNewsId(),
                        event.isCommentIcon,
                        R.string.match_detail_tab_news,
                        event.item.upNum,
                        event.item.commentNum,
                        page,
                        selectedItem.hasFav);
            }
        }
    }

    /**
     * 点赞状态变化后刷新列表
     */

    @Subscribe
    public void processFavEvt(EventFavPost event) {
        // Redraws the whole list for any like post once the view exists and holds rows.
        if (adapter == null) {
            return;
        }
        if (!ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost event) {

        // Same whole-list redraw, for posted comments.
        if (adapter == null) {
            return;
        }
        if (!ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 同步收藏状态的变化
     *
     * @param event 收藏状态变化事件
     */
    @Subscribe
    public void syncCollectionChange(EventCollectChange event) {
        // Handles changes only while CollectionActivity.currentPage is 1, the index this tab
        // checks.
        if (CollectionActivity.currentPage != 1) return;

        if (selectedItem != null) {
            // An article this list does not hold can be shown only by reloading, so a full refresh
            // is scheduled instead of a local edit.
            if (!itemMap.containsKey(event.articleId)) {
                needRefresh = true;
            }
            // Scans the map for event.articleId; item receives the row taken out for
            // re-collection, if there is one.
            Iterator<Map.Entry<String, VideoDetailBean>> it = itemMap.entrySet().iterator();
            VideoDetailBean item = null;
            while (it.hasNext()) {
                Map.Entry<String, VideoDetailBean> entry = it.next();
                if (TextUtils.equals(entry.getKey(), event.articleId)) {
                    if (TextUtils.equals(event.collectionRes, "0")) {
                        it.remove();        // 如果是取消收藏，则列表直接移除
                        // Only the replacement's presence is noted here. It is put into the map
                        // after the scan, because adding during iteration would make the iterator
                        // throw ConcurrentModificationException.
                        if (event.res.nextData != null && event.res.nextData.getNewsId() != null) {
                            hasNewItem = true;
                        }

                        // Checked before any replacement is added, so a removal that empties the
                        // map calls hideLoading even if a replacement follows.
                        if (itemMap.size() == 0) {
                            hideLoading();
                        }
                    } else if (TextUtils.equals(event.collectionRes, "1")) {
                        if (event.isReCollected) {
                            item = entry.getValue();
                            it.remove();                   // 重新收藏，先移除，稍后插入列表头
                            reinsertPending = true;
                        }
                    }
                }
            }

            if (hasNewItem) {
                // The replacement goes to the end of the map, like the appended row in the image
                // list.
                itemMap.put(event.res.nextData.getNewsId(), event.res.nextData);
                hasNewItem = false;
            }

            // Rebuilds items in map order. Example: with A, B, C, uncollecting B with replacement
            // D gives A, C, D; re-collecting C gives C, A, B.
            it = itemMap.entrySet().iterator();
            items.clear();
            while (it.hasNext()) {
                Map.Entry<String, VideoDetailBean> entry = it.next();
                VideoDetailBean v = entry.getValue();
                items.add(v);
            }
            if (reinsertPending && item != null) {
                items.add(0, item);
                reinsertPending = false;
            }

            // Rebuilds the map from items so its order again matches the list, including a
            // re-collected row now at the head; rows sharing a newsId collapse to one entry.
            itemMap.clear();
            for (int i = 0; i < items.size(); i++) {
                VideoDetailBean v = (VideoDetailBean) items.get(i);
                itemMap.put(v.getNewsId(), v);
            }
        }

        // Only a visible fragment redraws now. Otherwise onFragmentVisible calls refreshIfNeeded later.
        if (isFragmentVisible) {
            refreshIfNeeded();
        }
    }

    @Override
    protected void onAfterResume() {
        // Sends a tracking call on each resume and does not touch the list.
        super.onAfterResume();
        AdobeCount.getInstance().trackMyCenterAvatar();
    }

    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }
}
