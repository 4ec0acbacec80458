/*
 * Shows the user's collection as a pull-to-refresh list backed by LatestInfoAdapter, with paging
 * that the presenter drives. A pull-down requests page 1, and a pull-up requests currentPage plus
 * one unless the last page was short. showCollections records the reported page, replaces the rows
 * on page 1 or appends them otherwise, and ends paging when fewer than 10 items arrive. The
 * progress, error and no-data views replace the list only while it is empty. EventBus handlers
 * track the tapped row and update, remove or move it when detail screens report likes, comments or
 * collection changes.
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
import com.tencent.nbagametime.ui.adapter.LatestInfoAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.base.BaseFragment;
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

public class CInfoFragment extends BaseFragment<CollectPresenter, CollectModel> implements CollectionContract.CollectListView {
    /**
     * Built in onCreate rather than with the view, so loaded rows survive a view rebuild. Its
     * emptiness decides whether initData, onResume and the state views act.
     */
    private LatestInfoAdapter infoAdapter;
    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    /**
     * Created and added to the list only on the first onViewCreated of this instance, because the
     * null check below skips it afterwards.
     */
    private HorizontalDividerItemDecoration itemDecoration;
    /**
     * Becomes true when a page brings fewer than 10 items. After that, a pull-up just ends the
     * refresh without asking the presenter.
     */
    private boolean noMoreData;

    public static CInfoFragment newInstance() {
        return new CInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoAdapter = new LatestInfoAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cinfo_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPtrRecyclerView.setAdapter(infoAdapter);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // The class simple name, here "CInfoFragment", is the key handed to the loading layout.
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(CInfoFragment.this.getClass().getSimpleName());
        RecyclerView refreshableView = mPtrRecyclerView.getRefreshableView();
        // Unlike the divider, the item animator is cleared on every view creation.
        refreshableView.setItemAnimator(null);
        if(itemDecoration == null){
            itemDecoration = DividerUtils.createHorizontalDivider(getActivity(), infoAdapter);
            refreshableView.addItemDecoration(itemDecoration);
        }

        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads from page 1, and showCollections clears the list when that
                // page arrives.
                mPresenter.loadCollectPage("", 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (noMoreData) { //没有更多数据了
                    refreshView.onRefreshComplete();
                } else {
                    // Requests the next page. For example, with currentPage 4 this asks for page
                    // 5, and currentPage moves to 5 only when showCollections gets it.
                    mPresenter.loadCollectPage("", currentPage + 1);
                }
            }
        });
        // The error view is the only clickable state view, and its click reruns initData.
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
        // Reloads on return only when nothing is loaded yet.
        if(infoAdapter.isEmpty()){
            initData();
        }
    }

    /**
     * Page most recently shown. It starts at 1 so the first initData asks for page 1.
     */
    private int currentPage = 1;
    @Override
    protected void initData() {
        // Requests wait until the view exists and the fragment is visible to the user.
        if(!isViewCreated || !isVisibleToUser) return;
        if(infoAdapter.isEmpty()){
            mPresenter.loadCollectPage("", currentPage);
        }
    }

    @Override
    public void showCollections(List<LatestBean.Item> items, int currentPage) {
        // A result always clears the state views and stops the pull indicator, even if the cap
        // below drops it.
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.onRefreshComplete();

        // Caps the list at 200 rows. From 200 rows on, a dialog is shown and the page is ignored.
        // Because this check precedes the page-1 clear, a pull-down refresh is ignored too.
        if(infoAdapter.getItemCount()>=200){
            DialogUtil.createSingleButtonDialog(mContext, getString(R.string.msg_infos_collect_full)).show();
            return;
        }

        // Page 1 clears the old rows so a refresh replaces them rather than adding to them.
        if(currentPage==1){infoAdapter.clear();}
        this.currentPage = currentPage;
        // Posts the shown page number on the EventBus for other subscribers.
        EventBus.getDefault().post(new EventCollectPage(this.currentPage));
        infoAdapter.addAll(items);
        infoAdapter.notifyDataSetChanged();
        // The page size is taken as 10. A page of 6 items sets noMoreData and shows the bottom
        // label after 200 ms, while a full page restores the normal labels.
        if(items.size()<10){
            noMoreData = true;
            mPtrRecyclerView.postDelayed(()->showArriveBottomLabel(), 200);
        }else{
            noMoreData = false;
            mPtrRecyclerView.getLoadingLayoutProxy().resetLabels();
        }
    }

    /**
     * Turns the pull-up footer into the one arrive-bottom message in the hint colour.
     */
    final void showArriveBottomLabel(){
        mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override
    public void showCollectState(boolean collected, LatestBean.Item itemList) {

    }

    @Override
    public void hideLoading() {
        // The binding's unbind sets mPtrRecyclerView to null, which is why it is checked here.
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The spinner takes over the screen only on an empty list. Otherwise the loaded rows stay
        // visible.
        if (infoAdapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // A failure with rows on screen keeps them and only ends the refresh.
        if (infoAdapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        // The no-data view is shown only if the list is empty. Otherwise the rows stay, and the
        // refresh is ended as in showError.
        if (infoAdapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    /**
     * Row of the last tap received while visible, or -1 before any tap. onStart, onFavPlus and
     * onCollectStatusChanged all use it.
     */
    int clickPosition = -1;
    @Subscribe
    public void onItemClick(EventItemClickPos itemClickPos){
        // CImgFragment also subscribes to EventItemClickPos, so the visibility checks keep a
        // hidden fragment from taking the other list's tap.
        if(!isVisible() || !isVisibleToUser) return;
        clickPosition = itemClickPos.position;
    }

    @Override
    public void onStart() {
        super.onStart();
        // sContentLoaded alone, or sIsDetailShown while visible, rebinds the tapped row with
        // payload true. Both flags are reset so the next start does not repeat it.
        if(MultiImgPreviewActivity.sContentLoaded || (LatestDetailActivity.sIsDetailShown && isVisibleToUser)){
            infoAdapter.notifyItemChanged(clickPosition, true);
            LatestDetailActivity.sIsDetailShown = false;
            MultiImgPreviewActivity.sContentLoaded = false;
        }
    }

    //同步点赞数和评论数
    @Subscribe
    public void onFavPlus(EventFCPlus eventFCPlus){
        // Only the tapped row is updated, and only if its newsId matches the event. A like adds 1
        // to upNum and sets hasFav. A comment event adds count, so 5 comments with count 2 become
        // 7.
        if(clickPosition!=-1 && TextUtils.equals(infoAdapter.getData().get(clickPosition).newsId, eventFCPlus.newsId)) {
            if(eventFCPlus.type == EventFCPlus.TYPE_FAV){
                infoAdapter.getData().get(clickPosition).upNum +=1;
                infoAdapter.getData().get(clickPosition).hasFav = true;
            }else if(eventFCPlus.type==EventFCPlus.TYPE_COMMENT){
                long commentNum = infoAdapter.getData().get(clickPosition).commentNum;
                infoAdapter.getData().get(clickPosition).commentNum = commentNum + eventFCPlus.count;
            }
            infoAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFavClick(EventFavClick eventFavClick) {
        // The like goes to the presenter only from the fragment the user can see, since every
        // subscriber gets EventFavClick.
        if(!isVisible() || !isVisibleToUser) return;
        mPresenter.likeNews(eventFavClick.value);
    }

    @Subscribe
    public void onCollectStatusChanged(EventCollectStatusChange statusChange) {
        if(clickPosition!=-1 && isVisibleToUser){
            // When isChange is set, the tapped row is removed and any nextData is appended at the
            // end. Rows from clickPosition onward are then rebound so their positions match again.
            if (statusChange.isChange) {
                infoAdapter.getData().remove(clickPosition);
                infoAdapter.notifyItemRemoved(clickPosition);
                if (statusChange.nextData != null) {
                    infoAdapter.getData().add(statusChange.nextData);
                    infoAdapter.notifyItemInserted(infoAdapter.getItemCount());
                }
                infoAdapter.notifyItemRangeChanged(clickPosition, infoAdapter.getItemCount());
                // An emptied list switches to the no-data view.
                if (infoAdapter.isEmpty()) {
                    mPtrRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            } else {
                // With topOnModify set, an unchanged row is moved to the top. Tapping row 2 puts
                // it at 0 and shifts rows 0 and 1 to 1 and 2.
                if(CollectFlags.topOnModify){ //如果是排列topOnModify模式
                    LatestBean.Item item = infoAdapter.getData().get(clickPosition);
                    infoAdapter.getData().remove(clickPosition);
                    infoAdapter.getData().add(0, item);
                    infoAdapter.notifyItemMoved(clickPosition, 0);
                }
            }
        }
    }
}
