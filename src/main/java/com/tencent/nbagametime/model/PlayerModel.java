/*
 * Fetches the player list with Ion, parsed into PlayerRes, as an Observable that starts the
 * request on subscription on an io thread and passes the error or result to
 * RxUtils.handleApiResult.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PlayerModel {


    public Observable<PlayerRes> getPlayerList(final Context context) {
        return Observable.create(new Observable.OnSubscribe<PlayerRes>() {
            @Override
            public void call(Subscriber<? super PlayerRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // String.format with no arguments just returns the path.
                String url = Api.getUrl(String.format("player/list"));
                Ion.with(context).load(url).as(PlayerRes.class).setCallback((e, res) -> {
                    handlePlayerResult(subscriber, e, res);
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emission, completion and error handling all come from RxUtils.handleApiResult.
     */
    static void handlePlayerResult(Subscriber<? super PlayerRes> subscriber, Exception e, PlayerRes res) {
        RxUtils.handleApiResult(e, res, subscriber);
    }
}
