/*
 * Emits the focus-team response stored in Store under MyFocusTeamModel.TAG as a single item, then
 * completes. Any exception thrown while reading goes to onError. A subscriber that has already
 * unsubscribed receives nothing, not even completion.
 */
package com.tencent.nbagametime.ui.tab.game;

import com.jalmetec.library.cache.Store;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.FocusTeamRes;

import rx.Observable;
import rx.Subscriber;

class CachedFocusTeamOnSubscribe implements Observable.OnSubscribe<FocusTeamRes> {
    CachedFocusTeamOnSubscribe() {
    }

    public void call(Subscriber<? super FocusTeamRes> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            try {
                subscriber.onNext((FocusTeamRes)Store.get(MyFocusTeamModel.TAG, FocusTeamRes.class).get());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
                e.printStackTrace();
            }
        }
    }
}
