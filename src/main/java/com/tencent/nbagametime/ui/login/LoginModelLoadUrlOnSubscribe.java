/*
 * Lets an RxJava Observable fetch url with Ion, parse the reply as ColumnIndexRes and hand the
 * error or result to RxUtils.handleApiResult together with the subscriber.
 */
package com.tencent.nbagametime.ui.login;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.ColumnIndexRes;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;

class LoginModelLoadUrlOnSubscribe implements Observable.OnSubscribe<String> {
    /**
     * Both fields are read only when call runs, so they must be set before anyone subscribes.
     */
    Context context;
    String url;

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        // A subscriber that has already unsubscribed triggers no request at all.
        if (subscriber.isUnsubscribed()) {
            return;
        }

        Ion
                .with(context)
                .load(url)
                .setHeader("", "")
                .as(ColumnIndexRes.class)
                .setCallback((e, result) -> {
                    RxUtils.handleApiResult(e, result, subscriber);
                });
    }
}
