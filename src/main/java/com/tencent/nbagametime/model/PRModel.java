/*
 * Fetches the playoff ranking as an RxJava Observable. On subscription, an Ion GET reads the body
 * as a string, fastjson parses it into PRRes, and deliverResult turns the transport error and the
 * parsed bean into a single terminal outcome. Each parsed bean is first stored in the shared data
 * field, which later calls on the same instance overwrite. Subscription work runs on the io
 * scheduler. A map stage then passes each emitted bean through unchanged.
 */
package com.tencent.nbagametime.model;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.PRRes;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PRModel {
    /**
     * Holds the last parsed response and is written from the Ion callback. A missing body resets
     * it to null, so it never keeps a stale bean into the next delivery.
     */
    PRRes data;

    /**
     * Cold Observable: each subscription starts a new request, and all requests share the data
     * field of this instance.
     */
    public Observable<PRRes> fetchPlayoffRank(final Activity activity) {
        return Observable.create(new Observable.OnSubscribe<PRRes>() {
            @Override
            public void call(Subscriber<? super PRRes> subscriber) {
                if(!subscriber.isUnsubscribed()){
                    String url = Api.buildUrl(String.format("team/playoffRank?from=app"));
                    Ion.with(activity).load(url).asString().setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // A null body, for example when the request failed, leaves data null,
                            // so the outcome then rests on e and on Api.isValid(null).
                            if (result != null) {
                                try {
                                    // fastjson maps the JSON fields onto PRRes; a malformed body
                                    // throws and is caught below.
                                    data = JSON.parseObject(result.toString(), PRRes.class);
                                } catch (Exception parseError) {
                                    // A parse failure ends the stream here, and returning keeps
                                    // deliverResult from sending a second terminal signal.
                                    subscriber.onError(parseError);
                                    return;
                                }
                            } else {
                                data = null;
                            }

                            // A transport error still wins even when a body was parsed, because
                            // deliverResult checks error first.
                            deliverResult(e, data, subscriber);
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io())
                .map(new Func1<PRRes, PRRes>() {
                    // Passes the response through unchanged
                    @Override
                    public PRRes call(PRRes prRes) {
                        PRRes curData = new PRRes();
                        return prRes;
                    }
                });
    }

    /**
     * Gives one outcome per call. A non-null error wins even if a bean was parsed; otherwise the
     * bean goes out only if Api.isValid accepts it, else api_result_invalid. subscriber.onCompleted()
     * follows only when the bean went out.
     */
    final void deliverResult(Exception error, BaseBean curData, Subscriber subscriber) {
        if (error != null) {
            subscriber.onError(error);
        } else if (Api.isValid(curData)) {
            subscriber.onNext(curData);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("api_result_invalid"));
        }
    }

}
