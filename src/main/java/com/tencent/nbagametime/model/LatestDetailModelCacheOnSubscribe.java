package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.LatestDetailData;

import rx.Observable;
import rx.Subscriber;

class LatestDetailModelCacheOnSubscribe implements Observable.OnSubscribe<LatestDetailData> {
    final LatestDetailModel model;
    final String cacheKey;

    LatestDetailModelCacheOnSubscribe(LatestDetailModel model, String cacheKey) {
        this.model = model;
        this.cacheKey = cacheKey;
    }

    @Override
    public void call(Subscriber<? super LatestDetailData> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            try {
                // The cache is read synchronously on subscription. On an exception the subscriber
                // is completed without an item, and the stack trace is printed afterwards.
                LatestDetailData data = Store.get(this.cacheKey, LatestDetailData.class).get();
                subscriber.onNext(data);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onCompleted();
                e.printStackTrace();
            }
        }
    }
}
