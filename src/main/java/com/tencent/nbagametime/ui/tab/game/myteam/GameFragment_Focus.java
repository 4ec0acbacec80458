/*
 * Shows the schedule of the user's followed teams as a pull-to-refresh list. The first row is a
 * header holding the teams, followed by match entries grouped into date sections. showTeams resets
 * the presenter's query to today and calls loadMatches. showMatches then either replaces the list
 * or inserts rows after the header, records the first and last loaded dates, and starts live
 * polling, whose results showNewMatches merges into today's rows. EventBus events drive the rest:
 * team edits wait for the parent screen to become active, calendar picks scroll or reload, and
 * bookings run one at a time with the result broadcast.
 */
package com.tencent.nbagametime.ui.tab.game.myteam;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CalenderDate;
import com.tencent.nbagametime.model.beans.EventBook;
import com.tencent.nbagametime.model.beans.EventMatchBookChange;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.MatchParentStateEvent;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.model.beans.MyTeamDateClickEvent;
import com.tencent.nbagametime.ui.activity.CalendarActivity;
import com.tencent.nbagametime.ui.adapter.MyFocusMatchDataAdapter;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class GameFragment_Focus extends BaseFragment<GameFocusPresenter,GameFocusModel> implements GameFocusContract.View {

    @BindView(R.id.iv_add_focus)
    ImageView mAddFocusTeamBtn;
    @BindView(R.id.ll_no_focus_team)
    LinearLayout mNoFocusTeamLayout;
    @BindView(R.id.rv_focus_team)
    PtrRecyclerView mFocusTeamRv;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    @BindView(R.id.iv_nodata_half)
    ImageView mNoDataHalfView;
    @BindView(R.id.iv_error_half)
    ImageView mErrorHalfView;
    /**
     * Created in onCreate, before any view exists, so lifecycle and event callbacks can test it
     * for null before the list is shown.
     */
    private MyFocusMatchDataAdapter adapter;
    /**
     * Single toast reused for the no-future-data message; cancelled when the fragment stops or the
     * parent screen stops.
     */
    private Toast toast;
    /**
     * Copy of the teams last applied by showTeams; passed to the team editor and reused for
     * calendar reloads.
     */
    private ArrayList<FocusTeam> focusTeams;
    /**
     * Mirrors the parent screen's state from MatchParentStateEvent; login events only act while it
     * is true.
     */
    private boolean parentActive;
    /**
     * Set when an edited team list differs from the shown one; the list waits in pendingFocusTeams
     * until the parent becomes active and showTeams applies it.
     */
    private boolean focusTeamsChanged;
    /**
     * Booked state of the match at click time; the request sends the opposite and the success
     * callback stores the opposite.
     */
    private boolean pendingBook;
    /**
     * True while a booking request is in flight: further clicks are ignored, and showLoading and
     * hideLoading show and clear the progress view for it.
     */
    private boolean booking;
    private List<FocusTeam> pendingFocusTeams = new ArrayList<>();
    /**
     * Adapter match-list index of the match being booked; -1 until the first booking click.
     */
    private int bookPosition = -1;
    /**
     * True during a calendar reload: showMatches then drops every non-header row before adding
     * results and scrolls to the first match.
     */
    private boolean dateJumping = false;

    @Override
    public Context getHostContext() {
        return mContext;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static GameFragment_Focus newInstance() {
        Bundle args = new Bundle();

        GameFragment_Focus fragment = new GameFragment_Focus();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MyFocusMatchDataAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_focus;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListeners(mAddFocusTeamBtn,mNoDataView,mNetErrorView,mNoDataHalfView,mErrorHalfView);
        mFocusTeamRv.setLayoutManager(new LayoutManager(mContext));
        mFocusTeamRv.setAdapter(adapter);
        ((RecyclerView) mFocusTeamRv.getRefreshableView()).setItemAnimator(null);
        // Pull down calls loadForward and pull up calls loadBackward; showMatches hands the
        // presenter the first and last loaded dates as forward and backward dates.
        mFocusTeamRv.setMode(PullToRefreshBase.Mode.BOTH);
        mFocusTeamRv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadForward();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadBackward();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is attempted on every resume; initData decides whether anything needs fetching.
        initData();
    }



    @Override
    protected void initData() {
        // Fetches only when the page is visible, resumed and the list is still empty, so returning
        // to a filled list does not reload it; a logged-out user gets the no-focus-team layout
        // instead.
        if (isVisibleToUser && isResumed()) {
            if (adapter != null && adapter.isEmpty()) {
                if (LoginManager.getInstance(mContext).isNbaLogin()) {
                    mNoFocusTeamLayout.setVisibility(View.GONE);
                    mFocusTeamRv.setVisibility(View.VISIBLE);
                    mPresenter.refreshMatches();
                } else {
                    mNoFocusTeamLayout.setVisibility(View.VISIBLE);
                    mFocusTeamRv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        // The add button goes through requireLogin first; the editor receives the teams last shown
        // by showTeams, which is null before any have been shown.
        if (v == mAddFocusTeamBtn) {
            if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
                EditFocusTeamActivity.start(mContext, focusTeams);
            }
        } else if (v == mNoDataView || v == mNetErrorView) {
            mPresenter.refreshMatches();
        } else if (v == mNoDataHalfView || v == mErrorHalfView) {
            mPresenter.loadMatches();
        }
    }

    @Override
    public void hideLoading() {
        // Clears the progress view only for a booking request; list loads clear it in showMatches,
        // showError and showEmpty.
        if (booking) {
            mProgressView.setVisibility(View.GONE);
            booking = false;
        }
    }

    @Override
    public void showLoading() {
        // An item count of at most one means nothing or only the header is shown, so the full
        // progress view replaces every state view. With matches present it stays hidden unless a
        // date jump or booking is running.
        if (adapter.getItemCount() <= 1) {
            mProgressView.setVisibility(View.VISIBLE);
            mNoFocusTeamLayout.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataHalfView.setVisibility(View.GONE);
            mErrorHalfView.setVisibility(View.GONE);
        }
        if (dateJumping) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        if (booking) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // An empty adapter (no header yet) shows the full-screen error. Header-only shows the half
        // error image below the header and disables pulling, so a retry goes through tapping the
        // image. With matches loaded, only the refresh indicator and progress view are cleared.
        if (adapter.isEmpty()) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            mFocusTeamRv.setVisibility(View.GONE);
            mNoDataHalfView.setVisibility(View.GONE);
            mErrorHalfView.setVisibility(View.GONE);
        } else if (adapter.getItemCount() <= 1) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.VISIBLE);
            mNoDataHalfView.setVisibility(View.GONE);
            mErrorHalfView.setVisibility(View.VISIBLE);
            mFocusTeamRv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        mFocusTeamRv.onRefreshComplete();
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // With no rows at all, the no-focus-team layout is shown. With only the header, the list
        // stays visible, pulling is limited to the start direction, and a toast shows
        // msg_no_future_data.
        if (adapter.isEmpty()) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.GONE);
            mNoDataHalfView.setVisibility(View.GONE);
            mErrorHalfView.setVisibility(View.GONE);
            mNoFocusTeamLayout.setVisibility(View.VISIBLE);
        } else if (adapter.getItemCount() <= 1) {
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.VISIBLE);
            mErrorHalfView.setVisibility(View.GONE);
            mNoFocusTeamLayout.setVisibility(View.GONE);
            mFocusTeamRv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            showNoFutureDataToast();
        }
        mProgressView.setVisibility(View.GONE);
        mFocusTeamRv.onRefreshComplete();
    }

    private void showNoFutureDataToast() {
        // The toast is built once and reused, so repeated empty results re-show the same toast
        // instead of stacking new ones.
        if (toast == null) {
            toast = Toastor.getShortToast(R.string.msg_no_future_data);
        }
        toast.show();
    }

    @Override
    public void onStop() {
        // Stopping cancels the toast and live polling; polling is restarted by showMatches,
        // onHiddenChanged or a parent-active event.
        if (toast != null) {
            toast.cancel();
        }
        if (mPresenter != null) {
            mPresenter.stopFocusPolling();
        }
        super.onStop();
    }

    @Override
    public void showTeams(List<FocusTeam> teams) {
        // An empty team list shows the no-focus-team layout and ends any running refresh.
        if (ListUtil.isEmpty(teams)) {
            mProgressView.setVisibility(View.GONE);
            mNoFocusTeamLayout .setVisibility(View.VISIBLE);
            mFocusTeamRv.setVisibility(View.GONE);
            mFocusTeamRv.onRefreshComplete();
        } else {
            mNoFocusTeamLayout.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            // The list is rebuilt with a single header entry whose matchDate is the sentinel
            // "header"; showMatches keeps rows by that value and treats index 0 as the header.
            adapter.clear();
            MyFocusMatchRes.MatchInfo header = new MyFocusMatchRes.MatchInfo();
            header.matchDate = "header";
            header.focusTeams = teams;
            adapter.add(header);
            adapter.buildSections();
            adapter.notifyDataSetChanged();
            // A private copy of the teams is kept and the pending-change flag cleared, since these
            // teams are now the shown ones.
            focusTeams = new ArrayList<>();
            focusTeams.addAll(teams);
            focusTeamsChanged = false;
            ((GameFocusPresenter) mPresenter).setTeamIds(teams);
            // Resets the query to dateNum "20", flag "0" and today's date, so showMatches replaces
            // rather than inserts the results.
            mPresenter.setDateNum( "20");
            mPresenter.setFlag("0");
            mPresenter.setDate(DateUtil.formatNow("yyyy-MM-dd"));
            mPresenter.loadMatches();
        }
    }

    @Override
    public void showMatches(List<MyFocusMatchRes.MatchInfo> matchList) {
        mProgressView.setVisibility(View.GONE);
        mFocusTeamRv.onRefreshComplete();
        mFocusTeamRv.setMode(PullToRefreshBase.Mode.BOTH);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataHalfView.setVisibility(View.GONE);
        mErrorHalfView.setVisibility(View.GONE);

        // A calendar jump discards every row except the header before the new results are added.
        if (dateJumping) {
            Iterator<MyFocusMatchRes.MatchInfo> iterator = adapter.getItems().iterator();
            while (iterator.hasNext()) {
                if (!TextUtils.equals(iterator.next().matchDate, "header")) {
                    iterator.remove();
                }
            }
        }
        // Flag "0" replaces all matches; any other flag inserts the new ones at index 1, just
        // after the header.
        if (TextUtils.equals(mPresenter.getFlag(), "0")) {
            adapter.setMatches(matchList);
        } else {
            adapter.insertMatches(1, matchList);
        }
        // Index 1 is the first match after the header and the last index is the final match; their
        // dates become the forward and backward dates. With only the header, both fall back to
        // today.
        if (adapter.getItems().size() > 1) {
            mPresenter.setForwardDate(adapter.getItems().get(1).matchDate);
            mPresenter.setBackwardDate(adapter.getItems().get(adapter.getItems().size() - 1).matchDate);
        } else {
            mPresenter.setForwardDate(DateUtil.formatNow("yyyy-MM-dd"));
            mPresenter.setBackwardDate(DateUtil.formatNow("yyyy-MM-dd"));
        }
        // oldItemCount is read after the matches are set but before buildSections, so the
        // difference is the count change made by buildSections. For an insert it sets the rebound
        // range and the scroll target; e.g. a difference of 4 rebinds rows 1 to 4 and scrolls to
        // position 4.
        int oldItemCount = adapter.getItemCount();
        adapter.buildSections();
        int adapterCountChanged = adapter.getItemCount() - oldItemCount;
        if (TextUtils.equals(mPresenter.getFlag(), "0")) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeChanged(1, adapterCountChanged);
            ((RecyclerView) mFocusTeamRv.getRefreshableView()).scrollToPosition(adapterCountChanged);
        }
        if (dateJumping) {
            // The scroll is posted so it runs after the list lays out the new rows; it lands on
            // the first match, or on the header when there are no matches.
            mFocusTeamRv.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getItemCount() > 1) {
                        ((RecyclerView) mFocusTeamRv.getRefreshableView()).scrollToPosition(1);
                    } else {
                        ((RecyclerView) mFocusTeamRv.getRefreshableView()).scrollToPosition(0);
                    }
                }
            });
        }
        // The jump state ends here, and polling starts only while the fragment is not hidden.
        dateJumping = false;
        if (!isHidden()) {
            mPresenter.startFocusPolling();
        }
    }

    @Override
    public void showNewMatches(List<MyFocusMatchRes.MatchInfo> matchInfoList) {
        // Merges polled results into today's rows. Each item dated today is replaced by the head
        // of matchInfoList when that head has the same date; otherwise the head is inserted before
        // it. The head is then removed from the caller's list. An insert shifts the current item
        // to the next index, where the loop meets it again.
        if (adapter != null) {
            List<MyFocusMatchRes.MatchInfo> data = adapter.getItems();
            for (int i = 0; i < data.size(); i++) {
                MyFocusMatchRes.MatchInfo myDataItem = data.get(i);
                if (myDataItem != null && TextUtils.equals(myDataItem.getMatchDate(), DateUtil.formatNow("yyyy-MM-dd"))) {//遍历 当前日期下赛程
                    if (ListUtil.isEmpty(matchInfoList)) {
                        break;
                    }
                    MyFocusMatchRes.MatchInfo pollingItemItem = matchInfoList.get(0);
                    if (pollingItemItem != null) {
                        if (TextUtils.equals(pollingItemItem.matchDate, myDataItem.getMatchDate())) {//时间相同 更新数据
                            adapter.getItems().set(i, pollingItemItem);
                        } else {//增量更新
                            adapter.getItems().add(i, pollingItemItem);
                        }
                        matchInfoList.remove(0);
                    }

                }

            }
            // Sections are rebuilt and the whole list rebound once after the walk, since inserts
            // shift positions.
            adapter.buildSections();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Polling follows visibility: hiding stops it and showing starts it again.
        if (mPresenter != null) {
            if (hidden) {
                mPresenter.stopFocusPolling();
            } else {
                mPresenter.startFocusPolling();
            }
        }
    }

    @Subscribe
    public void onFocusTeamChange(List<FocusTeam> teams) {
        // Teams with an empty id are removed from the posted list itself before the comparison.
        Iterator<FocusTeam> iterator = teams.iterator();
        while (iterator.hasNext()) {
            FocusTeam team = iterator.next();
            if (TextUtils.isEmpty(team.getTeamId())) {
                iterator.remove();
            }
        }
        if (ListUtil.isEmpty(teams)) {
            mFocusTeamRv.setVisibility(View.GONE);
            mNoFocusTeamLayout.setVisibility(View.VISIBLE);
            if (focusTeams != null) {
                focusTeams.clear();
            }
        } else {
            mFocusTeamRv.setVisibility(View.VISIBLE);
            mNoFocusTeamLayout.setVisibility(View.GONE);
            // A change is only recorded, not applied. When there are no matches, or the teams
            // differ from the focusTeams of the first match-list entry, they are saved in
            // pendingFocusTeams for onParentLifeStateChange to pass to showTeams.
            if (ListUtil.isEmpty(adapter.getMatchList()) || !teams.equals(adapter.getMatchList().get(0).focusTeams)) {
                pendingFocusTeams.clear();
                pendingFocusTeams.addAll(teams);
                focusTeamsChanged = true;
            } else {
                focusTeamsChanged = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventLoginState loginState) {
        // Acts only while the parent is active and this page is shown: login refreshes the
        // matches, logout shows the no-focus-team layout.
        if (parentActive && !isHidden()) {
            if (loginState.isLoggedIn()) {
                if (mPresenter != null) {
                    mPresenter.refreshMatches();
                }
            } else if (!loginState.isLoggedIn()) {
                mNoFocusTeamLayout.setVisibility(View.VISIBLE);
                mFocusTeamRv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onCalendarIconClick(MyTeamDateClickEvent clickEvent) {
        // Opens the calendar at the clicked date with the presenter's team ids; the chosen date
        // comes back as a CalenderDate event.
        CalendarActivity.start(mContext, clickEvent.date, mContext.getString(R.string.msg_team_schedule), mPresenter.getTeamIds(), "1");
    }

    @Subscribe
    public void onCalenderChooseBack(CalenderDate date) {
        if (!TextUtils.isEmpty(date.date)) {
            // A date already loaded is scrolled to directly. Otherwise the list reloads with
            // dateNum "20" and flag "0" from the day before the chosen date, with dateJumping set
            // so showMatches clears old rows and scrolls to the first match.
            int position = adapter.findSectionPosition(date.date);
            if (position != -1) {
                ((RecyclerView) mFocusTeamRv.getRefreshableView()).scrollToPosition(position);
            } else {
                dateJumping = true;
                ((GameFocusPresenter) mPresenter).setTeamIds(focusTeams);
                mPresenter.setDateNum( "20");
                mPresenter.setFlag("0");
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                // Parses the chosen yyyy-MM-dd date with Joda-Time, moves it back one day and
                // formats it again.
                DateTime dateTime = DateTime.parse(date.date, formatter).plusDays(-1);
                mPresenter.setDate(dateTime.toString(formatter));
                mPresenter.loadMatches();
            }
        }
    }

    @Subscribe
    public void onParentLifeStateChange(MatchParentStateEvent event) {
        // isStop false means the parent is active.
        parentActive = !event.isStop;
        if (toast != null && !parentActive) {
            toast.cancel();
        }
        if (mFocusTeamRv != null) {
            mFocusTeamRv.onRefreshComplete();
        }
        // When the parent is active and this page is shown, a logged-out user sees the
        // no-focus-team layout with the list cleared. A logged-in user gets a full refresh if
        // nothing is loaded, otherwise any pending team edit goes through showTeams; polling then
        // starts. Every other case stops polling.
        if (!isHidden() && parentActive) {
            if (!LoginManager.getInstance(mContext).isNbaLogin()) {
                mNoFocusTeamLayout.setVisibility(View.VISIBLE);
                mFocusTeamRv.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.clear();
                }
            } else if (adapter != null && mPresenter != null) {

                if (adapter.isEmpty()) {
                    mPresenter.refreshMatches();
                } else if (focusTeamsChanged) {
                    showTeams(pendingFocusTeams);
                }
                mPresenter.startFocusPolling();
            }
        } else if (mPresenter != null) {
            mPresenter.stopFocusPolling();
        }

    }

    @Subscribe
    public void onMatchBookClick(EventBook eventBook) {
        // Ignored when hidden, without match info, or while another booking runs; requireLogin
        // gates the request.
        if (!isVisible()) {
            return;
        }
        if (eventBook.info == null) {
            return;
        }
        if (booking) {
            return;
        }
        if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
            pendingBook = eventBook.isBook;
            bookPosition = eventBook.position;
            // The request asks for the opposite of the clicked state: a booked match (isBook true)
            // sends "0", an unbooked one sends "1".
            String bookValue = pendingBook ? "0" : "1";
            booking = true;
            mPresenter.bookMatch(eventBook.info.getMid(), bookValue);
        }
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Booking success callback: flips isBook at bookPosition to the new state, then broadcasts
        // an EventMatchBookChange. E.g. a match clicked while booked becomes "0" and is rebound
        // with payload false.
        MyFocusMatchRes.MatchInfo info = adapter.getMatchList().get(bookPosition);
        if (pendingBook) {
            adapter.getMatchList().get(bookPosition).isBook = "0";
        } else {
            adapter.getMatchList().get(bookPosition).isBook = "1";
        }
        booking = false;
        adapter.notifyItemChanged(bookPosition, !pendingBook);
        EventBus.getDefault().post(new EventMatchBookChange(info.getMid(), !pendingBook));
    }

    @Subscribe
    public void onMatchBookChange(EventMatchBookChange event) {
        // Only a hidden instance applies the change here: it copies the new state onto the first
        // match with the same mid and rebinds that row. The visible one updated its row in
        // showLoading(boolean) before posting.
        if (isVisible()) {
            return;
        }
        List<MyFocusMatchRes.MatchInfo> matchInfoList = adapter.getMatchList();
        for (int i = 0; i < matchInfoList.size(); i++) {
            MyFocusMatchRes.MatchInfo info = matchInfoList.get(i);
            if (TextUtils.equals(event.mid, info.getMid())) {
                info.isBook = event.isBooked ? "1" : "0";
                adapter.notifyItemChanged(i, event.isBooked);
                break;
            }
        }
    }


}
