/*
 * Provides the calendar navigation bar for a date, first from the local store and then from the
 * network. getNavBar concatenates the cached read and the network load, so a subscriber can
 * receive two GameBeans. The cached one comes only when its list is non-empty. The fresh one
 * follows and is stored under the date key for the next read.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import com.jalmetec.library.cache.Store;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;

public class MatchModel implements MatchContract.Model {


    @Override
    public Observable<GameBean> getNavBar(Context context, String date) {
        // concat subscribes to the network source only after the cache source completes, so a
        // cached bar always arrives before the fresh one.
        return Observable.concat(
                getCachedNavBar(date),
                loadNavBar(context, date)
        );
    }

    public Observable<GameBean> loadNavBar(Context context, String date) {
        return Observable.create(new Observable.OnSubscribe<GameBean>() {
            @Override
            public void call(Subscriber<? super GameBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // Unlike the match requests, no login cookie is sent.
                    String url = Api.buildUrl(String.format("match/calendarNavBar?needInfo=1&date=%s", date));
                    GameBean data = null;
                    Exception err = null;
                    try {
                         data = Ion.with(context)
                                .load(url)
                                .as(GameBean.class)
                                .get();
                    } catch (Exception e) {
                        err = e;
                    }
                    RxUtils.handleApiResult(err, data, subscriber);
                }
            }
        }).doOnNext(bean -> cacheNavBar(date, bean));
    }


    /**
     * Stores the bean as received, even with an empty list; hasNavBarData filters such entries on
     * read.
     */
    private static void cacheNavBar(String date, GameBean bean) {
        RxUtils.saveData("GAME_NAVBAR_DATA" + date, bean);
    }

    public Observable<GameBean> getCachedNavBar(String date) {
        return Observable.create(new Observable.OnSubscribe<GameBean>() {
            @Override
            public void call(Subscriber<? super GameBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(Store.get("GAME_NAVBAR_DATA" + date, GameBean.class).get());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(throwable -> nullOnError(throwable))
                .filter(bean -> hasNavBarData(bean));
    }


    /**
     * Turns any store read failure into a null item, which the filter then drops, so a cache miss
     * never fails getNavBar and the network load still runs.
     */
    private static GameBean nullOnError(Throwable throwable) {
        return null;
    }

    /**
     * Rejects null, a missing data object, or an empty list.
     */
    private static Boolean hasNavBarData(GameBean bean) {
        return null != bean && null != bean.getData() && !ListUtil.isEmpty(bean.getData().getList());
    }
}
