/*
 * Shows a match's data tab, which has a score table, an on-court table with a left/right switch, a
 * top-players list and a stats list. A MatchDetailDataPresenter fills them; onCreate builds it
 * from the match_id argument. onViewCreated binds the views and starts the first refresh. The
 * presenter then calls back through the MatchDetailDataView methods to show or hide each section
 * and the loading, empty and error states. A refresh is retried on resume, on becoming visible and
 * on tapping the error view, but only while the error or empty view is showing.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

import org.greenrobot.eventbus.Subscribe;
import org.solovyev.android.views.llm.LinearLayoutManager;

import rx.Subscription;

public class MatchDetailFragment_Data extends MatchDetailFragment implements MatchDetailDataView {

    private MatchDetailDataPresenter presenter;

    private View networkErrorView;
    private View emptyView;
    private View progressView;
    private NestedScrollView scrollView;

    private TableFixHeaders scoreTable;
    private TextView scoreTextView;

    private TextView onCourtTextView;
    private RadioGroup onCourtRadioGroup;
    private RadioButton onCourtLeftRadio;
    private RadioButton onCourtRightRadio;
    private TableFixHeaders onCourtTable;
    private Subscription onCourtSubscription;

    private RecyclerView maxPlayersRecycler;

    private RecyclerView statsRecycler;

    /**
     * onCreate reads the match_id key back from these arguments, so instances must be made through
     * this method for the presenter to get an id.
     */
    public static MatchDetailFragment_Data newInstance(String matchId) {
        MatchDetailFragment_Data f = new MatchDetailFragment_Data();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refresh and loadSilently take no id, so the id passed here is the one every later reload
        // uses.
        presenter = new MatchDetailDataPresenter(this, getArguments().getString("match_id"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_detail_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //bind view
        networkErrorView = view.findViewById(R.id.view_network_error);
        emptyView = view.findViewById(R.id.view_data_empty);
        progressView = view.findViewById(R.id.progress_view);
        scrollView = (NestedScrollView) view.findViewById(R.id.nsv_match_detail_data);
        setClickListeners(networkErrorView);
        scoreTextView = (TextView) view.findViewById(R.id.tv_match_data_score);
        scoreTable = (TableFixHeaders) view.findViewById(R.id.table_headers_match_data_score);
        onCourtTextView = (TextView) view.findViewById(R.id.tv_match_data_oncourt);
        onCourtRadioGroup = (RadioGroup) view.findViewById(R.id.rg_match_data_oncourt);
        onCourtLeftRadio = (RadioButton) view.findViewById(R.id.rb_match_data_oncourt_left);
        onCourtRightRadio = (RadioButton) view.findViewById(R.id.rb_match_data_oncourt_right);
        onCourtTable = (TableFixHeaders) view.findViewById(R.id.table_headers_match_data_on_court);
        maxPlayersRecycler = (RecyclerView) view.findViewById(R.id.rv_match_data_maxplayers);
        // Nested scrolling is turned off on both lists so that they move with the outer
        // NestedScrollView instead of scrolling on their own.
        maxPlayersRecycler.setLayoutManager(new LinearLayoutManager(maxPlayersRecycler));
        maxPlayersRecycler.setNestedScrollingEnabled(false);
        statsRecycler = (RecyclerView) view.findViewById(R.id.rv_match_data_stats);
        statsRecycler.setLayoutManager(new LinearLayoutManager(statsRecycler));
        statsRecycler.setNestedScrollingEnabled(false);
        // The flag is set before the first refresh, and onUserVisible checks it before touching
        // any bound view.
        isViewCreated = true;
        presenter.refresh();
    }

    @Override
    public void onViewClick(View v) {
        // Only a click on the error view starts a retry; any other clicked view is ignored.
        if (v == networkErrorView) {
            presenter.refresh();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads only when the error or empty view is visible, so a tab that already shows data
        // is not fetched again each time it becomes visible.
        if (isViewCreated && isVisibleToUser) {
            if (networkErrorView.getVisibility() == View.VISIBLE
                    || emptyView.getVisibility() == View.VISIBLE) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same retry rule as onUserVisible, but without the visibility flags, so it also runs when
        // the fragment resumes while it is not the visible tab.
        if (networkErrorView.getVisibility() == View.VISIBLE
                || emptyView.getVisibility() == View.VISIBLE) {
            presenter.refresh();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // TextUtils.equals returns false for a null event, so only the exact key_refresh string
        // triggers a silent reload through onPeriodChanged.
        if (TextUtils.equals(event, "key_refresh")) {
            onPeriodChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The radio-group subscription is created lazily in setOnCourtAdapter, so it is still null
        // if on-court data never arrived.
        if (onCourtSubscription != null) {
            onCourtSubscription.unsubscribe();
        }
    }

    private void hideEmptyAndError() {
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Empty and error views are cleared first so that the progress view never shows on top of
        // them.
        hideEmptyAndError();
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // The error view appears only when all four sections are GONE, so a failed reload leaves
        // previously shown data on screen instead of covering it.
        if (scoreTable.getVisibility() == View.GONE
                && onCourtTable.getVisibility() == View.GONE
                && statsRecycler.getVisibility() == View.GONE
                && maxPlayersRecycler.getVisibility() == View.GONE) {
            networkErrorView.setVisibility(View.VISIBLE);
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
    public void showEmpty() {
        // Same rule as showError: the empty view appears only when no section is visible.
        if (scoreTable.getVisibility() == View.GONE
                && onCourtTable.getVisibility() == View.GONE
                && statsRecycler.getVisibility() == View.GONE
                && maxPlayersRecycler.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setScoresAdapter(final MatchDataScoresAdapter adapter, String title) {
        scoreTextView.setVisibility(View.VISIBLE);
        scoreTable.setVisibility(View.VISIBLE);
        scoreTextView.setText(title);
        // The period is pushed to the adapter on every call, including when the same adapter is
        // only notified.
        adapter.setPeriod(getPeriod());
        // A new adapter instance is attached and measured once. The same instance is only
        // notified, so its column widths are not recomputed.
        if (scoreTable.getAdapter() != adapter) {
            scoreTable.setAdapter(adapter);
            scoreTable.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so updateColumnWidth runs once per newly
                            // set adapter, after the table has been laid out. Later layout passes
                            // do not call it again.
                            scoreTable.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            ((MatchDataScoresAdapter) scoreTable.getAdapter()).updateColumnWidth(scoreTable);
                        }
                    });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideScores() {
        // For any period other than ONGOING, including null, the score section is always hidden.
        // During ONGOING it is hidden only when no adapter is attached or the table has zero rows,
        // so a live game keeps its last scores visible.
        if (getPeriod() == null || getPeriod() != MatchDetailView.MatchPeriod.ONGOING) {
            scoreTextView.setVisibility(View.GONE);
            scoreTable.setVisibility(View.GONE);
        } else {
            if (scoreTable.getAdapter() == null
                    || scoreTable.getAdapter().getRowCount() == 0) {
                scoreTextView.setVisibility(View.GONE);
                scoreTable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnCourtAdapter(MatchDataOnCourtAdapter adapter,
                            String title, String leftText, String rightText) {
        onCourtTextView.setVisibility(View.VISIBLE);
        onCourtTable.setVisibility(View.VISIBLE);
        onCourtRadioGroup.setVisibility(View.VISIBLE);
        onCourtTextView.setText(title);
        onCourtLeftRadio.setText(leftText);
        onCourtRightRadio.setText(rightText);
        if (onCourtTable.getAdapter() != adapter) {
            onCourtTable.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Subscribes only once and releases the subscription in onDestroy. RxBinding emits the
        // currently checked id on subscribe, so onOnCourtSwitched also runs at once for the
        // current selection.
        if (onCourtSubscription == null) {
            onCourtSubscription = RxRadioGroup.checkedChanges(onCourtRadioGroup)
                    .subscribe(this::onOnCourtSwitched);
        }
    }

    private void onOnCourtSwitched(Integer checkedId) {
        // When nothing is checked the id is -1, which matches neither branch and is ignored.
        if (checkedId == R.id.rb_match_data_oncourt_left) {
            presenter.showLeftPlayers();
        } else if (checkedId == R.id.rb_match_data_oncourt_right) {
            presenter.showRightPlayers();
        }
    }

    @Override
    public void hideOnCourt() {
        onCourtTextView.setVisibility(View.GONE);
        onCourtTable.setVisibility(View.GONE);
        onCourtRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public boolean hasData() {
        // True only when the left on-court option is checked; with no selection the group reports
        // -1 and this returns false.
        return onCourtRadioGroup.getCheckedRadioButtonId() == R.id.rb_match_data_oncourt_left;
    }

    @Override
    public void setStatsAdapter(MatchDataStatsAdapter adapter) {
        statsRecycler.setVisibility(View.VISIBLE);
        if (statsRecycler.getAdapter() != adapter) {
            statsRecycler.setAdapter(adapter);
            // The scroll is posted instead of called directly, so it runs after the current
            // message that attached the new stats list has finished and the page starts at the
            // top.
            scrollView.post(this::scrollToTop);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void hideStats() {
        // Same ONGOING rule as hideScores, here using the adapter's item count.
        if (getPeriod() == null || getPeriod() != MatchDetailView.MatchPeriod.ONGOING) {
            statsRecycler.setVisibility(View.GONE);
        } else {
            if (statsRecycler.getAdapter() == null
                    || statsRecycler.getAdapter().getItemCount() == 0) {
                statsRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMaxPlayersAdapter(MatchDataMaxPlayersAdapter adapter) {
        maxPlayersRecycler.setVisibility(View.VISIBLE);
        if (maxPlayersRecycler.getAdapter() != adapter) {
            maxPlayersRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideMaxPlayers() {
        // Same ONGOING rule as hideStats.
        if (getPeriod() == null || getPeriod() != MatchDetailView.MatchPeriod.ONGOING) {
            maxPlayersRecycler.setVisibility(View.GONE);
        } else {
            if (maxPlayersRecycler.getAdapter() == null
                    || maxPlayersRecycler.getAdapter().getItemCount() == 0) {
                maxPlayersRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // Any period other than ONGOING, including null, reports the non-live data value.
        return getPeriod() == MatchDetailView.MatchPeriod.ONGOING ? MTAConstantPool.MATCH_DATA_LIVE : MTAConstantPool.MATCH_DATA;
    }

    @Override
    public void onPeriodChanged() {
        // Period changes and the key_refresh event both end here and use the presenter's silent
        // load instead of refresh.
        presenter.loadSilently();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The page-end mark is sent after the base class has handled the hide.
        AdobeCount.getInstance().trackPageEnd();
    }
}
