/*
 * Fetches the detail data for one match id as an RxJava 1 observable. Each subscription issues an
 * Ion request for JSON, and the callback parses the response into a MatchDetailDataBean with a new
 * Gson instance.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.model.beans.MatchDetailDataBean;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;

public class MatchDetailDataModel {
    public static Observable<MatchDetailDataBean> load(Context context, final String mid) {
        // Only wraps an Ion builder for the context; the request itself starts on subscription.
        return loadWithBuilder(Ion.with(context), mid);
    }

    private static Observable<MatchDetailDataBean> loadWithBuilder(final LoadBuilder<Builders.Any.B> builder, final String mid) {
        return Observable.create(new Observable.OnSubscribe<MatchDetailDataBean>() {
            @Override
            public void call(final Subscriber<? super MatchDetailDataBean> subscriber) {
                // The URL comes from the Api.MATCH_DETAIL_DATA format with the match id filled in.
                Builders.Any.B ion = builder.load(Api.buildUrl(String.format(Api.MATCH_DETAIL_DATA, mid)));
                ion.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject jsonObject) {
                        // The unsubscribe check sits in the callback, so the request still runs
                        // but its result is discarded.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (e != null) {
                            subscriber.onError(e);
                        } else {
                            // Parse failures go to onError like network errors, so subscribers see
                            // a single error path.
                            try {
                                subscriber.onNext(MatchDetailDataBean.parse(new Gson(), jsonObject));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        }
                    }
                });
            }
        });
    }
}
