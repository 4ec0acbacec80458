/*
 * Connects a CalendarView to the calendar-match model. It shows a loading state, subscribes to the
 * network or cached stream, and delivers results on the Android main thread. Every subscription it
 * starts is added to one CompositeSubscription, and each result is labelled with year and month
 * joined together.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.util.Log;

import com.tencent.nbagametime.model.beans.CalendarMatchBeans;
import com.tencent.nbagametime.ui.views.CalendarView;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NewTeamCalendarmatchPresenter {

  private NewTeamCalendarMatchModel model;
  private CalendarView view;
  /**
   * Holds every subscription this presenter starts. The constructor replaces it with whatever
   * RxUtils.ensureCompositeSubscription returns.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  public NewTeamCalendarmatchPresenter(CalendarView view) {
    this.view = view;
    this.model = new NewTeamCalendarMatchModel();
    this.subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  public void loadMatches(final String teamId, final String year, final String month,
                          final String needNum) {
    // Loading is shown before the request starts and hidden only from onCompleted. The error path
    // is left to RxUtils.handleError.
    view.showLoading();
    subscriptions.add(
        model.fetchCalendarMatches(view.getContext(), teamId, year, month, needNum)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CalendarMatchBeans>() {
              @Override public void onNext(CalendarMatchBeans matchBeans) {
                // The label is year and month concatenated with no separator, so "A" and "B" give
                // "AB".
                view.showMatches(matchBeans, year + month);
              }

              @Override public void onCompleted() {
                view.hideLoading();
              }

              @Override public void onError(Throwable e) {
                RxUtils.handleError(e, view);
              }
            })
    );
  }

  public void loadCachedMatches(final String teamId, final String year, final String month,
                                final String needNum) {
    // Unlike loadMatches, this path touches no loading state and only logs errors instead of
    // passing them to the view.
    subscriptions.add(
        model.loadCachedMatches(teamId, year, month, needNum)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (Action1<CalendarMatchBeans>) beans -> showMatches(year, month, beans),
                throwable -> Log.e("Rx", "loadCachedMatches onError: ", throwable)
            )
    );
  }

  final void showMatches(String year, String month, CalendarMatchBeans beans) {
    // The model's cache stream emits whatever the store returns without checking it, so a null is
    // dropped here.
    if (beans != null) {
      view.showMatches(beans, year + month);
    }
  }
}
