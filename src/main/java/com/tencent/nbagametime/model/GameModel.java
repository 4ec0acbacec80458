/*
 * Fetches the calendar navigation bar for a date from the server and, when asked, stores the
 * result under one fixed key. A second Observable reads that stored copy back. The key does not
 * include the date, so each saved result replaces the previous one, and loadCachedNavBar takes no
 * date. The save happens in the network Observable's doOnNext, so only emitted results are stored.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GameModel {
    public Observable<GameBean> loadNavBar(final Fragment fragment, final String date, final boolean saveToCache){
        // Unlike the game list, the date is used only in the URL, not in the cache key.
        final String url = Api.getUrl(String.format("match/calendarNavBar?date=%s", date));

        return createNavBarObservable(fragment, url, saveToCache);
    }

    private Observable<GameBean> createNavBarObservable(final Fragment fragment, final String url, final boolean saveToCache) {
        return Observable.create(new Observable.OnSubscribe<GameBean>() {
            @Override
            public void call(Subscriber<? super GameBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Ion.with(fragment.getContext()).load(url).as(GameBean.class).setCallback(new FutureCallback<GameBean>() {
                        @Override
                        public void onCompleted(Exception e, GameBean result) {
                            RxUtils.handleApiResult(e, result, subscriber);
                        }
                    });
                }
            }
        }).observeOn(Schedulers.io())
                .doOnNext(new Action1<GameBean>() {
                    @Override
                    public void call(GameBean gameBean) {
                        // This runs on an io thread because of the observeOn above, before
                        // subscribers get the item. When the flag is false, the fetch still emits
                        // but the store is left untouched.
                        cacheNavBar(saveToCache, gameBean);
                    }
                });
    }

    static void cacheNavBar(boolean saveToCache, GameBean gameBean) {
        if (saveToCache)
            RxUtils.saveData("GAME_NAVBAR_DATA", gameBean);
    }

    public Observable<GameBean> loadCachedNavBar() {
        return Observable.create(new Observable.OnSubscribe<GameBean>() {
            @Override
            public void call(Subscriber<? super GameBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        GameBean gameBean = Store.get("GAME_NAVBAR_DATA", GameBean.class).get();
                        subscriber.onNext(gameBean);
                        subscriber.onCompleted();
                    }catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(new Func1<Throwable, GameBean>() {
            @Override
            public GameBean call(Throwable throwable) {
                // A failed read becomes a null item followed by completion, so callers of the
                // cached path never get onError from it and must null-check the value instead.
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

}
