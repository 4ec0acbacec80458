/*
 * Shows the user's collection as a pull-to-refresh list backed by MorePicsAdapter, loading pages
 * through the presenter and acting on its view callbacks. A pull-down asks for page 1 and a
 * pull-up for the page after currentPage. showCollections stores the page number the presenter
 * reports, clears the list on page 1, appends the rows and marks the end when a page has fewer
 * than 10 items. The loading, error and empty callbacks replace the list with a full-screen state
 * view only while the adapter is empty. EventBus handlers record the tapped row in clickPosition
 * and later refresh, recount, remove or move that row when other screens report back.
 */
package com.tencent.nbagametime.ui.me.collection;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.CollectFlags;
import com.tencent.nbagametime.model.beans.EventCollectPage;
import com.tencent.nbagametime.model.beans.EventCollectStatusChange;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.MorePicsAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CImgFragment extends com.tencent.nbagametime.ui.base.BaseFragment<CollectPresenter, CollectModel> implements CollectionContract.CollectListView {
    /**
     * Created in onCreate, so it keeps its rows when only the view is destroyed and rebuilt. Most
     * checks below use its emptiness to tell a first load from a later one.
     */
    private MorePicsAdapter adapter;
    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    /**
     * Set by showCollections when the last page had fewer than 10 items. While it is true, a
     * pull-up only closes the refresh indicator and sends no request.
     */
    private boolean noMoreData;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    /**
     * Kept across view rebuilds. onViewCreated adds it to the list only while it is still null, so
     * it is added once per fragment instance.
     */
    private HorizontalDividerItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;

    public static CImgFragment newInstance() {
        return new CImgFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MorePicsAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cimgs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(mContext);
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up; the listener below maps them to reloading page 1 and
        // loading the next page.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Passes the class simple name, here "CImgFragment", as the key for the loading layout.
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(CImgFragment.this.getClass().getSimpleName());
        RecyclerView refreshableView = mPtrRecyclerView.getRefreshableView();
        if(itemDecoration == null){
            itemDecoration = DividerUtils.createHorizontalDivider(getActivity(), adapter);
            refreshableView.addItemDecoration(itemDecoration);
            // The item animator is cleared only on this first pass, together with the divider.
            refreshableView.setItemAnimator(null);
        }
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down always restarts at page 1, and showCollections then clears the old
                // rows before adding the new ones.
                mPresenter.loadCollectPage("", 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if(noMoreData){ //没有更多数据了
                    refreshView.onRefreshComplete();
                }else {
                    // Example: with currentPage 2 this asks for page 3. currentPage itself changes
                    // only when showCollections receives the result.
                    mPresenter.loadCollectPage("", currentPage + 1);
                }
            }
        });
        // Only the network-error view gets a click handler, and a tap there retries through
        // initData.
        setClickListeners(new View[]{mNetErrorView});
    }

    @Override
    public void onViewClick(View v) {
        if(v==mNetErrorView){
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers coming back to the fragment with nothing loaded yet, for example after an earlier
        // error.
        if(adapter.isEmpty()){
            initData();
        }
    }

    @Override
    protected void initData(){
        // Both flags must hold, so no request is sent before the view exists or while the fragment
        // is hidden from the user.
        if(!isViewCreated || !isVisibleToUser) return;
        if(adapter.isEmpty()){
            // currentPage starts at 1, so the first request is for page 1.
            mPresenter.loadCollectPage("", currentPage);
        }
    }

    /**
     * The last page shown, as reported by the presenter. The next pull-up requests this value plus
     * one.
     */
    private int currentPage = 1;
    @Override
    public void showCollections(List<LatestBean.Item> items, int currentPage) {
        // Any result hides the progress, error and no-data views and stops the refresh indicator
        // before the checks below run.
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.onRefreshComplete();

        // The list holds at most 200 rows. At 200 or more, a dialog is shown and the page is
        // dropped. This check comes before the page-1 clear, so a pull-down refresh at that size
        // also leaves the list unchanged.
        if(adapter.getItemCount()>=200){
            DialogUtil.createSingleButtonDialog(mContext, getString(R.string.msg_imgs_collect_full)).show();
            return;
        }

        // Page 1 replaces the list; any later page is appended.
        if(currentPage==1){ adapter.clear();}
        this.currentPage = currentPage;
        // Announces the page just shown to other EventBus subscribers.
        EventBus.getDefault().post(new EventCollectPage(this.currentPage));
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        // A page with fewer than 10 items is treated as the last one. With 7 items, noMoreData
        // becomes true and the bottom label appears 200 ms later. With 10 items, the normal labels
        // come back.
        if(items.size()<10){
            noMoreData = true;
            mPtrRecyclerView.postDelayed(()->showArriveBottomLabel(), 200);
        }else{
            noMoreData = false;
            mPtrRecyclerView.getLoadingLayoutProxy().resetLabels();
        }
    }

    /**
     * Replaces the pull-up labels with the single arrive-bottom message in the hint colour.
     */
    final void showArriveBottomLabel(){
        mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void showCollectState(boolean collected, LatestBean.Item itemList) {

    }

    @Override
    public void hideLoading() {
        // The binding's unbind sets mPtrRecyclerView to null, hence this check.
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The full-screen progress view replaces the list only when the adapter is empty. With
        // rows on screen, loading shows only on the pull indicator.
        if (adapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // With rows already shown, a failed load keeps them on screen and only stops the refresh
        // indicator.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        // As in showError, the no-data view appears only when there are no rows to keep.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    /**
     * Position of the last row tapped while this fragment was visible, or -1 until a tap arrives.
     * The event handlers below act on this row.
     */
    int clickPosition = -1;
    @Subscribe
    public void onItemClick(EventItemClickPos itemClickPos){
        // CInfoFragment subscribes to the same click event, so the visibility checks stop a hidden
        // fragment from taking another list's position.
        if(!isVisible() || !isVisibleToUser) return;
        clickPosition = itemClickPos.position;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If either static flag is set when the fragment starts (the detail flag counts only while
        // visible), the row at clickPosition is rebound with payload true. Both flags are then
        // cleared, so this happens only once.
        if(MultiImgPreviewActivity.sContentLoaded || (LatestDetailActivity.sIsDetailShown && isVisibleToUser)){
            adapter.notifyItemChanged(clickPosition, true);
            LatestDetailActivity.sIsDetailShown = false;
            MultiImgPreviewActivity.sContentLoaded = false;
        }
    }

    //同步点赞数和评论数
    @Subscribe
    public void onFavPlus(EventFCPlus eventFCPlus){
        // Acts only when the tapped row still has the event's newsId. TYPE_FAV adds one like and
        // marks the row liked. TYPE_COMMENT adds count, so 12 comments plus a count of 3 gives 15.
        if(clickPosition!=-1 && TextUtils.equals(adapter.getData().get(clickPosition).newsId, eventFCPlus.newsId)) {
            if(eventFCPlus.type == EventFCPlus.TYPE_FAV){
                adapter.getData().get(clickPosition).upNum +=1;
                adapter.getData().get(clickPosition).hasFav = true;
            }else if(eventFCPlus.type==EventFCPlus.TYPE_COMMENT){
                long commentNum = adapter.getData().get(clickPosition).commentNum;
                adapter.getData().get(clickPosition).commentNum = commentNum + eventFCPlus.count;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFavClick(EventFavClick eventFavClick) {
        // Every EventFavClick subscriber receives the event, so only the visible fragment passes
        // the like to the presenter.
        if(!isVisible() || !isVisibleToUser) return;
        mPresenter.likeNews(eventFavClick.value);
    }

    @Subscribe
    public void onCollectStatusChanged(EventCollectStatusChange statusChange) {
        if(clickPosition!=-1 && isVisibleToUser){
            // isChange removes the tapped row. A non-null nextData is appended so the page keeps
            // its length, and rows from clickPosition onward are rebound because their positions
            // shifted.
            if(statusChange.isChange){
                adapter.getData().remove(clickPosition);
                adapter.notifyItemRemoved(clickPosition);
                if(statusChange.nextData != null) {
                    adapter.getData().add(statusChange.nextData);
                    adapter.notifyItemInserted(adapter.getItemCount());
                }
                adapter.notifyItemRangeChanged(clickPosition, adapter.getItemCount());
                // Removing the last row switches to the no-data view.
                if(adapter.isEmpty()) {
                    mPtrRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            }else{ //不删除
                // Without a removal, topOnModify moves the tapped row to the top. From position 3
                // it goes to 0, and rows 0 to 2 shift down to 1 to 3.
                if(CollectFlags.topOnModify) { //如果是排列topOnModify模式
                    LatestBean.Item item = adapter.getData().get(clickPosition);
                    adapter.getData().remove(clickPosition);
                    adapter.getData().add(0, item);
                    adapter.notifyItemMoved(clickPosition, 0);
                }
            }
        }
    }
}
