/*
 * Turns one Ion request into an Rx source of LatestDetailBean: every subscription issues a fresh
 * request to the stored URL, and the response or error is passed to RxUtils.handleApiResult, which
 * decides what the subscriber receives.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.LatestDetailBean;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;

class LatestDetailModelNetworkOnSubscribe implements Observable.OnSubscribe<LatestDetailBean> {
    final LatestDetailModel model;
    final Context context;
    /**
     * Loaded exactly as given; nothing is appended here, so any query must already be part of it.
     */
    final String url;

    LatestDetailModelNetworkOnSubscribe(LatestDetailModel model, Context context, String url) {
        this.model = model;
        this.context = context;
        this.url = url;
    }

    @Override
    public void call(final Subscriber<? super LatestDetailBean> subscriber) {
        // Nothing is requested when isUnsubscribed() is already true. The response and any error both go to
        // RxUtils.handleApiResult.
        if (!subscriber.isUnsubscribed()) {
            Ion.with(context).load(url).as(LatestDetailBean.class).setCallback(new FutureCallback<LatestDetailBean>() {
                @Override
                public void onCompleted(Exception e, LatestDetailBean postsBean) {
                    onBeanLoaded(subscriber, e, postsBean);
                }
            });
        }
    }

    /**
     * Static, so it reads no field of this object; the captured subscriber alone links a response
     * to its subscription.
     */
    static void onBeanLoaded(Subscriber subscriber, Exception e, LatestDetailBean latestDetailBean) {
        RxUtils.handleApiResult(e, latestDetailBean, subscriber);
    }
}
