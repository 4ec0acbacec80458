/*
 * Shows the pre-match preview page: a players list, a history list, a latest-matches list and a
 * future-matches list, the last two each with a title and two tabs. MatchDetailForesightPresenter
 * is built with only this view, so the match id is kept in a field and passed to every load. The
 * presenter then fills or hides each section through the MatchDetailForesightView callbacks. Tab
 * changes in the latest and future groups reach the presenter through subscriptions made once per
 * view and dropped in onDestroyView. Loads start in onViewCreated, on a retry click, and on resume
 * or on becoming visible while the error or empty view is showing.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.presenter.MatchDetailForesightPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchForesightFutureAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightHistoryAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightLatestAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightPlayersAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailForesightView;

import org.solovyev.android.views.llm.LinearLayoutManager;

import rx.Subscription;

public class FragmentMatchDetailForesight extends MatchDetailFragment
        implements MatchDetailForesightView {
    /**
     * Created in onCreate without a match id, so every load call passes matchId explicitly.
     */
    private MatchDetailForesightPresenter presenter;

    private RecyclerView playersList;
    private RecyclerView historyList;
    private TextView latestTitle;
    private RadioGroup latestTabs;
    private RadioButton latestFirstTab;
    private RadioButton latestSecondTab;
    private RecyclerView latestList;
    private TextView futureTitle;
    private RecyclerView futureList;
    private RadioGroup futureTabs;
    private RadioButton futureFirstTab;
    private RadioButton futureSecondTab;
    private View emptyView3;
    private View errorView;
    private View loadingView;
    /**
     * Read once in onCreate from the "match_id" argument that newInstance stores.
     */
    private String matchId;

    /**
     * Each is null until its set*Adapter call subscribes, and onDestroyView resets it to null so
     * the next view subscribes again.
     */
    private Subscription latestTabsSubscription;
    private Subscription futureTabsSubscription;

    public static FragmentMatchDetailForesight newInstance(String matchId) {
        FragmentMatchDetailForesight fragment = new FragmentMatchDetailForesight();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MatchDetailForesightPresenter(this);
        matchId = getArguments().getString("match_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nba_details_foresight;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playersList = (RecyclerView) view.findViewById(R.id.match_foresight_players_list);
        historyList = (RecyclerView) view.findViewById(R.id.match_foresight_history_list);
        latestTitle = (TextView) view.findViewById(R.id.match_foresight_latest_title);
        latestTabs = (RadioGroup) view.findViewById(R.id.match_foresight_latest_tabs);
        latestFirstTab = (RadioButton) view.findViewById(R.id.match_foresight_latest_first_tab);
        latestSecondTab = (RadioButton) view.findViewById(R.id.match_foresight_latest_second_tab);
        latestList = (RecyclerView) view.findViewById(R.id.match_foresight_latest_list);
        futureTitle = (TextView) view.findViewById(R.id.match_foresight_future_title);
        futureTabs = (RadioGroup) view.findViewById(R.id.match_foresight_future_tabs);
        futureFirstTab = (RadioButton) view.findViewById(R.id.match_foresight_future_first_tab);
        futureSecondTab = (RadioButton) view.findViewById(R.id.match_foresight_future_second_tab);
        futureList = (RecyclerView) view.findViewById(R.id.match_foresight_future_list);
        emptyView3 = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.retry_view);
        loadingView = view.findViewById(R.id.loading_view);

        setClickListeners(errorView);

        // The layout managers are built from the Activity, and nested scrolling is turned off so
        // the lists don't handle nested scrolls themselves.
        playersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        playersList.setNestedScrollingEnabled(false);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.setNestedScrollingEnabled(false);
        latestList.setLayoutManager(new LinearLayoutManager(getActivity()));
        latestList.setNestedScrollingEnabled(false);
        futureList.setLayoutManager(new LinearLayoutManager(getActivity()));
        futureList.setNestedScrollingEnabled(false);

        // Marks the load pending so onUserVisible may retry it while the error or empty view is
        // showing.
        presenter.load(matchId);
        isPendingLoad = true;
    }

    @Override
    public void onViewClick(View v) {
        // Hides the empty and error views before reloading, so they are gone even before the
        // presenter reacts.
        if (v == errorView) {
            hideStateViews();
            presenter.load(matchId);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        // Reloads only when a load is pending, the page is visible to the user, and the error or
        // empty view is showing.
        if (isPendingLoad && isVisibleToUser &&
                (errorView.getVisibility() == View.VISIBLE ||
                        emptyView3.getVisibility() == View.VISIBLE)) {
            presenter.load(matchId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume that finds the error or empty view showing, regardless of
        // isPendingLoad.
        if (errorView.getVisibility() == View.VISIBLE ||
                emptyView3.getVisibility() == View.VISIBLE) {
            presenter.load(matchId);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops tab listeners on RadioGroups that are going away. Nulling the
        // fields lets setLatestAdapter and setFutureAdapter subscribe to the new groups after the
        // view is recreated.
        if (latestTabsSubscription != null) {
            latestTabsSubscription.unsubscribe();
            latestTabsSubscription = null;
        }
        if (futureTabsSubscription != null) {
            futureTabsSubscription.unsubscribe();
            futureTabsSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * empty and fail UI Logic
     */

    @Override
    public void showEmpty() {
        // Ends the superclass progress and hides the loading view; no empty view is shown here.
        dismissProgress();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        hideStateViews();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showForesightLoading() {
        showLoading();
    }

    @Override
    public void showForesightEmpty() {
        showEmpty();
    }

    @Override
    public void showError() {
        // Reveals the empty view, not the error view, whatever sections are visible.
        emptyView3.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Reveals the retry view unconditionally and leaves the loading view as it is.
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Players UI Logic
     */

    @Override
    public void setPlayersAdapter(MatchForesightPlayersAdapter adapter) {
        playersList.setVisibility(View.VISIBLE);

        // Each of the four set*Adapter methods follows this pattern: install a new adapter, or
        // only notify the one already set.
        if (playersList.getAdapter() != adapter) {
            playersList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideMaxPlayers() {
        playersList.setVisibility(View.GONE);
    }

    /**
     * History UI Logic
     */

    @Override
    public void setHistoryAdapter(MatchForesightHistoryAdapter adapter) {
        historyList.setVisibility(View.VISIBLE);

        if (historyList.getAdapter() != adapter) {
            historyList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideHistory() {
        historyList.setVisibility(View.GONE);
    }

    /**
     * Latest Match UI Logic
     */

    @Override
    public void setLatestAdapter(MatchForesightLatestAdapter adapter, String title, String tab1,
                                 String tab2) {
        latestTitle.setVisibility(View.VISIBLE);
        latestList.setVisibility(View.VISIBLE);
        latestTabs.setVisibility(View.VISIBLE);

        latestTitle.setText(title);
        latestFirstTab.setText(tab1);
        latestSecondTab.setText(tab2);

        if (latestList.getAdapter() != adapter) {
            latestList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Subscribes once per view, and each checked-change id goes to onLatestTabChecked.
        if (latestTabsSubscription == null) {
            latestTabsSubscription = RxRadioGroup.checkedChanges(latestTabs).subscribe(this::onLatestTabChecked);
        }
    }

    final void onLatestTabChecked(Integer id) {
        // Any other id, such as -1 when no button is checked, is ignored.
        if (id == R.id.match_foresight_latest_first_tab) {
            presenter.showLatestLeft();
        } else if (id == R.id.match_foresight_latest_second_tab) {
            presenter.showLatestRight();
        }
    }

    @Override
    public void hideEmpty() {
        // Hides the whole latest-matches section: its title, list and tabs.
        latestTitle.setVisibility(View.GONE);
        latestList.setVisibility(View.GONE);
        latestTabs.setVisibility(View.GONE);
    }

    @Override
    public boolean hasData() {
        // True only while the first latest-matches tab is checked.
        return latestTabs.getCheckedRadioButtonId() == R.id.match_foresight_latest_first_tab;
    }

    /**
     * Future Matches UI Logic
     */

    @Override
    public void setFutureAdapter(MatchForesightFutureAdapter adapter, String title, String tab1,
                                 String tab2) {
        futureTitle.setVisibility(View.VISIBLE);
        futureList.setVisibility(View.VISIBLE);
        futureTabs.setVisibility(View.VISIBLE);

        futureTitle.setText(title);
        futureFirstTab.setText(tab1);
        futureSecondTab.setText(tab2);

        if (futureList.getAdapter() != adapter) {
            futureList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (futureTabsSubscription == null) {
            // Subscribes once per view, and each checked-change id goes to onFutureTabChecked.
            futureTabsSubscription = RxRadioGroup.checkedChanges(futureTabs).subscribe(this::onFutureTabChecked);
        }
    }

    private void onFutureTabChecked(Integer id) {
        // Any other id, such as -1 when no button is checked, is ignored.
        if (id == R.id.match_foresight_future_first_tab) {
            presenter.showFutureLeft();
        } else if (id == R.id.match_foresight_future_second_tab) {
            presenter.showFutureRight();
        }
    }

    @Override
    public void refresh() {
        // Hides the whole future-matches section and starts no load.
        futureTitle.setVisibility(View.GONE);
        futureList.setVisibility(View.GONE);
        futureTabs.setVisibility(View.GONE);
    }

    @Override
    public boolean isLoading() {
        // True only while the first future-matches tab is checked; it reads the tab state, not any
        // loading flag.
        return futureTabs.getCheckedRadioButtonId() == R.id.match_foresight_future_first_tab;
    }


    /**
     * Clears both the empty and the error view; used by showLoading and before an explicit retry.
     */
    private void hideStateViews() {
        emptyView3.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // Always the foresight value, independent of the match period.
        return MTAConstantPool.MATCH_FORESIGHT;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        AdobeCount.getInstance().trackMatchDetail();
    }
}
