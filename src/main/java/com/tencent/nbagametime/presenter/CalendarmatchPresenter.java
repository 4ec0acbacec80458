/*
 * Loads a match calendar for CalendarView in two ways: loadMatches shows progress and queries
 * CalendarMatchModel with full error feedback, while fetchMatches reads the cached variant
 * quietly. Both deliver on the main thread and give the view a key built as end + query alongside
 * the result. Both add their subscription to one CompositeSubscription.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.R;

import android.util.Log;

import com.tencent.nbagametime.model.CalendarMatchModel;
import com.tencent.nbagametime.model.beans.CalendarMatchBeans;
import com.tencent.nbagametime.ui.views.CalendarView;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CalendarmatchPresenter {
    private CompositeSubscription subscriptions = new CompositeSubscription();
    CalendarView view;
    private CalendarMatchModel model;

    public CalendarmatchPresenter(CalendarView view) {
        this.view = view;
        model = new CalendarMatchModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    /**
     * end and query are final because the anonymous subscriber captures them to build the key; for
     * example end "x" and query "y" give "xy".
     */
    public void loadMatches(String start,final String end,final String query) {
        view.showProgress();
        subscriptions.add(model.getMatchCalendar(view.getContext(), start,end,query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CalendarMatchBeans>() {
                    @Override
                    public void onNext(CalendarMatchBeans obj) {
                        Log.d("Rx", "onNext: ");
                        showMatches(obj);
                    }

                    @Override
                    public void onCompleted() {
                        Log.d("Rx", "onCompleted: ");
                        // Completion only shows the empty view; hideProgress is called only from
                        // the error path.
                        view.showEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmptyView();
                        // A cancelled request only logs, skipping both the toast and hideProgress.
                        // Any other error picks a toast by type before hiding progress:
                        // UnknownHostException gives no_net_work, TimeoutException gives
                        // request_timeout, and anything else gives load_failed.
                        if (e instanceof CancellationException) {
                            Log.e("Rx", "onError: request is canceled");
                        } else {
                            if (e instanceof UnknownHostException) {
                                Toastor.showShort(R.string.no_net_work);
                            } else if (e instanceof TimeoutException) {
                                Toastor.showShort(R.string.request_timeout);
                            } else {
                                Toastor.showShort(R.string.load_failed);
                            }
                            view.hideProgress();
                            e.printStackTrace();
                        }
                    }

                    public void showMatches(CalendarMatchBeans result){
                        view.showMatches(result,end+query);
                    }
                }));
    }


    /**
     * No progress is shown here, null results are skipped, and errors are only logged, so a null
     * result or a failure leaves the view unchanged.
     */
    public void fetchMatches(String start,final String end,final String query) {
        subscriptions.add(model.getMatchCalendarCached(start, end, query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CalendarMatchBeans>() {
                    @Override
                    public void call(CalendarMatchBeans calendarMatchBeans) {
                        if (calendarMatchBeans != null) {
                            view.showMatches(calendarMatchBeans,end+query);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("Rx", "fetchMatches onError: ", throwable);
                    }
                }));
    }

}
