/*
 * When subscribed, saves one index bean to the Store cache under the given key by delegating to
 * the model's saveToCache, which emits the commit result and completes, or emits the error.
 */
package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;

import rx.Observable;
import rx.Subscriber;

class GameTextLiveModelSaveIndexOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final GameTextLiveModel model;
    final MatchLiveIndexBean indexBean;
    final String cacheKey;

    GameTextLiveModelSaveIndexOnSubscribe(GameTextLiveModel model, String cacheKey, MatchLiveIndexBean indexBean) {
        this.model = model;
        this.cacheKey = cacheKey;
        this.indexBean = indexBean;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        model.saveToCache(subscriber, cacheKey, this.indexBean);
    }
}
