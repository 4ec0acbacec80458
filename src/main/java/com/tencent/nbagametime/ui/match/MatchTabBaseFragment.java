/*
 * Base fragment for match schedule tabs. It builds one Items list and its adapter in onCreate,
 * then wires them to the views in onViewCreated, which needs that adapter to exist. Pull-down and
 * pull-up call the presenter's loadMoreMatches with "1" and "0". The presenter answers through the
 * MsView methods, which replace matchItems in place and set the flow layout to its loading, empty,
 * error or content mode. EventBus handlers step between date sections, toggle a booking, and open
 * or return from the calendar; most of them act only while the fragment is visible. A booking
 * keeps the tapped match and position so showMessage can write the answer back and post
 * EventMatchBookUpdating.
 */
package com.tencent.nbagametime.ui.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.impl.ScrollForBackTodayListener;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.MatchScheduleHeader;
import com.tencent.nbagametime.model.event.CalenderDate;
import com.tencent.nbagametime.model.event.EventMatchBook;
import com.tencent.nbagametime.model.event.EventMatchBookUpdating;
import com.tencent.nbagametime.model.event.EventMatchCalendarClick;
import com.tencent.nbagametime.model.event.MatchSchedulePreOrNextClickEvent;
import com.tencent.nbagametime.ui.match.adapter.provider.MatchScheduleViewProvider;
import com.tencent.nbagametime.ui.match.adapter.provider.MatchStickyHeaderViewProvider;
import com.tencent.nbagametime.ui.match.calendar.MatchCalenderActivity;
import com.tencent.nbagametime.ui.match.schedule.MsPresenter;
import com.tencent.nbagametime.ui.match.schedule.MsView;
import com.tencent.nbagametime.ui.widget.FadeInTextView;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MatchTabBaseFragment extends BaseFragment<MsView, MsPresenter> implements MsView {

    @BindView
    public FlowLayout mFlowLayout;
    @BindView
    public FadeInTextView mTvBackTodayUp;
    @BindView
    public FadeInTextView mTvBackTodayDown;
    @BindView
    public RecyclerView mRecyclerView;
    @BindView
    public SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView
    public ImageButton mIvRefreshBtn;
    @BindView
    public RecyclerView mFocusTeamRv;
    public LayoutManager layoutManager;
    /**
     * This is the one list instance the adapter is built on. The callbacks change its contents in
     * place and never assign a new list to it.
     */
    public Items matchItems;
    public BaseRvAdapter adapter;
    public ScrollForBackTodayListener backTodayListener;

    /**
     * Booking context captured by onMatchBooking and read back by showMessage when the presenter
     * answers.
     */
    protected MatchRes.MatchInfo selectedMatch;
    protected String selectedHeader;
    /**
     * Stays -1 until a booking event arrives. While it is negative, showMessage skips the row
     * refresh but still posts the update event.
     */
    protected int bookingPosition = -1;
    protected View bookingView;
    /**
     * Set when the calendar returns a date that is not yet in dateToPosition. reportPageView
     * clears it and loads that date.
     */
    protected boolean pendingDateJump;
    protected String pendingDate;
    /**
     * Static, so every instance passes the same request code to MatchCalenderActivity.
     */
    public static int calendarRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter are made here rather than with the view, so they outlive view
        // re-creation. onViewCreated hands this adapter to the RecyclerView.
        matchItems = new Items();
        adapter = new BaseRvAdapter(matchItems);
        adapter.register(MatchRes.MatchInfo.class, new MatchScheduleViewProvider());
        adapter.register(MatchScheduleHeader.class, new MatchStickyHeaderViewProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged and dispatched diffs show their changes at
        // once.
        mRecyclerView.setItemAnimator(null);
        mSwipeToLoadLayout.setBackgroundColor(ColorUtil.getColor(context, R.color.colorBlueSecondary));
        mRecyclerView.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWindowBackground));

        // Created again for each new view, so it holds this view's buttons, list and layout
        // manager. It shares the presenter's sectionPositions list.
        backTodayListener = new ScrollForBackTodayListener(mTvBackTodayUp, mTvBackTodayDown, mIvRefreshBtn, layoutManager);
        backTodayListener.setSectionPositions(getPresenter().sectionPositions);
        mTvBackTodayUp.setOnClickListener(backTodayListener);
        mTvBackTodayDown.setOnClickListener(backTodayListener);
        mRecyclerView.addOnScrollListener(backTodayListener);

        // The flow layout gets the swipe layout and two callbacks. One reports whether matchItems
        // is empty, the other whether the swipe layout is busy.
        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        mFlowLayout.setContentEmptyListener(() -> isListEmpty());
        mFlowLayout.setChildInSwipingListener(() -> isSwipeIdle());

        mSwipeToLoadLayout.setOnRefreshListener(() -> requestRefresh());
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> requestLoadMore());
        setOnClickListeners(mIvRefreshBtn);
    }

    private boolean isListEmpty() {
        return ListUtil.isEmpty(matchItems);
    }

    /**
     * Returns true while the swipe layout reports that it is not idle.
     */
    private boolean isSwipeIdle() {
        return !mSwipeToLoadLayout.isIdle();
    }

    /**
     * A pull-down refresh passes "1" to loadMoreMatches, while requestLoadMore passes "0".
     */
    private void requestRefresh() {
        getPresenter().loadMoreMatches("1");
    }

    private void requestLoadMore() {
        getPresenter().loadMoreMatches("0");
    }

    /////////////////////////////////////////////// 订阅事件 ///////////////////////////////////////////////////

    // 赛程吸悬header被点击
    @Subscribe
    public void onStickyHeaderLeftOrRightBtnClick(MatchSchedulePreOrNextClickEvent eventModel) {
        // Ignored when not visible, so a tab that is not shown does not move its own list.
        if (!visible) return;
        MatchUtil.scrollToAdjacentMatch(mSwipeToLoadLayout, eventModel, getPresenter(), mRecyclerView, layoutManager, backTodayListener);
    }

    // 比赛预约事件
    @Subscribe
    public void onMatchBooking(EventMatchBook event) {
        if (!visible) return;
        // These fields are captured before the login check, so they are set even when that check
        // returns early.
        bookingPosition = event.position;
        selectedMatch = event.info;
        selectedHeader = event.info.header;
        bookingView = event.targetView;
        // When requireLogin returns false, nothing is sent to the presenter.
        if (!LoginManager.getInstance(context).requireLogin(context)) {
            return;
        }
        // 没有预约
        if (TextUtils.equals(event.info.isBook, "0")) {
            // The request asks for the opposite of the current isBook. Any value other than "0" or
            // "1" sends no request at all.
            getPresenter().bookMatch(event.info.mid, "1");
        }
        // 已经预约
        else if (TextUtils.equals(event.info.isBook, "1")) {
            getPresenter().bookMatch(event.info.mid, "0");
        }
    }

    // 我的球队外层预约更新事件
    @Subscribe
    public void onMyTeamBookItemUpdate(EventMatchBookUpdating event) {
        // Unlike the other handlers, this one runs only while not visible. The visible fragment
        // has already updated its own row in showMessage before posting this event.
        if (visible) return;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 日历进入选择日期
    @Subscribe
    public void onCalenderItemClick(EventMatchCalendarClick event) {
        if (!visible) return;
        // Opens the calendar at the clicked date and passes the presenter's teamIds.
        MatchCalenderActivity.start(context, event.date, "", getPresenter().teamIds, "1", calendarRequestCode);
    }

    // 日历返回，滑动到对应的日期
    @Subscribe
    public void onCalendarSelectedBack(CalenderDate event) {
        // Checks isHidden rather than visible, so a fragment that is shown but not flagged visible
        // still records the date.
        if (!isHidden()) {
            if (!StrUtil.isEmpty(event.date)) {
                // dateToPosition maps each loaded date to its list index, so a known date scrolls
                // at once.
                Integer position = getPresenter().dateToPosition.get(event.date);
                if (position != null) {
                    MatchUtil.scrollToMatch(mRecyclerView, backTodayListener, position);
                } else {
                    // A date that is not loaded yet is kept. A visible fragment loads it right
                    // away; any other fragment leaves pendingDateJump set to true.
                    this.pendingDateJump = true;
                    this.pendingDate = event.date;
                    if (visible) {
                        reportPageView();
                    }
                }
            }
        }
    }

    protected void reportPageView() {
        // Clears pendingDateJump, then asks the presenter to load the matches for pendingDate.
        pendingDateJump = false;
        getPresenter().loadMatchesByDate(null, pendingDate);
    }

    /**
     * Read by the tabs on reselection: true restarts the score polling with a fetch of the latest
     * matches (MsPresenter.updateMatches), false resumes it.
     */
    protected boolean mFullUpdate;

    @Override
    protected MsPresenter createPresenter() {
        return new MsPresenter();
    }

    /** The tabs' reload from the start, asked for by the refresh button. */
    protected void onRefresh() {
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Only the refresh button triggers onRefresh; every other click goes to the base handler
        // alone.
        if (view == mIvRefreshBtn) {
            onRefresh();
        }
    }

    /** The empty state, shown when a load ends with no matches. */
    public void showEmptyState() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
    }

    @Override
    public void showLoading() {
        // The loading view appears only for an empty list. A refresh over matches already on
        // screen keeps them visible and relies on the swipe indicator instead.
        if (ListUtil.isEmpty(matchItems)) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Stops whichever swipe indicator is running. An empty result then falls through to
        // showEmptyState.
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        if (ListUtil.isEmpty(matchItems)) {
            showEmptyState();
        }
    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        // An error replaces the screen only when nothing is shown; otherwise the old matches stay
        // in place.
        if (ListUtil.isEmpty(matchItems)) {
            mFlowLayout.setMode(FlowLayout.MODE_ERROR, true);
        }
    }

    /**
     * The presenter hands the whole built list each time: the first load (tabIndex "2", which also
     * moves to the anchor day and starts the score polling) or one page more before ("1") or after.
     */
    @Override
    public void showTeamItems(List<FocusTeamRes.FocusTeam> focusTeams, Items items, boolean isNeedRequestFocus, String tabIndex, boolean isLoginStateChange) {
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        // The contents are swapped in place because the adapter holds this exact Items object from
        // onCreate. Assigning a new list would leave the adapter on the old one.
        matchItems.clear();
        matchItems.addAll(items);
        adapter.notifyDataSetChanged();
        // For "2", the list jumps to the presenter's firstTimePosition and hands matchItems to
        // startAutoRefresh. A firstTimePosition of -1 makes scrollToMatch do nothing.
        if (TextUtils.equals(tabIndex, "2")) {
            MatchUtil.scrollToMatch(mRecyclerView, backTodayListener, getPresenter().firstTimePosition);
            getPresenter().startAutoRefresh(matchItems);
        }
    }

    /** The end of a page load: isHasFocus is true when the page was empty. */
    @Override
    public void showStatus(boolean isHasFocus, String tabIndex) {
        // Only stops the indicators; the list and the flow layout mode stay as they were.
        mSwipeToLoadLayout.stopRefreshAndLoadMore();
    }

    @Override
    public void showDiffResult(DiffUtil.DiffResult diffResult, boolean isLoadMore) {
        if (diffResult != null) {
            // dispatchUpdatesTo only sends notify calls, so matchItems must already hold the new
            // contents when this runs. A null result is ignored.
            diffResult.dispatchUpdatesTo(adapter);
        }
    }

    /** The booking answer: the new isBook value ("1" booked, "0" cancelled), or null when it failed. */
    @Override
    public void showMessage(String message) {
        if (message != null && selectedMatch != null) {
            // The answer is written onto the captured match object, so the row at bookingPosition
            // redraws with it. For example, a message of "1" shows the match as booked.
            selectedMatch.isBook = message;
            if (bookingPosition >= 0) {
                adapter.notifyItemChanged(bookingPosition);
            }
            // Posted even when bookingPosition is -1. Fragments that are not visible receive it in
            // onMyTeamBookItemUpdate and redraw their whole list.
            EventBus.getDefault().post(new EventMatchBookUpdating());
        }
    }
}
