/*
 * Shows a match's data page: a scores table, an on-court players table switched by two tabs, a
 * max-players list and a team-stats list, all inside one NestedScrollView.
 * MatchDetailDataPresenter drives the page through the MatchDetailDataView callbacks. For each
 * section it installs or refreshes an adapter or hides the section, and it toggles the loading,
 * empty and retry views. Loads start in onViewCreated, on a retry click, and from onResume or
 * onUserVisible while the retry or empty view is showing. A "key_refresh" event or a period change
 * loads silently instead. The error and hide decisions read which sections are currently visible,
 * so their result depends on which set and hide calls came before.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.presenter.MatchDetailDataPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchDataMaxPlayersAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataOnCourtAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataScoresAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataStatsAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailDataView;
import com.tencent.nbagametime.ui.views.MatchDetailView.MatchPeriod;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

import org.solovyev.android.views.llm.LinearLayoutManager;

import rx.Subscription;

public class FragmentMatchDetailData extends MatchDetailFragment implements MatchDetailDataView {
    /**
     * Created in onCreate with the match id from the arguments, not in onViewCreated, so the same
     * presenter serves a recreated view.
     */
    private MatchDetailDataPresenter presenter;

    private View retryView;
    private TextView scoresTitle;
    TableFixHeaders scoresTable;
    private TextView onCourtTitle;
    private RadioGroup onCourtTabs;
    private RadioButton onCourtFirstTab;
    private RadioButton onCourtSecondTab;
    private TableFixHeaders onCourtTable;
    private RecyclerView maxPlayersList;
    private RecyclerView statsList;
    private View emptyView2;
    private NestedScrollView scrollView;
    private View loadingView;
    /**
     * Null means no tab subscription exists yet for the current view, which lets setOnCourtAdapter
     * subscribe exactly once per view.
     */
    private Subscription onCourtTabsSubscription;

    /**
     * Stores the id under "match_id" in the arguments bundle, which onCreate reads back; the
     * arguments survive fragment recreation where constructor parameters would not.
     */
    public static FragmentMatchDetailData newInstance(String matchId) {
        FragmentMatchDetailData fragment = new FragmentMatchDetailData();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MatchDetailDataPresenter(this,
                getArguments().getString("match_id"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nba_details_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        retryView = view.findViewById(R.id.retry_view);
        emptyView2 = view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading_view);
        scrollView = (NestedScrollView) view.findViewById(R.id.match_data_root);

        setClickListeners(retryView);

        scoresTitle = (TextView) view.findViewById(R.id.match_data_scores_title);
        scoresTable = (TableFixHeaders) view.findViewById(R.id.match_data_scores_table);
        onCourtTitle = (TextView) view.findViewById(R.id.match_data_court_title);
        onCourtTabs = (RadioGroup) view.findViewById(R.id.match_data_court_tabs);
        // The old subscription belongs to the RadioGroup of a previous view. Dropping it and
        // nulling the field lets setOnCourtAdapter subscribe to the new group instead of leaving a
        // listener on a detached one.
        if (onCourtTabsSubscription != null) {
            onCourtTabsSubscription.unsubscribe();
            onCourtTabsSubscription = null;
        }
        onCourtFirstTab = (RadioButton) view.findViewById(R.id.match_data_court_first_tab);
        onCourtSecondTab = (RadioButton) view.findViewById(R.id.match_data_court_second_tab);
        onCourtTable = (TableFixHeaders) view.findViewById(R.id.match_data_court_table);
        maxPlayersList = (RecyclerView) view.findViewById(R.id.match_data_max_players_list);
        // This LinearLayoutManager takes the RecyclerView itself. With nested scrolling turned
        // off, the lists don't scroll on their own and the outer NestedScrollView scrolls the
        // page.
        maxPlayersList.setLayoutManager(new LinearLayoutManager(maxPlayersList));
        maxPlayersList.setNestedScrollingEnabled(false);
        statsList = (RecyclerView) view.findViewById(R.id.match_data_stats_list);
        statsList.setLayoutManager(new LinearLayoutManager(statsList));
        statsList.setNestedScrollingEnabled(false);

        // Marks a load as pending so onUserVisible may retry it while the retry or empty view is
        // showing.
        isPendingLoad = true;
        presenter.refresh();
    }

    @Override
    public void onViewClick(View v) {
        // Only the retry view is registered for clicks, and only it triggers a reload.
        if (v == retryView) {
            presenter.refresh();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        // Reloads only when a load is pending, the page is visible to the user, and the last
        // attempt left the retry or empty view on screen; a page already showing data is not
        // reloaded.
        if (isPendingLoad && isVisibleToUser &&
                (retryView.getVisibility() == View.VISIBLE ||
                        emptyView2.getVisibility() == View.VISIBLE)) {
            presenter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike onUserVisible, this ignores isPendingLoad and user visibility and reloads on
        // every resume that finds the retry or empty view showing.
        if (retryView.getVisibility() == View.VISIBLE ||
                emptyView2.getVisibility() == View.VISIBLE) {
            presenter.refresh();
        }
    }

    @Override
    public void onEvent(Object type) {
        // Only the "key_refresh" event is handled, through the same path as a period change; other
        // event types are ignored.
        if (type.toString().equals("key_refresh")) {
            onMatchPeriodChanged();
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // Reports the live value only while the period is ONGOING; a null period reports the plain
        // value.
        return getMatchPeriod() == MatchPeriod.ONGOING ? MTAConstantPool.MATCH_DATA_LIVE : MTAConstantPool.MATCH_DATA;
    }

    @Override
    public void onMatchPeriodChanged() {
        presenter.loadSilently();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onCourtTabsSubscription != null) {
            onCourtTabsSubscription.unsubscribe();
        }
    }

    /**
     * empty and fail UI Logic
     **/

    private void hideErrorAndEmpty() {
        emptyView2.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        hideErrorAndEmpty();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Shows the retry view only when all four content sections are GONE. If any section
        // already shows data, that content stays on screen without a retry prompt.
        if (scoresTable.getVisibility() == View.GONE &&
                onCourtTable.getVisibility() == View.GONE &&
                statsList.getVisibility() == View.GONE &&
                maxPlayersList.getVisibility() == View.GONE) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataLoading() {
        showLoading();
    }

    @Override
    public void hideDataLoading() {
        hideLoading();
    }

    @Override
    public void showDataEmpty() {
        showEmpty();
    }

    @Override
    public void showDataError() {
        showError();
    }

    @Override
    public void showError() {
        // Same all-GONE test as hideLoading, but this one reveals the empty view rather than the
        // retry view.
        if (scoresTable.getVisibility() == View.GONE &&
                onCourtTable.getVisibility() == View.GONE &&
                statsList.getVisibility() == View.GONE &&
                maxPlayersList.getVisibility() == View.GONE) {
            emptyView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Match Scores UI Logic
     **/

    @Override
    public void setScoresAdapter(MatchDataScoresAdapter adapter, String title) {
        scoresTitle.setVisibility(View.VISIBLE);
        scoresTable.setVisibility(View.VISIBLE);

        this.scoresTitle.setText(title);
        // The period is passed before the table is set or notified, so the adapter renders with
        // the current period.
        adapter.setPeriod(getMatchPeriod());

        // A new adapter is installed and its column widths are set after the next layout. The same
        // adapter is only notified, and its column widths are not recalculated.
        if (scoresTable.getAdapter() != adapter) {
            scoresTable.setAdapter(adapter);
            // adjust the columns once the table has been laid out
            scoresTable.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it one-shot; otherwise updateColumnWidth
                    // would run on every later layout of the table. The adapter is read from the
                    // table at call time, so it is whichever adapter was installed last.
                    scoresTable.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ((MatchDataScoresAdapter) scoresTable.getAdapter()).updateColumnWidth(scoresTable);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideScores() {
        // Outside an ongoing match, or with no period, the section is always hidden. During an
        // ongoing match it is hidden only when there is nothing to show (no adapter or zero
        // columns), so a filled table stays on screen.
        if (getMatchPeriod() == null || getMatchPeriod() != MatchPeriod.ONGOING) {
            scoresTitle.setVisibility(View.GONE);
            scoresTable.setVisibility(View.GONE);
        } else {
            if (scoresTable.getAdapter() == null || scoresTable.getAdapter().getColumnCount() == 0) {
                scoresTitle.setVisibility(View.GONE);
                scoresTable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Players UI Logic
     **/

    @Override
    public void setOnCourtAdapter(MatchDataOnCourtAdapter adapter, String title, String tab1,
                                  String tab2) {
        onCourtTitle.setVisibility(View.VISIBLE);
        onCourtTable.setVisibility(View.VISIBLE);
        onCourtTabs.setVisibility(View.VISIBLE);

        onCourtTitle.setText(title);
        onCourtFirstTab.setText(tab1);
        onCourtSecondTab.setText(tab2);

        // A new adapter rebinds the table; the same adapter is only notified of changes.
        if (onCourtTable.getAdapter() != adapter) {
            onCourtTable.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Subscribes once per view, since onViewCreated clears the field for a recreated view.
        // Each checked-change id goes to onCourtTabChecked.
        if (onCourtTabsSubscription == null) {
            onCourtTabsSubscription = RxRadioGroup.checkedChanges(onCourtTabs).subscribe(this::onCourtTabChecked);
        }
    }

    private void onCourtTabChecked(Integer id) {
        // Any other id, such as -1 when no button is checked, is ignored.
        if (id == R.id.match_data_court_first_tab) {
            presenter.showLeftPlayers();
        } else if (id == R.id.match_data_court_second_tab) {
            presenter.showRightPlayers();
        }
    }

    @Override
    public void hideOnCourt() {
        onCourtTitle.setVisibility(View.GONE);
        onCourtTable.setVisibility(View.GONE);
        onCourtTabs.setVisibility(View.GONE);
    }

    @Override
    public boolean hasData() {
        // True only while the first on-court tab is checked; any other selection or none gives
        // false.
        return onCourtTabs.getCheckedRadioButtonId() == R.id.match_data_court_first_tab;
    }

    /**
     * Team Stats UI Logic
     **/

    @Override
    public void setStatsAdapter(MatchDataStatsAdapter adapter) {
        statsList.setVisibility(View.VISIBLE);

        // Only a newly installed adapter triggers the scroll to top. The scroll is posted so it
        // runs later on the UI thread rather than during the adapter swap.
        if (statsList.getAdapter() != adapter) {
            statsList.setAdapter(adapter);
            scrollView.post(() -> scrollToTop());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void hideStats() {
        // Same rule as hideScores, with an item count of zero as the "nothing to show" test.
        if (getMatchPeriod() == null || getMatchPeriod() != MatchPeriod.ONGOING) {
            statsList.setVisibility(View.GONE);
        } else {
            if (statsList.getAdapter() == null || statsList.getAdapter().getItemCount() == 0) {
                statsList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Max Players UI Logic
     **/

    @Override
    public void setMaxPlayersAdapter(MatchDataMaxPlayersAdapter adapter) {
        maxPlayersList.setVisibility(View.VISIBLE);

        if (maxPlayersList.getAdapter() != adapter) {
            maxPlayersList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideMaxPlayers() {
        // Same rule as hideStats, applied to the max-players list.
        if (getMatchPeriod() == null || getMatchPeriod() != MatchPeriod.ONGOING) {
            maxPlayersList.setVisibility(View.GONE);
        } else {
            if (maxPlayersList.getAdapter() == null ||
                    maxPlayersList.getAdapter().getItemCount() == 0) {
                maxPlayersList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // On every page show, this also records a match-detail view through AdobeCount, in
        // addition to what the superclass records.
        AdobeCount.getInstance().trackMatchDetail();
    }
}
