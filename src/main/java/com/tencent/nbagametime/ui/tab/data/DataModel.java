/*
 * Supplies the data-page tabs as an Observable that first emits any cached copy and then the
 * network result. The network result is written back under the same cache key. Observable.concat
 * subscribes to the network source only after the cache source completes.
 */
package com.tencent.nbagametime.ui.tab.data;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.DataStatsRankTabs;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;

public class DataModel implements DataContact.Model {

    @Override
    public Observable<DataStatsRankTabs> loadTabs(Fragment fragment) {
        return Observable.concat(loadTabsFromCache(), fetchFromNetwork(fragment));
    }

    public Observable<DataStatsRankTabs> fetchFromNetwork(Fragment fragment) {
        return Observable.create((Observable.OnSubscribe<DataStatsRankTabs>) subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                DataStatsRankTabs tabs = null;
                Exception exception = null;

                try {
                    String url = Api.getUrl("player/statsRankTabs");
                    // Ion's get() blocks until the response is parsed, so this runs on whatever
                    // thread the subscription is scheduled on. Any failure is held and passed to
                    // RxUtils.handleApiResult together with the result.
                    tabs = Ion.with(fragment.getContext()).load(url).as(DataStatsRankTabs.class).get();
                } catch (Exception e) {
                    exception = e;
                }
                RxUtils.handleApiResult(exception, tabs, subscriber);
            }
        }).doOnNext(DataModel::saveTabsToCache);
    }

    static void saveTabsToCache(DataStatsRankTabs tabs) {
        RxUtils.saveData("DataTabs",tabs);
    }



    public Observable<DataStatsRankTabs> loadTabsFromCache() {
        return Observable.create((Observable.OnSubscribe<DataStatsRankTabs>) subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                try {
                    subscriber.onNext(Store.get("DataTabs", DataStatsRankTabs.class).get());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).onErrorReturn(DataModel::emptyTabsOnError)
        .filter(DataModel::isTabsValid);
    }

    private static DataStatsRankTabs emptyTabsOnError(Throwable error) {
        return null;
    }

    static Boolean isTabsValid(DataStatsRankTabs tabs) {
        return tabs != null && tabs.data != null;
    }

}
