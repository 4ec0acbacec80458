/*
 * Fetches a match's header data with Ion, which deserializes the response straight into
 * MatchDetailHeaderBean. The result is exposed as an RxJava Observable that emits that bean once
 * and completes, or passes on the network or parse error.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.model.beans.MatchDetailHeaderBean;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;

public class MatchDetailModel {

    public static Observable<MatchDetailHeaderBean> load(Context context, String matchId) {

        return observe(Ion.with(context), matchId);
    }

    private static Observable<MatchDetailHeaderBean> observe(
            final LoadBuilder<Builders.Any.B> builder,
            final String matchId) {
        // Each subscription starts its own request, with the match id formatted into the header
        // URL template.
        return Observable.create(
                (Subscriber<? super MatchDetailHeaderBean> subscriber) -> builder
                        .load(Api.buildUrl(String.format(Api.MATCH_DETAIL_HEADER, matchId)))
                        .as(MatchDetailHeaderBean.class)
                        .setCallback((e, result) -> {
                            // Results that arrive after unsubscription are discarded.
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                try {
                                    // No check is made on the result here; whatever Ion hands back
                                    // is forwarded to onNext as is.
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                } catch (Exception exception) {
                                    subscriber.onError(exception);
                                }
                            }
                        })
        );
    }
}
