/*
 * Emits the bean stored under "news" followed by index, so index 2 reads key "news2", and then
 * completes. An exception thrown while reading goes to onError.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import com.jalmetec.library.cache.Store;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.LatestBean;

import rx.Observable;
import rx.Subscriber;

class TeamMsgModelCachedPageOnSubscribe implements Observable.OnSubscribe<LatestBean> {
    int index;

    @Override
    public void call(Subscriber<? super LatestBean> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            try {
                // Whatever Store returns is emitted, and that includes null.
                subscriber.onNext((LatestBean) Store.get("news" + this.index, LatestBean.class).get());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
                e.printStackTrace();
            }
        }
    }
}
