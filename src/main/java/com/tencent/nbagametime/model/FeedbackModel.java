/*
 * Sends user feedback to the server as a single GET request and hands the parsed response to
 * RxJava subscribers. The query string carries the advice, contact email, device details and app
 * details. Nothing is sent until the returned Observable is subscribed, and each subscription
 * sends the request again.
 */
package com.tencent.nbagametime.model;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FeedbackModel {

    public Observable<BaseBean> submitFeedback(final Context context,
                                               final String advice,
                                               final String email,
                                               final String deviceId,
                                               final String appVersion,
                                               final String os,
                                               final String deviceName) {

        return Observable.create(new Observable.OnSubscribe<BaseBean>(){
            @Override
            public void call(Subscriber<? super BaseBean> subscriber) {
                if (!subscriber.isUnsubscribed()){
                    // Each value is percent-encoded before formatting, so spaces and separators
                    // cannot break the query. For example, advice "a b&c" is sent as
                    // advice=a%20b%26c rather than splitting into an extra parameter.
                    String url = Api.getUrl(
                            String.format("user/feedBack?advice=%s&email=%s&deviceId=%s&appver=%s&os=%s&deviceName=%s",
                                    Uri.encode(advice),
                                    Uri.encode(email),
                                    Uri.encode(deviceId),
                                    Uri.encode(appVersion),
                                    Uri.encode(os),
                                    Uri.encode(deviceName)
                                    ));
                    Ion.with(context)
                            .load(url)
                            .as(BaseBean.class)
                            .setCallback(new FutureCallback<BaseBean>() {
                                @Override
                                public void onCompleted(Exception e, BaseBean result) {
                                    // The error and the result are passed, together with the
                                    // subscriber, to the shared helper. subscribeOn below only
                                    // moves the start of the request onto the io scheduler.
                                    RxUtils.handleApiResult(e, result, subscriber);
                                }
                            });
                }
            }
        })
                .subscribeOn(Schedulers.io());
    }
}
