/*
 * Loads a match's team statistics and shows or hides the top and bottom team sections. loadStats
 * is the initial load, which drives the loading indicator, and refreshStats reloads without it.
 * DetailStatsSubscriber shows each valid team, hides each invalid one, and shows the empty view
 * when neither is valid.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.MatchDetailStatsModel;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.ui.views.MatchDetailStatsView;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MatchDetailStatsPresenter {

  MatchDetailStatsView view;
  private String matchId;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  public MatchDetailStatsPresenter(MatchDetailStatsView view, String matchId) {
    this.view = view;
    this.matchId = matchId;
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  public void loadStats() {
    requestStats(true);
  }

  public void refreshStats() {
    requestStats(false);
  }

  private void requestStats(final boolean isInitialLoading) {
    // doOnTerminate runs when the source completes or fails, before the subscriber's onCompleted
    // or onError.
    Subscription subscription = MatchDetailStatsModel.load(view.getContext(), matchId)
        .doOnTerminate(() -> onLoadingDone(isInitialLoading))
        .subscribe(new DetailStatsSubscriber(isInitialLoading));
    subscriptions.add(subscription);
  }

  final void onLoadingDone(boolean isInitialLoading) {
    if (isInitialLoading) {
      view.showStatsLoading();
    }
  }

  private class DetailStatsSubscriber extends Subscriber<MDCountBean> {
    private boolean isInitialLoading;

    public DetailStatsSubscriber(boolean isInitialLoading) {
      super();
      this.isInitialLoading = isInitialLoading;
    }

    @Override public void onNext(MDCountBean statsBean) {
      handleStats(statsBean);
    }

    @Override public void onCompleted() {
      // The loading indicator is hidden only for the initial load, since a refresh never shows it.
      if (isInitialLoading) {
        view.hideStatsLoading();
      }
    }

    @Override public void onError(Throwable e) {
      if (isInitialLoading) {
        view.hideStatsLoading();
      }
      // The error view is shown for refreshes as well as initial loads.
      view.showError();
    }

    public void handleStats(MDCountBean statsBean) {
      // The flags record whether either side was shown, so the empty view appears only when both
      // teams are invalid.
      boolean teamTopLoaded = false;
      boolean teamBottomLoaded = false;
      if (statsBean.isTeamTopValid()) {
        teamTopLoaded = true;
        view.showHomeTeam(statsBean.getTeamTop());
      } else {
        view.hideHomeTeam();
      }

      if (statsBean.isTeamBottomValid()) {
        teamBottomLoaded = true;
        view.showAwayTeam(statsBean.getTeamBottom());
      } else {
        view.hideAwayTeam();
      }

      if (!teamBottomLoaded && !teamTopLoaded) {
        view.showEmpty();
      }
    }
  }
}
