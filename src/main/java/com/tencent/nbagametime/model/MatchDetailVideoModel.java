/*
 * Loads one page of a match's video list with Ion, deserializing it into MatchDetailVideoBean, and
 * wraps the request in an RxJava Observable that emits the bean once and completes. A response
 * without data is turned into an error instead of being emitted.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.model.beans.MatchDetailVideoBean;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;

public class MatchDetailVideoModel {

    /**
     * The arguments fill the query in order. For example, matchId 123, page 1, pn 20 and lastVid
     * v9 give video/matchVideo?matchId=123&p=1&pn=20&lastVid=v9.
     */
    public static Observable<MatchDetailVideoBean> load(Context context, String matchId, String page, String pn, String lastVid) {
        return observe(Ion.with(context), matchId, page, pn, lastVid);
    }

    private static Observable<MatchDetailVideoBean> observe(
            final LoadBuilder<Builders.Any.B> builder, final String... params) {
        // params is cast to Object[] so String.format spreads it over the four placeholders; fewer
        // than four values would make format throw MissingFormatArgumentException.
        return Observable.create(
                (Subscriber<? super MatchDetailVideoBean> subscriber) -> builder
                        .load(Api.buildUrl(String.format("video/matchVideo?matchId=%s&p=%s&pn=%s&lastVid=%s", (Object[]) params)))
                        .as(MatchDetailVideoBean.class)
                        .setCallback((e, result) -> {
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                try {
                                    // A null result, or one without data, is reported as an
                                    // IllegalStateException, so subscribers never receive a bean
                                    // lacking data.
                                    if (result == null || result.getData() == null) {
                                        subscriber.onError(new IllegalStateException("null result"));
                                    } else {
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    }
                                } catch (Exception exception) {
                                    subscriber.onError(exception);
                                }
                            }
                        })
        );
    }

}
