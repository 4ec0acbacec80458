/*
 * Shows the match list for one date inside the parent pager and keeps it live. The date arrives as
 * the key_date argument and is handed to the presenter in onViewCreated. showMatches fills the
 * adapter and starts polling while the page is visible. Lifecycle callbacks, user visibility and
 * EventBus events from the parent pause and resume that polling. Booking is a two-step exchange:
 * onMatchBookClick records the row and flag and calls the presenter, then setRefreshing applies
 * the result to that row and broadcasts it so other pages showing the same match update too.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.EventBook;
import com.tencent.nbagametime.model.beans.EventMatchBookChange;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.model.beans.MatchLoopEvent;
import com.tencent.nbagametime.model.beans.MatchParentStateEvent;
import com.tencent.nbagametime.ui.adapter.MatchListAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 显示的是每日的比赛列表的视图
 */
public class GameFragment_Match_Child extends BaseFragment<MatchDataPresenter, MatchDataModel> implements MatchContract.MView{

    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;

    private MatchListAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * True while a booking call is in flight; it blocks further booking taps and is cleared by
     * setRefreshing or hideLoading.
     */
    private boolean bookRequesting;
    /**
     * Booking state of the tapped row before the call; true means the call cancels the booking.
     */
    private boolean isBook;
    /**
     * Adapter row of the pending booking; it stays -1 until the first booking tap.
     */
    private int bookPosition = -1;

    public static GameFragment_Match_Child newInstance(String date) {
        Bundle args = new Bundle();
        args.putString("key_date", date);
        GameFragment_Match_Child fragment = new GameFragment_Match_Child();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_match_child;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MatchListAdapter(mContext);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The decoration lives in a field, so the null check adds it at most once per fragment
        // instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            ((RecyclerView) mRecyclerView.getRefreshableView()).addItemDecoration(dividerDecoration);
        }

