/*
 * Supplies the More tab config and the cache operations as Observables. getMore first emits
 * whatever is cached under the fragment's class name, which also records the cached version. It
 * then requests the server with that version and caches each response under the same name.
 * getCacheSize and cleanCache wrap LocalCacheManager calls, each emitting one value or an error.
 */
package com.tencent.nbagametime.ui.tab.more;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.nba.manager.cache.LocalCacheManager;
import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

public class MoreModel implements MoreContract.Model {
    /**
     * The version sent to the server; it stays "0" until a cached config with data is read.
     */
    private String lastVersion = "0";
    @Override
    public Observable<MoreRes> getMore(final Fragment fragment) {
        // concat subscribes to the network Observable only after the cache one completes, and
        // defer builds it at that moment, so the request uses the version just read from the
        // cache. If the cache read errors, concat ends with that error and no request is made.
        return Observable.concat(getMoreFromCache(fragment), Observable.defer(new Func0<Observable<MoreRes>>() {
            @Override
            public Observable<MoreRes> call() {
                return getMoreFromNetwork(fragment, lastVersion);
            }
        }));
    }

    public Observable<MoreRes> getMoreFromNetwork(final Fragment fragment, final String lastVersion) {
        return Observable.create(new Observable.OnSubscribe<MoreRes>() {
            @Override
            public void call(Subscriber<? super MoreRes> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                String api = Api.buildUrl(String.format("user/more?lastVersion=%s", lastVersion));
                MoreRes moreRes = null;
                Exception e = null;
                try {
                    // Ion's get blocks the subscribing thread until the response is parsed; any
                    // failure is caught and passed on along with the null result.
                    moreRes = Ion.with(fragment.getContext()).load(api).as(MoreRes.class).get();
                } catch (Exception e1) {
                    e = e1;
                }
                // RxUtils.handleApiResult receives both the error and the result and drives the
                // subscriber from them.
                RxUtils.handleApiResult(e, moreRes, subscriber);
            }
        }).doOnNext(new Action1() {
            @Override
            public void call(Object o) {
                cacheMore(fragment, (MoreRes) o);
            }
        });

    }

    static void cacheMore(final Fragment fragment, MoreRes moreRes) {
        RxUtils.saveData(fragment.getClass().getSimpleName(), moreRes);
    }

    public Observable<MoreRes> getMoreFromCache(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<MoreRes>() {
            @Override
            public void call(Subscriber<? super MoreRes> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                try {
                    String cacheName = fragment.getClass().getSimpleName();
                    // When the stored value is null it is still emitted, followed by completion,
                    // so the network step still runs.
                    MoreRes moreRes = (MoreRes) Store.get(cacheName, MoreRes.class).get();
                    if (moreRes != null && moreRes.getData() != null) {
                        lastVersion = moreRes.getData().getVersion();
                    }
                    subscriber.onNext(moreRes);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public Observable<String> getCacheSize(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                try {
                    // Emits the total size from LocalCacheManager as a String, or the failure as
                    // an error.
                    subscriber.onNext(LocalCacheManager.INSTANCE.getTotalCacheSize(fragment.getContext()));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    @Override
    public Observable<Boolean> cleanCache(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                try {
                    // Emits clearAllCache's Boolean result, then completes.
                    subscriber.onNext(LocalCacheManager.INSTANCE.clearAllCache(fragment.getContext()));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
