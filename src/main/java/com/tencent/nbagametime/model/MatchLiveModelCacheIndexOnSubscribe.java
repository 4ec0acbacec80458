/*
 * Wraps MatchLiveModel.cacheBean as an OnSubscribe: set matchId and indexBean before subscribing,
 * and each subscription saves that bean and emits the commit result.
 */
package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;

import rx.Observable;
import rx.Subscriber;

final class MatchLiveModelCacheIndexOnSubscribe implements Observable.OnSubscribe<Boolean> {
    String matchId;
    MatchLiveIndexBean indexBean;

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        MatchLiveModel.cacheBean(subscriber, matchId, indexBean);
    }
}
