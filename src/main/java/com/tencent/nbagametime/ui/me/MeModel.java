/*
 * Wraps two LocalCacheManager calls, reading the total cache size and clearing all cache, as cold
 * Observables that run on the io scheduler. Each emits one value and completes, or passes any
 * exception to onError; nothing runs until subscription.
 */
package com.tencent.nbagametime.ui.me;

import android.content.Context;

import com.tencent.nbagametime.nba.manager.cache.LocalCacheManager;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MeModel {
	public Observable<String> loadCacheSize(final Context context) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// A subscriber already gone before the work starts causes no cache access.
				if (subscriber.isUnsubscribed()) {
					return;
				}
				try {
					subscriber.onNext(LocalCacheManager.INSTANCE.getTotalCacheSize(context));
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io());
	}

	public Observable<Boolean> clearCache(final Context context) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				if (subscriber.isUnsubscribed()) {
					return;
				}
				try {
					// Emits whatever boolean clearAllCache returns; MePresenter toasts only when
					// it is true.
					subscriber.onNext(LocalCacheManager.INSTANCE.clearAllCache(context));
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io());
	}
}
