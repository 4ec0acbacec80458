/*
 * Requests the playoff bracket as raw text with Ion and parses it with fastjson into PlayOffVsRes.
 * The error or parsed result is then passed to RxUtils.handleApiResult. The request starts only on
 * subscription, on an io thread.
 */
package com.tencent.nbagametime.model;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PlayOffVsModel {

    public Observable<PlayOffVsRes> getPlayOffVs(final Activity activty) {
        return Observable.create(new Observable.OnSubscribe<PlayOffVsRes>() {
            @Override
            public void call(Subscriber<? super PlayOffVsRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // String.format with no arguments just returns the path.
                String url = Api.getUrl(String.format("team/playoffRank"));
                // The body is read as a string and parsed here with fastjson rather than mapped by
                // Ion.
                Ion.with(activty).load(url).asString().setCallback((e, res) -> {
                    PlayOffVsRes playOffVsRes = null;
                    // A null body or a failed parse leaves playOffVsRes null. The parse exception
                    // is only printed, so Ion's error, possibly null, and a null result reach
                    // handleApiResult.
                    if (res != null) {
                        try {
                            playOffVsRes = JSON.parseObject(res.toString(), PlayOffVsRes.class);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    handlePlayOffVsResult(subscriber, e, playOffVsRes);
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    static void handlePlayOffVsResult(Subscriber<? super PlayOffVsRes> subscriber, Exception e, PlayOffVsRes res) {
        RxUtils.handleApiResult(e, res, subscriber);
    }
}
