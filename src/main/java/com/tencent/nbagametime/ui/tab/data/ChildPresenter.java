/*
 * Drives a stats list view. loadStats shows a loading state and renders cached data and then fresh
 * data. refreshStats fetches from the network only when the last recorded save is at least 60
 * minutes old. Both return early when RxUtils.checkNetwork returns true, and both show the empty
 * state for an empty list. Refresh times are kept in Prefs under the fragment class name plus
 * statType and tabType; seasonId is not part of that key.
 */
package com.tencent.nbagametime.ui.tab.data;

import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

import rx.Observable;
import rx.functions.Action1;

public class ChildPresenter extends DataContact.CPresenter {

    public void loadStats(String statType, String tabType, String seasonId) {
        // The network check runs before loading is shown, so an early return leaves the view's
        // loading state untouched.
        if (RxUtils.checkNetwork(view.getFragment().getContext(), view)) return;
        view.showLoading();
        // The model emits the cached list before the network one, so the view can be updated
        // twice, the second time replacing the first.
        rxManager.add(model.loadStats(view.getFragment(), statType, tabType, seasonId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<List<DataRes.Assist>>(view) {
                    @Override
                    public void onSuccess(List<DataRes.Assist> assists) {
                        showStats(assists);
                    }

                    public void showStats(List<DataRes.Assist> data) {
                        if (ListUtil.isEmpty(data)) {
                            ChildPresenter.this.view.showEmpty();
                        } else {
                            ChildPresenter.this.view.showStats(data);
                        }
                    }
                }));
    }

    public void refreshStats(String statType, String tabType, String seasonId) {
        if (RxUtils.checkNetwork(view.getFragment().getContext(), view)) return;
        // Nothing is fetched when the last save is under 60 minutes old, or when no time has been
        // saved yet, since a missing pref defaults to now.
        if (!isCacheExpired(statType, tabType)) return;

        // Network only: the cache read is skipped, no loading state is shown, and a non-empty
        // result records its save time through cacheTransformer.
        rxManager.add(model.fetchStats(view.getFragment(), statType, tabType, seasonId)
                .compose(cacheTransformer(statType, tabType))
                .subscribe(new RxSubscriber<List<DataRes.Assist>>(view){
                    @Override
                    public void onSuccess(List<DataRes.Assist> assists) {
                        showStats(assists);
                    }

                    public void showStats(List<DataRes.Assist> data) {
                        if (ListUtil.isEmpty(data)) {
                            ChildPresenter.this.view.showEmpty();
                        } else {
                            ChildPresenter.this.view.showStats(data);
                        }
                    }
                }));
    }


    private Observable.Transformer<List<DataRes.Assist>, List<DataRes.Assist>> cacheTransformer(String statType, String tabType) {
        return observable -> applyCache(statType, tabType, observable);
    }

    /**
     * Raw types let the list action apply to the generic observable. The schedulers are applied
     * here, not in refreshStats.
     */
    private Observable applyCache(String statType, String tabType, Observable observable) {
        return observable
                .doOnNext((Action1<List>) list -> saveCacheTime(statType, tabType, list))
                .compose(RxSchedulers.applySchedulers());
    }


    private void saveCacheTime(String statType, String tabType, List list) {
        // An empty list keeps the old time, so the next refresh still finds the cache expired.
        if (!ListUtil.isEmpty(list)) {
            Prefs.with(view.getFragment().getContext())
                    .putLong(view.getFragment().getClass().getSimpleName() + statType + tabType, System.currentTimeMillis());
        }
    }

    private boolean isCacheExpired(String statType, String tabType) {
        long now = System.currentTimeMillis();
        long before = Prefs.with(view.getFragment().getContext())
                .getLong(view.getFragment().getClass().getSimpleName() + statType + tabType, now);
        Minutes diff = Minutes.minutesBetween(
                new LocalDateTime(before),
                new LocalDateTime());
        // Example: a save at 10:00 checked at 10:59 gives 59, which is not expired; checked at
        // 11:00 it gives 60, which is expired. minutesBetween counts only whole minutes.
        return diff.getMinutes() >= 60;
    }

}
