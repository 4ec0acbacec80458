/*
 * Supplies the stats-rank tabs as one RxJava stream: the locally stored copy is emitted first,
 * then a copy fetched over HTTP with Ion. Each network result is written back under the "DataTabs"
 * key in a doOnNext step. The cache loader reads that same key, so the next subscription starts
 * from the latest fetched tabs. When the store has nothing or the read throws, a newly built
 * placeholder stands in, so the cached half still emits an item and completes.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.DataStatsRankTabs;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataStatsRankTabsModel {
    // Combines the cached tabs with the tabs loaded from the network.
    public Observable<DataStatsRankTabs> loadTabs(final Fragment fragment) {
        // concat subscribes to the network source only after the cached source completes, so
        // subscribers get the stored or placeholder tabs first and the fetched tabs second. The
        // cached source's onErrorReturn matters here: an error from it would end the stream before
        // the fetch starts.
        return Observable.concat(
                loadCachedTabs(),
                loadTabsFromNet(fragment)
        );
    }

    private Observable<DataStatsRankTabs> loadTabsFromNet(final Fragment fragment) {

        return Observable.create(new Observable.OnSubscribe<DataStatsRankTabs>() {
            @Override
            public void call(Subscriber<? super DataStatsRankTabs> subscriber) {
                // The request starts only for a live subscriber, and every new subscription issues
                // its own request.
                if (!subscriber.isUnsubscribed()){
                    Ion.with(fragment.getContext())
                            .load(Api.getUrl("player/statsRankTabs"))
                            .as(DataStatsRankTabs.class)
                            .setCallback(new FutureCallback<DataStatsRankTabs>() {
                                @Override
                                public void onCompleted(Exception e, DataStatsRankTabs result) {
                                    RxUtils.handleApiResult(e, result, subscriber);
                                    Log.d("DataStatsRankTabsModel", "call: load res from net");
                                }
                            });
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<DataStatsRankTabs>() {
                    @Override
                    public void call(DataStatsRankTabs tabs) {
                        // doOnNext runs before the item goes downstream, so each fetched result
                        // overwrites the stored tabs before subscribers receive it.
                        saveTabs(tabs);
                    }
                });
    }

    static void saveTabs(DataStatsRankTabs tabs) {
        RxUtils.saveData("DataTabs", tabs);
    }

    private Observable<DataStatsRankTabs> loadCachedTabs() {

        return Observable.create(
                new Observable.OnSubscribe<DataStatsRankTabs>() {
                    @Override
                    public void call(Subscriber<? super DataStatsRankTabs> subscriber) {
                        if (!subscriber.isUnsubscribed()){
                            try {
                                DataStatsRankTabs tabs = Store.get("DataTabs", DataStatsRankTabs.class).get();
                                // A null from the store is replaced by the placeholder, so this
                                // source never passes null downstream.
                                subscriber.onNext(tabs != null ? tabs : defaultTabs());
                                subscriber.onCompleted();

                            }catch (Exception e){
                                // onErrorReturn below turns this error into the placeholder, so
                                // the caller does not receive it.
                                subscriber.onError(e);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                )
                .onErrorReturn(new Func1<Throwable, DataStatsRankTabs>() {
                    @Override
                    public DataStatsRankTabs call(Throwable throwable) {
                        return defaultTabs();
                    }
                })
                .map(new Func1<DataStatsRankTabs, DataStatsRankTabs>() {
                    @Override
                    public DataStatsRankTabs call(DataStatsRankTabs t) {
                        return t;
                    }
                })
                .subscribeOn(Schedulers.io());

    }

    final DataStatsRankTabs defaultTabs() {
        // Each call builds a new instance marked with source "cache", used both for a missing
        // entry and for a failed read.
        DataStatsRankTabs ret = new DataStatsRankTabs();
        ret.source = "cache";
        return ret;
    }
}
