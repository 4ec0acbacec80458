/*
 * Loads the "more" page data cache-first. The stored response for a fragment is emitted, then a
 * network request sends the cached version, and the network result is saved back under the same
 * key. The shared lastVersion field carries the version from the cache read to the request, so
 * both must run on the same instance and in that order. The class also reports and clears the
 * local cache through LocalCacheManager. Each Observable does its work on an io thread and only
 * once subscribed.
 */
package com.tencent.nbagametime.model;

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
import rx.schedulers.Schedulers;

public class MoreModel {
    /**
     * Starts at "0", which is sent when no cached data has been read; each cache read that finds
     * data overwrites it.
     */
    String lastVersion = "0";

    public MoreModel() {
    }

    /**
     * concat subscribes to the network source only after the cache Observable completes, so an
     * error from the cache read ends the stream and no request is made.
     */
    public Observable<MoreRes> getMoreData(final Fragment fragment) {
        // lastVersion is read when the network source is subscribed, after the cache observable
        // has run, so a version found in the cache is sent by this call.
        return Observable.concat(
                getMoreFromCache(fragment),
                Observable.defer(() -> getMoreFromNet(fragment, lastVersion)));
    }

    /**
     * The lastVersion parameter, not the field, goes into the URL. Each emitted result is saved
     * through doOnNext before the subscriber receives it.
     */
    public Observable<MoreRes> getMoreFromNet(final Fragment fragment, String lastVersion) {
      return Observable.create(new Observable.OnSubscribe<MoreRes>() {
          @Override
          public void call(Subscriber<? super MoreRes> subscriber) {
              if (subscriber.isUnsubscribed()) {
                  return;
              }
              String url = Api.getUrl(String.format("user/more?lastVersion=%s", lastVersion));
              Ion.with(fragment.getContext()).load(url).as(MoreRes.class).setCallback((e, res) -> {
                  handleMoreResult(subscriber, e, res);
              });
          }
      }).subscribeOn(Schedulers.io()).doOnNext(res -> saveMoreResult(fragment, res));

    }

    /**
     * Leaves checking, emission and completion to RxUtils.handleApiResult.
     */
    static void handleMoreResult(Subscriber<? super MoreRes> subscriber, Exception e, MoreRes res) {
        RxUtils.handleApiResult(e, res, subscriber);
    }

    /**
     * The value read is emitted whether or not it is null or has data, so subscribers always see a
     * cache value first; lastVersion changes only when data is present. Read errors are forwarded
     * and printed.
     */
    public Observable<MoreRes> getMoreFromCache(Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<MoreRes>() {
            @Override
            public void call(Subscriber<? super MoreRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // Keyed by the fragment's simple class name, so every fragment of one class
                    // shares a single cache entry.
                    String key = fragment.getClass().getSimpleName();
                    MoreRes res = Store.get(key, MoreRes.class).get();
                    if (res != null && res.getData() != null) {
                        lastVersion = res.getData().getVersion();
                    }
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<String> getCacheSize(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // The size comes back as a string already formatted by LocalCacheManager and
                    // is emitted unchanged.
                    String sizeStr = LocalCacheManager.INSTANCE.getTotalCacheSize(fragment.getContext());
                    subscriber.onNext(sizeStr);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> clearCache(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // Emits the manager's own success flag; exceptions go to onError.
                    boolean success = LocalCacheManager.INSTANCE.clearAllCache(fragment.getContext());
                    subscriber.onNext(success);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Uses the same class-name key as getMoreFromCache, so the next cache read returns this
     * response and its version.
     */
    static void saveMoreResult(final Fragment fragment, final MoreRes res) {
        String key = fragment.getClass().getSimpleName();
        RxUtils.saveData(key, res);
    }

}
