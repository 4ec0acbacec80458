/*
 * Shows one news column as a paged, pull-to-refresh list fed by a TPresenter. onCreate reads the
 * column name from the arguments. onViewCreated wires the list and asks for the cached page right
 * away. Refresh, load-more and placeholder taps all go back to the presenter with that column, and
 * the presenter returns rows through showItems, which appends them to items and tells the adapter
 * what changed. Click events arriving over the event bus are handled only while this fragment is
 * visible; favorite and comment events just redraw.
 */
package com.tencent.nbagametime.ui.latest;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TouTiaoAdapter;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity;
import com.tencent.nbagametime.ui.latest.toutiao.TPresenter;
import com.tencent.nbagametime.ui.latest.toutiao.TView;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public abstract class LatestBaseFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, TView {

    @BindView(2131296640)
    protected FlowLayout mFlowLayout;

    @BindView(R.id.swipe_target)
    protected RecyclerView mRecyclerView;

    @BindView(2131297568)
    protected SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Page number handed to the presenter on load-more.
     */
    protected int page = 1;

    protected String column;
    /**
     * Position of the last clicked row; -1 until a click arrives.
     */
    protected int clickedPosition = -1;
    protected LItem currentItem;
    /**
     * Rows backing the adapter; in this class they change only by being appended in showItems.
     */
    protected Items items;
    protected TouTiaoAdapter adapter;
    protected HorizontalDividerItemDecoration dividerDecoration;

    @Override
    protected AbsPresenter createPresenter() {
        return createTPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new Items();
        adapter = new TouTiaoAdapter(items);
        // Needs arguments carrying a "column" string; with no arguments, getArguments() returns
        // null and this line throws.
        column = getArguments().getString("column");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // A zero change duration stops the default cross-fade when one row is notified as changed,
        // for example after a favorite.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);

        // The decoration lives on the fragment, so the null check stops it being built again on a
        // later onViewCreated.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        mFlowLayout.setContentEmptyListener(this::isEmpty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        ((TPresenter) getPresenter()).loadCache(column);
    }

    private boolean isEmpty() {
        return ListUtil.isEmpty(items);
    }

    /**
     * Example: a tap while the placeholder is in loading mode does nothing; only the two listed
     * modes trigger a refresh.
     */
    private void onPlaceholderClick(View view, int mode) {
        // placeholder modes that offer a reload
        if (mode == FlowLayout.MODE_ERROR || mode == FlowLayout.MODE_HIDE_LOADING) {
            ((TPresenter) getPresenter()).refresh(column);
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The views are null before binding and after unbind; the null check keeps a visibility
        // change at those times from touching the adapter.
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }

    @Override
    public void showItems(int action, Items data, boolean isNeedRefresh) {
        // Example: 20 rows shown and 10 arrive with an action other than 1, so rows 20..29 are
        // reported inserted. Action 1 redraws everything instead. The data is appended in both
        // cases.
        int oldSize = items.size();
        items.addAll(data);
        if (action == 1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(oldSize, data.size());
        }

        // Load-more turns off once the row count reaches the presenter's total, e.g. 30 rows with
        // total 30.
        mSwipeToLoadLayout.setNoMore(items.size() >= ((TPresenter) getPresenter()).total);

        if (isNeedRefresh) {
            // Posted, so the indicator starts after the current message. The view may be unbound
            // by then, hence the null check in showRefreshing.
            mSwipeToLoadLayout.post(this::showRefreshing);
        }
    }

    private void showRefreshing() {
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    protected TPresenter createTPresenter() {
        return new TPresenter();
    }

    @Override
    public void onRefresh() {
        ((TPresenter) getPresenter()).refresh(column);
    }

    @Override
    public void onLoadMore() {
        ((TPresenter) getPresenter()).loadPage(page);
    }

    @Subscribe
    public void onItemClick(EventLItemClick event) {
        // The event bus delivers to every registered subscriber, so only the visible fragment acts
        // on a click.
        if (!visible) return;
        clickedPosition = event.position;
        currentItem = event.item;
        // Favorite tap: marks the item and bumps its count locally, records both per newsId in the
        // shared counter, sends the favorite to the presenter, then reports the click.
        if (event.isFavIcon) {
            currentItem.hasFav = true;
            currentItem.upNum += 1;
            AppCount.getShared().setFloor(currentItem.upNum, currentItem.newsId);
            AppCount.getShared().setFlag(currentItem.hasFav, currentItem.newsId);
            ((TPresenter) getPresenter()).favorItem(event.item);
            AdobeCount.sharedInstance().reportFavClick(currentItem.newsId, currentItem.title);
        } else {
            // A comment tap is reported, then opens the same screen as a body tap, with the
            // comment flag passed along.
            if (event.isCommentIcon) {
                AdobeCount.sharedInstance().reportCommentClick(currentItem.newsId, currentItem.title);
            }

            // Image posts open the image viewer and special posts the special page; everything
            // else opens the article page.
            if (event.isImg) {
                LImgDetailActivity.startWithTitle(context, event.item.column, event.item.newsId, event.isCommentIcon,
                        R.string.footer_tab_latest, event.item.upNum, event.item.commentNum, 1,
                        currentItem.hasFav, event.item.title);
            } else if (event.isSpecial) {
                SpecialActivity.start(getActivity(), R.string.footer_tab_latest, currentItem.column, currentItem.newsId);
            }   else {
                LDetailActivity.startWithFav(context, event.item.column, event.item.newsId, event.isCommentIcon,
                        R.string.footer_tab_latest, event.item.upNum, event.item.commentNum, 1,
                        currentItem.hasFav);
            }
        }
    }

    @Subscribe
    public void processFavEvt(EventFavPost evt) {
        // Only redraws so rows re-read their counts; it does nothing before an adapter or rows
        // exist.
        if (adapter == null || ListUtil.isEmpty(items)) return;
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost evt) {
        if (adapter == null || ListUtil.isEmpty(items)) return;
        adapter.notifyDataSetChanged();
    }
}
