/*
 * Loads stat rank lists for DataView and records when each non-empty load happened, so a later
 * refresh can be skipped until the data is an hour old. loadData shows loading and requests
 * through the model's loadStatsRank. loadDataIfStale calls fetchStatsRemote only when isStale says
 * the stored time is old enough. Both save the fetch time on an IO thread before switching to the
 * main thread, and both share one CompositeSubscription released by unsubscribe.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.DataModel;
import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.ui.views.DataView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DataPresenter {
    DataView view;
    private CompositeSubscription subscriptions;
    private DataModel model;

    public DataPresenter(DataView view) {
        this.view = view;
        model = new DataModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }

    public void loadData(String requestUrl, String dataKey, String statType) {
        // The request starts only when RxUtils.checkNetwork returns false; otherwise nothing
        // happens here, including showLoading.
        if (!RxUtils.checkNetwork(view.getFragment().getContext(), view)){
            view.showLoading();
            // Switching to Schedulers.io before doOnNext keeps the Prefs write off the main
            // thread; the second observeOn hands items back to the main thread before the view is
            // touched.
            subscriptions.add(
                    model.loadStatsRank(view.getFragment(), requestUrl, dataKey, statType)
                            .observeOn(Schedulers.io())
                            .doOnNext(data -> saveFetchTimeOnLoad(requestUrl, dataKey, data))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<DataRes.Assist>>() {

                                @Override
                                public void onCompleted() {
                                    view.showEmpty();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    RxUtils.handleErrorCompact(e, view);
                                }

                                @Override
                                public void onNext(List<DataRes.Assist> obj) {
                                    showAssists(obj);
                                }

                                public void showAssists(List<DataRes.Assist> assistList) {
                                    // An empty list, as judged by ListUtil.isEmpty, is reported
                                    // with showError instead of being shown.
                                    if (ListUtil.isEmpty(assistList)) {
                                        view.showError();
                                    } else {
                                        view.showAssists(assistList);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * The Prefs key is the fragment's simple class name followed by requestUrl and dataKey; for
     * example class F, url "u" and key "k" give "Fuk", and isStale reads the same key. Empty
     * results leave the stored time unchanged, so they do not reset staleness.
     */
    private void saveFetchTimeOnLoad(String requestUrl, String dataKey, List<DataRes.Assist> data) {
        if (!ListUtil.isEmpty(data)) {
            Prefs.getInstance(view.getFragment().getContext()).putLong(view.getFragment().getClass().getSimpleName() + requestUrl + dataKey,
                    System.currentTimeMillis());
        }
    }

    public void loadDataIfStale(String requestUrl, String dataKey, String statType) {
        // No loading state is shown for this background refresh. The network check runs first, and
        // isStale is evaluated only if that check returns false.
        if (!RxUtils.checkNetwork(view.getFragment().getContext(), view) && isStale(requestUrl,dataKey)) {
            subscriptions.add(
                    model.fetchStatsRemote(view.getFragment(), requestUrl, dataKey, statType)
                            .observeOn(Schedulers.io())
                            .doOnNext(data -> saveFetchTime(requestUrl, dataKey, data))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<DataRes.Assist>>() {

                                @Override
                                public void onCompleted() {
                                    view.showEmpty();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    RxUtils.handleErrorCompact(e, view);
                                }

                                @Override
                                public void onNext(List<DataRes.Assist> obj) {
                                    showAssists(obj);
                                }

                                public void showAssists(List<DataRes.Assist> assistList) {
                                    if (ListUtil.isEmpty(assistList)) {
                                        view.showError();
                                    } else {
                                        view.showAssists(assistList);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Uses the same key and rule as saveFetchTimeOnLoad, so both load paths share one timestamp
     * per fragment class, url and key.
     */
    private void saveFetchTime(String requestUrl, String dataKey, List<DataRes.Assist> data) {
        if (!ListUtil.isEmpty(data)) {
            Prefs.getInstance(view.getFragment().getContext()).putLong(view.getFragment().getClass().getSimpleName() + requestUrl + dataKey,
                    System.currentTimeMillis());
        }
    }

    // True when the last stored fetch time for this key is at least 60 minutes old
    private boolean isStale(String requestUrl, String dataKey) {
        long now = System.currentTimeMillis();
        // When no time was stored, the default is now, which gives 0 minutes and false, so a key
        // never saved by a non-empty load is never stale.
        long lastUpdated = Prefs.getInstance(view.getFragment().getContext()).getLong(view.getFragment().getClass().getSimpleName() + requestUrl + dataKey, now);
        LocalDateTime localDateTime_last = new LocalDateTime(lastUpdated);
        LocalDateTime localDateTime_now = new LocalDateTime();
        // minutesBetween counts whole minutes between the two local times, so 59 minutes 59
        // seconds gives 59 and still returns false.
        Minutes minutes = Minutes.minutesBetween(localDateTime_last, localDateTime_now);
        long min = (long) minutes.getMinutes();
        return min >= 60;
    }
}
