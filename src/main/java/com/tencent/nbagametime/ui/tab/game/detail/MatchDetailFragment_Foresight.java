/*
 * Shows a match's preview tab: top players, history, a latest-games list and an upcoming-games
 * list. The last two lists each have a left/right switch. onCreate builds a
 * MatchDetailForesightPresenter with no id and keeps the match_id argument, which is passed to
 * every load call. onViewCreated binds and configures the views, then starts the first load, and
 * the presenter drives the screen back through the MatchDetailForesightView methods. Switching a
 * radio option asks the presenter to show the other side's list; the two radio subscriptions are
 * made on first data and released with the view.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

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

public class MatchDetailFragment_Foresight extends MatchDetailFragment implements
        MatchDetailForesightView {

    private MatchDetailForesightPresenter presenter;

    private RecyclerView maxPlayersRecycler;
    private RecyclerView historyRecycler;
    private TextView latestHeaderTextView;
    private RadioGroup latestRadioGroup;
    private RadioButton latestLeftRadio;
    private RadioButton latestRightRadio;
    private RecyclerView latestRecycler;
    private TextView futureHeaderTextView;
    private RecyclerView futureRecycler;
    private RadioGroup futureRadioGroup;
    private RadioButton futureLeftRadio;
    private RadioButton futureRightRadio;

    private View networkErrorView;
    private View emptyView;
    private View progressView;

    private String matchId;

    private Subscription latestSwitchSubscription;
    private Subscription futureSwitchSubscription;

    /**
     * onCreate reads match_id back from these arguments, so instances must come from this method.
     */
    public static MatchDetailFragment_Foresight newInstance(String matchId) {
        MatchDetailFragment_Foresight f = new MatchDetailFragment_Foresight();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets no id; matchId is kept on the fragment and handed to every load call
        // instead.
        presenter = new MatchDetailForesightPresenter(this);
        matchId = getArguments().getString("match_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_detail_foresight;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //bind view
        maxPlayersRecycler = (RecyclerView) view.findViewById(R.id.rv_match_detail_foresight_maxplayers);
        historyRecycler = (RecyclerView) view.findViewById(R.id.rv_match_detail_foresight_history);
        latestHeaderTextView = (TextView) view.findViewById(R.id.tv_match_foresight_latest_header);
        latestRadioGroup = (RadioGroup) view.findViewById(R.id.rg_match_foresight_latest);
        latestLeftRadio = (RadioButton) view.findViewById(R.id.rb_match_foresight_latest_left);
        latestRightRadio = (RadioButton) view.findViewById(R.id.rb_match_foresight_latest_right);
        latestRecycler = (RecyclerView) view.findViewById(R.id.rv_match_detail_foresight_latest);
        futureHeaderTextView = (TextView) view.findViewById(R.id.tv_match_foresight_future_header);
        futureRadioGroup = (RadioGroup) view.findViewById(R.id.rg_match_foresight_future);
        futureLeftRadio = (RadioButton) view.findViewById(R.id.rb_match_foresight_future_left);
        futureRightRadio = (RadioButton) view.findViewById(R.id.rb_match_foresight_future_right);
        futureRecycler = (RecyclerView) view.findViewById(R.id.rv_match_detail_foresight_future);
        emptyView = view.findViewById(R.id.view_data_empty);
        networkErrorView = view.findViewById(R.id.view_network_error);
        progressView = view.findViewById(R.id.progress_view);
        setClickListeners(networkErrorView);
        //init view
        maxPlayersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        maxPlayersRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRecycler.setNestedScrollingEnabled(false);

        latestRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        latestRecycler.setNestedScrollingEnabled(false);

        futureRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        futureRecycler.setNestedScrollingEnabled(false);

        // Starts the first load as soon as the views are bound; later loads come only from the
        // retry paths below.
        presenter.load(matchId);
        isViewCreated = true;
    }

    @Override
    public void onViewClick(View v) {
        if (v == networkErrorView) {
            // Empty and error are cleared before the reload starts.
            hideEmptyAndError();
            presenter.load(matchId);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (isViewCreated && isVisibleToUser) {
            // Retries only while the error or empty view is up, so a loaded preview is not fetched
            // again when the tab becomes visible.
            if (networkErrorView.getVisibility() == View.VISIBLE
                    || emptyView.getVisibility() == View.VISIBLE) {
                presenter.load(matchId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same retry rule, checked on every resume regardless of whether the tab is visible.
        if (networkErrorView.getVisibility() == View.VISIBLE
                || emptyView.getVisibility() == View.VISIBLE) {
            presenter.load(matchId);
        }
    }

    @Override
    public void onDestroyView() {
        // The subscriptions are released and set to null before the view is torn down. On a
        // recreated view, the next setLatestAdapter or setFutureAdapter then subscribes to the new
        // radio groups.
        if (latestSwitchSubscription != null) {
            latestSwitchSubscription.unsubscribe();
            latestSwitchSubscription = null;
        }
        if (futureSwitchSubscription != null) {
            futureSwitchSubscription.unsubscribe();
            futureSwitchSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        hideEmptyAndError();
        progressView.setVisibility(View.VISIBLE);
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
    public void showEmpty() {
        // Shown unconditionally, without checking whether any section is still visible.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Shown unconditionally, like showEmpty, whatever sections are on screen.
        networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlayersAdapter(MatchForesightPlayersAdapter adapter) {
        maxPlayersRecycler.setVisibility(View.VISIBLE);
        // A new adapter is attached; the same instance is only notified to rebind its rows.
        if (maxPlayersRecycler.getAdapter() != adapter) {
            maxPlayersRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideMaxPlayers() {
        // Hidden unconditionally, whatever the presenter set before.
        maxPlayersRecycler.setVisibility(View.GONE);
    }

    @Override
    public void setHistoryAdapter(MatchForesightHistoryAdapter adapter) {
        historyRecycler.setVisibility(View.VISIBLE);
        if (historyRecycler.getAdapter() != adapter) {
            historyRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideHistory() {
        historyRecycler.setVisibility(View.GONE);
    }

    @Override
    public void setLatestAdapter(MatchForesightLatestAdapter adapter, String header,
                                 String leftText, String rightText) {
        // Header, list and radio group are shown together, and hideEmpty hides all three.
        latestHeaderTextView.setVisibility(View.VISIBLE);
        latestRecycler.setVisibility(View.VISIBLE);
        latestRadioGroup.setVisibility(View.VISIBLE);
        latestHeaderTextView.setText(header);
        latestLeftRadio.setText(leftText);
        latestRightRadio.setText(rightText);
        if (latestRecycler.getAdapter() != adapter) {
            latestRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Subscribes on the first latest data only. RxBinding emits the currently checked id right
        // away, so onLatestSwitched also runs for the initial selection.
        if (latestSwitchSubscription == null) {
            latestSwitchSubscription = RxRadioGroup.checkedChanges(latestRadioGroup)
                    .subscribe(this::onLatestSwitched);
        }
    }

    final void onLatestSwitched(Integer checkedId) {
        // -1 (nothing checked) or any other id matches neither branch and is ignored.
        if (checkedId == R.id.rb_match_foresight_latest_left) {
            presenter.showLatestLeft();
        } else if (checkedId == R.id.rb_match_foresight_latest_right) {
            presenter.showLatestRight();
        }
    }

    @Override
    public void hideEmpty() {
        // Hides the whole latest section, the reverse of what setLatestAdapter shows.
        latestHeaderTextView.setVisibility(View.GONE);
        latestRecycler.setVisibility(View.GONE);
        latestRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public boolean hasData() {
        // True only when the latest group's left option is checked; with nothing checked the id is
        // -1 and this returns false.
        return latestRadioGroup.getCheckedRadioButtonId() == R.id.rb_match_foresight_latest_left;
    }

    @Override
    public void setFutureAdapter(MatchForesightFutureAdapter adapter, String header,
                                 String leftText, String rightText) {
        // Header, list and radio group are shown together, and refresh hides all three.
        futureHeaderTextView.setVisibility(View.VISIBLE);
        futureRecycler.setVisibility(View.VISIBLE);
        futureRadioGroup.setVisibility(View.VISIBLE);
        futureHeaderTextView.setText(header);
        futureLeftRadio.setText(leftText);
        futureRightRadio.setText(rightText);
        if (futureRecycler.getAdapter() != adapter) {
            futureRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Same one-time subscription as the latest group, released in onDestroyView.
        if (futureSwitchSubscription == null) {
            futureSwitchSubscription = RxRadioGroup.checkedChanges(futureRadioGroup)
                    .subscribe(this::onFutureSwitched);
        }
    }

    private void onFutureSwitched(Integer checkedId) {
        if (checkedId == R.id.rb_match_foresight_future_left) {
            presenter.showFutureLeft();
        } else if (checkedId == R.id.rb_match_foresight_future_right) {
            presenter.showFutureRight();
        }
    }

    @Override
    public void refresh() {
        // Hides the whole future section, the reverse of what setFutureAdapter shows.
        futureHeaderTextView.setVisibility(View.GONE);
        futureRecycler.setVisibility(View.GONE);
        futureRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public boolean isLoading() {
        // True only when the future group's left option is checked; with nothing checked it
        // returns false.
        return futureRadioGroup.getCheckedRadioButtonId() == R.id.rb_match_foresight_future_left;
    }

    private void hideEmptyAndError() {
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // Always reports the preview value, while the data tab's value depends on the period.
        return MTAConstantPool.MATCH_FORESIGHT;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The page-end mark is sent after the base class has handled the hide.
        AdobeCount.getInstance().trackPageEnd();
    }
}
