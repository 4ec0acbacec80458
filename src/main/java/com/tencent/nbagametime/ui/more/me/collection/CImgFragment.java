/*
 * Shows the user's collected image-set entries in a paged, pull-to-refresh list and keeps that
 * list in step with like and collection changes. onViewCreated wires the adapter and the swipe
 * layout, and lazyLoad asks CImgPresent for type "4", page 1. The presenter answers through
 * showItems, hideLoading or showError, and refresh and load-more gestures go back to the
 * presenter, which owns the request page counter. Clicks arrive as EventBus events: a like changes
 * the shared item in place, and any other click opens LImgDetailActivity. A later
 * EventCollectChange edits the list at the remembered selectedPosition.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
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
import com.tencent.nbagametime.ui.adapter.ImgTabAdapter;
import com.tencent.nbagametime.ui.adapter.provider.CImgViewProvider;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

/**
 * viewProvider:提供RV中每一项样式
 * adapter:绑定RV与viewProvider
 * multiTypeAdapter:轻量级的适配器
 * thirdPartyLibrary：通过所给的类型在同一RV中设置不同viewProvider
 * setLoadMoreEnabled：上拉加载，load-more
 */

public class CImgFragment extends BaseFragment implements CImgView {

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_collection)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private ImgTabAdapter adapter;
    /**
     * Backing list handed to the adapter. Every edit here must be followed by an adapter notify
     * call, and showItems caps it at 400 rows.
     */
    private Items items = new Items();
    private LinearLayoutManager layoutManager;

    /**
     * Page number of the most recent successful load, passed on to the detail screen; the
     * presenter keeps its own counter for requests.
     */
    private int page = 1;

    /**
     * Kept across view recreation so the divider decoration is added only once per fragment
     * instance.
     */
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Index and item from the last click, read later by syncCollectionChange to remove or move
     * that row; they are -1 and null until a click arrives.
     */
    private int selectedPosition = -1;
    private VideoDetailBean selectedItem;



    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static CImgFragment newInstance() {
        return new CImgFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ImgTabAdapter(items);
        adapter.register(VideoDetailBean.class, new CImgViewProvider());
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        //wire up empty view
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.empty_no_collection_cny, R.layout.empty_no_collection);
        // FlowLayout takes emptiness from the live items list on each query rather than from a
        // stored flag.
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
        ((CImgPresent) getPresenter()).loadCollection("4", 1);
    }

    private void loadMore() {
        ((CImgPresent) getPresenter()).loadNextPage();
    }

    private void refresh() {
        ((CImgPresent) getPresenter()).refresh();
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    /**
     * Runs for an empty reply and for a list emptied by uncollecting. Besides leaving loading
     * mode, it marks the swipe layout as having no more pages, so load-more stays off until
     * showItems recomputes it.
     */
    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
        mSwipeToLoadLayout.finishLoading();
        mSwipeToLoadLayout.setNoMore(true);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.finishLoading();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Factory used by createPresenter; the casts to CImgPresent throughout the class rely on it
     * returning that type.
     */
    protected CImgPresent newPresenter() {
        return new CImgPresent();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((CImgPresent) getPresenter()).loadCollection("4", 1);
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_cimg; }

    @Override
    public void showItems(List<VideoDetailBean> result, int page, boolean isRefreshing) {
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.finishLoading();
        this.page = page;

        if (isRefreshing) {
            items.clear();
        }

        if ((items.size() + result.size()) < 400) {
            items.addAll(result);
        } else {
            int free = 400 - items.size();
            List<VideoDetailBean> tmpMore = new ArrayList<>();
            for (int i = 0; i < free; i++) {
                tmpMore.add(result.get(i));
            }
            items.addAll(tmpMore);
        }
        adapter.notifyDataSetChanged();
        mSwipeToLoadLayout.setNoMore(result.size() < 10 || items.size() >= 400);
    }

    /**
     * 启动活动，点击列表Item
     */
    @Subscribe
    public void onItemClick(EventVideoClick event) {
        // Both collection fragments subscribe to EventVideoClick, so only the tab on screen may
        // react.
        if (!isFragmentVisible)  {
            return;
        }
        selectedPosition = event.position;
        selectedItem = event.item;
        AdobeCount.getInstance().trackImgItemClick(selectedItem.getNewsId(), selectedItem.getTitle());
        //点赞
        if (event.isFavIcon) {
            selectedItem.hasFav = true;
            selectedItem.upNum++;
            AppCount.getShared().setFloor(selectedItem.upNum, selectedItem.getNewsId());
            AppCount.getShared().setFlag(selectedItem.hasFav, selectedItem.getNewsId());
            ((CImgPresent) getPresenter()).postFav(selectedItem.getNewsId());
            AdobeCount.getInstance().trackFavClick(selectedItem.getNewsId(), selectedItem.getTitle());
        } else {// 点击列表Item或评论按钮，传入数据并启动LImgDetailActivity---组图
            if (event.isCommentIcon)
                AdobeCount.getInstance().trackCommentClick(selectedItem.getNewsId(), selectedItem.getTitle());
            // Passes the fragment's last loaded page along with the item's current like count,
            // comment count and like flag.
            LImgDetailActivity.start(getActivity(),
                    selectedItem.getColumn(),
                    selectedItem.getNewsId(),
                    event.isCommentIcon,
                    R.string.collection_img,
                    selectedItem.upNum,
                    selectedItem.commentNum,
                    page,
                    selectedItem.hasFav);
            MTAPropty.getInstance().reportProperties("clickEvent", "subLatest", "newsNewsClick");
        }
    }

    /**
     * 点赞状态变化后刷新列表
     */

    @Subscribe
    public void processFavEvt(EventFavPost event) {
        // adapter is null until onViewCreated. The event's contents are not read, so any non-empty
        // list is redrawn whole.
        if (adapter == null) return;
        if (!ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost event) {
        // Same whole-list redraw as processFavEvt, for posted comments.
        if (adapter == null) return;
        if (!ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 同步收藏状态的变化
     * @param event 收藏状态变化事件
     */

    @Subscribe
    public void syncCollectionChange(EventCollectChange event) {
        // Reacts only while CollectionActivity.currentPage is 2; CInfoFragment checks 1 for its
        // own tab.
        if (CollectionActivity.currentPage != 2) return; //判断当前页面

        if (selectedItem != null) {
            // Removal relies on selectedPosition still indexing the selected row, as set by the
            // last onItemClick.
            if (TextUtils.equals(event.collectionRes, "0")) {

                items.remove(selectedPosition);             // 如果是取消收藏，则列表直接移除此位置item
                adapter.notifyItemRemoved(selectedPosition);
                // A replacement item from the reply is appended at the end, so the list length
                // stays the same after the removal.
                if (event.res.nextData != null && event.res.nextData.getNewsId() != null) {
                    items.add(event.res.nextData);          // 取消后有新的结果插入进来的位置
                    adapter.notifyItemInserted(items.size() - 1);
                }
                // An emptied list goes through hideLoading, which also turns load-more off.
                if (items.size() == 0) {
                    hideLoading();
                }

            } else if (TextUtils.equals(event.collectionRes, "1")){
                // A "1" result without isReCollected leaves the list unchanged.
                if (event.isReCollected) {
                    // The row is found by item, since an earlier removal may have shifted it. The
                    // list and the adapter both move it to the head, or insert it there if gone.
                    int index = items.indexOf(selectedItem);
                    if (index >= 0) {
                        items.remove(index);
                        items.add(0, selectedItem);                      // 重新收藏则插入列表头
                        adapter.notifyItemMoved(index, 0);
                    } else {
                        items.add(0, selectedItem);
                        adapter.notifyItemInserted(0);
                    }
                }
            }
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.getInstance().trackMyCenterVip();
    }

    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }
}
