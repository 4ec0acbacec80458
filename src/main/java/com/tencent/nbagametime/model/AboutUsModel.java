/*
 * Wraps two HTTP GET requests as RxJava 1 Observables: one for the about-us content and one for
 * the Android version check. Each Observable is cold, so every subscription issues its own Ion
 * request. Ion parses the JSON body into the bean type and passes the error and bean to
 * RxUtils.handleApiResult, which signals the subscriber. Subscription work runs on the io
 * scheduler. The version check also filters out replies that lack a data payload, so those never
 * reach onNext.
 */
package com.tencent.nbagametime.model;

import android.app.Activity;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.AboutUsBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AboutUsModel {
    public Observable<AboutUsBean> fetchAboutUs(final Activity activity){
        return Observable.create(new Observable.OnSubscribe<AboutUsBean>() {
            @Override
            public void call(Subscriber<? super AboutUsBean> subscriber) {
                // Skips the request when the subscriber already unsubscribed before this ran on
                // the io thread.
                if(!subscriber.isUnsubscribed()){
                    // String.format has no arguments here, so the path and query are used as
                    // written.
                    String url = Api.buildUrl(String.format("user/aboutUs" + "?from=app"));
                    Ion.with(activity)
                            .load(url)
                            .as(AboutUsBean.class)
                            .setCallback((e, bean) ->
                                    RxUtils.handleApiResult(e, bean, subscriber));
                }
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * guid and appVid go into the query string exactly as given.
     */
    public Observable<CheckVerRes> checkVersion(final Activity activity, final String guid, final String appVid){
        return Observable.create(new Observable.OnSubscribe<CheckVerRes>() {
            @Override
            public void call(Subscriber<? super CheckVerRes> subscriber) {
                if(!subscriber.isUnsubscribed()){
                    // With guid "g1" and appVid "2", the path becomes
                    // "user/checkAndroidVer?guid=g1&appvid=2&from=app" before Api.buildUrl
                    // completes it.
                    String url = Api.buildUrl(String.format("user/checkAndroidVer" + "?guid=%s&appvid=%s&from=app", guid, appVid));
                    Ion.with(activity)
                            .load(url)
                            .as(CheckVerRes.class)
                            .setCallback((e, res) ->
                                    RxUtils.handleApiResult(e, res, subscriber));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .filter(AboutUsModel::isValidResponse);
    }

    /**
     * Filter predicate for checkVersion: true only when the response exists and getData() is
     * non-null, so a null response or payload is dropped.
     */
    static Boolean isValidResponse(CheckVerRes res){
        return (res != null) && (res.getData() != null);
    }
}