        ((RecyclerView) mRecyclerView.getRefreshableView()).setItemAnimator(null);
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                refreshData(refreshView);
            }
        });

        setClickListeners(mNoDataView,mNetErrorView);
        // Pull-to-refresh update times are stored under this class's simple name.
        mRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());
        String date = getArguments().getString("key_date");
        mPresenter.setDate(date);
        // The first load uses refreshMatches; later reloads from pull, retry taps and initData use
        // loadMatches.
        mPresenter.refreshMatches();
    }

    private void refreshData(PullToRefreshBase refreshView) {
        mPresenter.loadMatches();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        mPresenter.loadMatches();
    }

    @Override
    protected void initData() {

        if (isViewCreated && isVisibleToUser) {
            // Loads only when the view exists, the page is visible to the user and the list is
            // still empty.
            if (adapter.isEmpty()) {
                mPresenter.loadMatches();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressView != null)
            mProgressView.setVisibility(View.GONE);
        if (mRecyclerView != null)
            mRecyclerView.onRefreshComplete();
        // Every hideLoading call also unlocks booking taps.
        bookRequesting = false;
    }

    @Override
    public void showLoading() {
        if (adapter.isEmpty())
            mProgressView.setVisibility(View.VISIBLE);
        // A booking in progress shows the progress view even over a filled list.
        if (bookRequesting) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {

        // The error view replaces the list only when it has no rows; otherwise the current rows
        // stay on screen.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (mRecyclerView != null)
                mRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showEmpty() {
        // As with errors, the empty view appears only when there are no rows to keep.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            if (mRecyclerView != null)
                mRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a login change was seen while the page was away, a pull refresh starts on return, and
        // the flag is then cleared.
        if (mNeedRefresh && mRecyclerView != null)
            mRecyclerView.setRefreshing(true);
        mNeedRefresh = false;
        initData();
        if (mPresenter != null){
            mPresenter.resumeRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling pauses in onStop and onUserInvisible, and resumes in onResume and onUserVisible.
        if (mPresenter != null){
            mPresenter.pauseRefresh();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (mPresenter != null){
            mPresenter.resumeRefresh();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (mPresenter != null){
            mPresenter.pauseRefresh();
        }
    }

    @Override
    public void showMatches(List<GameListBean.TheGameModel> matches) {

        mProgressView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.onRefreshComplete();

        // Each result replaces the list rather than merging into it.
        adapter.clearItems();
        adapter.addItems(matches);
        adapter.notifyDataSetChanged();
        // Polling starts only on the page the user can see.
        if (isVisibleToUser)
            mPresenter.pollMatches();
    }


    @Subscribe
    public void onParentTabChange(MatchLoopEvent matchLoopEvent) {
        // Posted by the parent's onHiddenChanged: a hidden parent pauses polling, and a shown one
        // resumes it.
        if (matchLoopEvent.isNeedStopLooping) {
            if (mPresenter != null)
                mPresenter.pauseRefresh();
        } else {
            if (mPresenter != null)
                mPresenter.resumeRefresh();
        }
    }

    @Subscribe
    public void onParentLifeStateChange(MatchParentStateEvent matchStateEvent){

        // Loading indicators are cleared before any early return.
        hideLoading();

        // Ignored when the parent is hidden and this page is not visible.
        if (getParentFragment().isHidden() && !isVisible()) {
            return;
        }
        // A stop event, or a missing adapter, pauses polling; otherwise the list reloads and
        // polling resumes.
        if (matchStateEvent.isStop || adapter == null) {
            if (mPresenter != null)
                mPresenter.pauseRefresh();
        } else {
            if (mPresenter != null) {
                mPresenter.loadMatches();
                mPresenter.resumeRefresh();
            }
        }

    }

    @Subscribe
    public void onMatchBookClick(EventBook book) {

        // Every live child may receive the tap event; only the page the user sees acts on it.
        if (!isVisibleToUser){
            return;
        }

        if (book.data == null || bookRequesting){
            return;
        }

        // When requireLogin returns false, the tap is dropped.
        if (!LoginManager.getInstance(mContext).requireLogin(mContext)){
            return;
        }

        // Saved for setRefreshing, which applies the result to this row.
        isBook = book.isBook;
        bookPosition = book.position;
        String operation = book.isBook ? "0" : "1";  // 0 取消预约 1 预约
        bookRequesting = true;
        mPresenter.bookMatch(book.data.getMid(), operation);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

        // Applies the booking result to the row that onMatchBookClick saved in bookPosition.
        GameListBean.TheGameModel bookedModel =(GameListBean.TheGameModel) adapter.getData().get(bookPosition);
        // Worked case: isBook true (op "0") sets the row's isBook to "0" and posts booked=false;
        // isBook false sets "1" and posts true.
        if (isBook) {
            bookedModel.isBook = "0";
        } else {
            bookedModel.isBook = "1";
        }
        bookRequesting = false;
        //Notify event to other counterpart
        adapter.notifyItemChanged(bookPosition, !isBook);
        // The item-change payload and this event both carry the new booked flag.
        EventBus.getDefault().post(new EventMatchBookChange(bookedModel.getMid(), !isBook));

    }

    /**
     * 外部收到预约状态改变时
     *
     * @param eventBook
     */
    @Subscribe
    public void onMatchBookChange(EventMatchBookChange eventBook) {
        // Pages under a visible parent skip the broadcast; only pages under a hidden parent sync
        // from it.
        if (getParentFragment().isVisible()) {
            return;
        }
        List<GameListBean.TheGameModel> gameListBeanList = (List) adapter.getData();
        for (int i = 0; i < gameListBeanList.size(); i++) {
            GameListBean.TheGameModel gameItem = gameListBeanList.get(i);
            // Only the first row with the same mid is updated.
            if (TextUtils.equals(eventBook.mid, gameItem.getMid())) {
                // Booked maps to "1" and not booked to "0", the same encoding setRefreshing
                // writes.
                gameItem.isBook = eventBook.isBooked ? "1" : "0";
                adapter.notifyItemChanged(i, eventBook.isBooked);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(EventLoginState loginState) {
        // refresh on next resume only when the login state changed
        mNeedRefresh = (loginState.isLoggedIn() != mIsLogin);
        // Stored so the next event is compared against the latest state.
        mIsLogin = loginState.isLoggedIn();
    }
}
