/*
 * Loads the About content for an Activity, reading a locally stored copy first and then fetching a
 * fresh one over HTTP with Ion, and it also runs an Android version check. The remote About fetch
 * saves each accepted response under the key "AboutUserProtocol", which is the same key the cache
 * read uses. A later loadAbout call can therefore show the stored copy before the network answers.
 * Network and cache work is scheduled on the io scheduler.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import android.app.Activity;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AboutModel {

    public Observable<AboutBean> loadAbout(Activity activity) {
        // concat subscribes to the remote fetch only after the cache stream ends. A cache error is
        // turned into an empty completion, so the fetch still runs.
        return Observable.concat(
                loadAboutFromCache().onErrorResumeNext(Observable.<AboutBean>empty()),
                fetchAboutRemote(activity)
        );
    }

    public Observable<AboutBean> fetchAboutRemote(Activity activity) {

        return Observable.<AboutBean>create(subscriber -> {
            if (subscriber.isUnsubscribed()) return;
            String slug = String.format("user/aboutUs");
            String url = Api.buildUrl(slug);
            Ion.with(activity)
                    .load(url).as(AboutBean.class)
                    .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
        }).subscribeOn(Schedulers.io())
                .filter(bean -> !ListUtil.isEmpty(bean.getData()))
                .doOnNext(bean -> {
                    // Only responses whose data list is non-empty reach this save, so an empty
                    // reply never overwrites the stored copy.
                    RxUtils.saveData("AboutUserProtocol", bean);
                });

    }

    public Observable<AboutBean> loadAboutFromCache() {
        return Observable.<AboutBean>create(subscriber -> {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            try {
                // A null value read from the store is dropped by the filter below, so with no
                // stored entry the stream completes without emitting.
                subscriber.onNext(Store.get("AboutUserProtocol", AboutBean.class).get());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
                e.printStackTrace();
            }
        }).filter(bean -> bean != null)
                .subscribeOn(Schedulers.io());
    }

    public Observable<CheckVerRes> checkVersion(Activity activity, String guid, String appVersion) {
        return Observable.<CheckVerRes>create(subscriber -> {
            if (subscriber.isUnsubscribed()) return;
            String slug = String.format("user/checkAndroidVer?guid=%s&appvid=%s", guid, appVersion);
            String url = Api.buildUrl(slug);
            Ion.with(activity)
                    .load(url)
                    .as(CheckVerRes.class)
                    .setCallback((e, data) -> RxUtils.handleApiResult(e, data, subscriber));
        }).subscribeOn(Schedulers.io())
                .filter(AboutModel::isValidVerRes);
    }

    private static Boolean isValidVerRes(CheckVerRes res) {
        return res != null && res.getData() != null;
    }

}
