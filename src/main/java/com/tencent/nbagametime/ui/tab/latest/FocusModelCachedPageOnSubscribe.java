/*
 * Reads the LatestBean saved for a page from Store under the key "uin-page" and emits it once,
 * then completes.
 */
package com.tencent.nbagametime.ui.tab.latest;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.LatestBean;

import rx.Observable;
import rx.Subscriber;

/**
 * fragment and page must be set before subscription; a null fragment throws inside the try and
 * reaches the subscriber as onError, as does any exception from the Store read.
 */
class FocusModelCachedPageOnSubscribe implements Observable.OnSubscribe<LatestBean>{

    Fragment fragment;
    int page;

    @Override
    public void call(Subscriber<? super LatestBean> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            Object result = null;
            Exception exception = null;
            try {
                String uin = LoginManager.getInstance(fragment.getContext()).getLoginInfo().getUin();
                String key = uin + "-" + page;
                result = Store.get(key, LatestBean.class).get();
                subscriber.onNext((LatestBean)result);
                subscriber.onCompleted();
            } catch (Exception e) {
                exception = e;
                subscriber.onError(exception);
                e.printStackTrace();
            }
        }
    }
}
