/*
 * Loads the games for one date from the server and keeps a separate stored copy for each date,
 * with its own path for reading that copy back. The network Observable saves every result it emits
 * under "GAME_LIST_DATA" plus the date. loadCachedGameList reads that same key, so the two methods
 * share data only through the store. Neither method combines the two sources into one stream.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GameListViewModel {
    public Observable<GameListBean> loadGameList(final Fragment fragment, final String date){
        // The date goes into the query unencoded and also becomes part of the cache key. To read
        // this result back, the same string must be passed to loadCachedGameList.
        final String url = Api.getUrl(String.format("match/listByDate?date=%s", date));

        return createGameListObservable(fragment, url, date);
    }

    private Observable<GameListBean> createGameListObservable(final Fragment fragment, final String url, final String date) {
        return Observable.create(new Observable.OnSubscribe<GameListBean>() {
            @Override
            public void call(Subscriber<? super GameListBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Ion.with(fragment.getContext()).load(url).as(GameListBean.class).setCallback(new FutureCallback<GameListBean>() {
                        @Override
                        public void onCompleted(Exception e, GameListBean result) {
                            RxUtils.handleApiResult(e, result, subscriber);
                        }
                    });
                }
            }
        }).observeOn(Schedulers.io())
                .doOnNext(new Action1<GameListBean>() {
                    @Override
                    public void call(GameListBean gameListBean) {
                        // Because of observeOn(Schedulers.io()) above, this save runs on an io
                        // thread before the item reaches subscribers.
                        cacheGameList(date, gameListBean);
                    }
                });
    }

    static void cacheGameList(String date, GameListBean gameListBean) {
        // The key is plain string concatenation: date "x" gives "GAME_LIST_DATAx", and a null date
        // gives "GAME_LIST_DATAnull".
        RxUtils.saveData("GAME_LIST_DATA"+date, gameListBean);
    }

    public Observable<GameListBean> loadCachedGameList(final String date) {
        return Observable.create(new Observable.OnSubscribe<GameListBean>() {
            @Override
            public void call(Subscriber<? super GameListBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        GameListBean gameListBean = Store.get("GAME_LIST_DATA"+date, GameListBean.class).get();
                        subscriber.onNext(gameListBean);
                        subscriber.onCompleted();
                    }catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(new Func1<Throwable, GameListBean>() {
            @Override
            public GameListBean call(Throwable throwable) {
                // A failed read reaches subscribers as a single null item followed by completion,
                // not as onError, so they must null-check the value.
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

}
