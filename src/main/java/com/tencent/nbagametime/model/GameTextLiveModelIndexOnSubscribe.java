/*
 * When subscribed, loads the live-text index of one match over the network with an Ion request
 * parsed as MatchLiveIndexBean. The callback hands the exception or bean to onIndexLoaded, which
 * passes them to model.handleResult. That emits a valid bean or an error and then always completes
 * the subscriber, so each subscription yields at most one index.
 */
package com.tencent.nbagametime.model;

import androidx.fragment.app.Fragment;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;

class GameTextLiveModelIndexOnSubscribe implements Observable.OnSubscribe<MatchLiveIndexBean> {
    /**
     * These fields have no constructor and must be set before subscribing; call reads matchId and
     * fragment, and the callback reads model.
     */
    String matchId;
    Fragment fragment;
    GameTextLiveModel model;

    @Override
    public void call(final Subscriber<? super MatchLiveIndexBean> subscriber) {
        // No request is made when isUnsubscribed() is already true.
        if (!subscriber.isUnsubscribed()) {
            Log.e("====", "index===" + Api.buildUrl(String.format("match/textLiveIndex?mid=%s", matchId)));
            Ion.with(fragment.getContext()).load(Api.buildUrl(String.format("match/textLiveIndex?mid=%s", matchId))).as(MatchLiveIndexBean.class).
                    setCallback(new FutureCallback<MatchLiveIndexBean>() {
                        @Override
                        public void onCompleted(Exception e, MatchLiveIndexBean indexBean) {
                            onIndexLoaded(subscriber, e, indexBean);
                        }
                    });
        }
    }


    /**
     * The log line runs after handleResult has already completed the subscriber, and it prints
     * whatever bean arrived, including after an error.
     */
    final void onIndexLoaded(Subscriber subscriber, Exception e, MatchLiveIndexBean indexBean) {
        model.handleResult(e, indexBean, subscriber);
        Log.e("GameTextLiveModel", "call: load res from net" + indexBean);

    }
}
