/*
 * Loads a player's base info as one Rx stream that first emits a stored copy and then a fresh copy
 * from the network. load builds the request URL and concatenates the cache stream with the network
 * stream, so the network request starts only after the cache stream completes. Both streams read
 * and write the store under the simple class name plus the constructor's player id, and a cached
 * bean that gets through is held in the player field.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.NewPlayerBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 球员信息
 */
public class NewPlayerModel {

    /**
     * Set only by the cache stream; beans from the network are saved to the store but not assigned
     * here.
     */
    private NewPlayerBean player;
    private static final String TAG = NewPlayerModel.class.getSimpleName();

    private String playerId;

    String url = null;

    public NewPlayerModel(String playerId) {
        this.playerId = playerId;
    }

    public Observable<NewPlayerBean> load(final Context context, final String playerId) {
        // The request keeps the value this field holds when the stream is built. A later
        // load call therefore does not change the URL that an earlier, not-yet-subscribed
        // stream will fetch.
        url = String.format(Api.buildUrl("player/baseInfo?playerId=%s"), playerId);
        Log.d(TAG, "url=" + url);
        return Observable.concat(loadFromCache(), fetchFromNetwork(context));
    }


    private Observable<NewPlayerBean> fetchFromNetwork(final Context context) {
        // Copies the field now, so the request uses the URL built by the load call that created
        // this stream.
        final String requestUrl = url;
        return Observable.create(new Observable.OnSubscribe<NewPlayerBean>() {

            @Override
            public void call(Subscriber<? super NewPlayerBean> subscriber) {
                // Skips the request when the subscriber has already gone.
                if (subscriber.isUnsubscribed())
                    return;
                // Ion calls the callback later, after call has returned, so the subscriber hears
                // about the response from the callback, not from this method.
                Ion.with(context)
                        .load(requestUrl)
                        .as(NewPlayerBean.class)
                        .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnNext(bean -> cacheBean(context, bean));
    }

    /**
     * The key uses the constructor's playerId, not the id passed to load, so both ids must match
     * for the cache and the network to describe the same player.
     */
    void cacheBean(Context context, NewPlayerBean bean) {
        RxUtils.saveData(TAG + playerId, bean);
    }

    public Observable<NewPlayerBean> loadFromCache() {
        return Observable.create(new Observable.OnSubscribe<NewPlayerBean>() {

            @Override
            public void call(Subscriber<? super NewPlayerBean> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;

                try {
                    // Any exception from the store read goes to onError, which the chain below
                    // turns into a null value.
                    NewPlayerBean result = Store.get(TAG + playerId, NewPlayerBean.class).get();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        })
        .onErrorReturn(NewPlayerModel::fallbackOnError)
        .subscribeOn(Schedulers.io())
        .filter(NewPlayerModel::isNotNull)
        .doOnNext(bean -> setPlayer(bean));
    }

    /**
     * Turning errors into null lets a missing or unreadable cache entry end the cache stream
     * quietly, so concat moves on to the network instead of failing.
     */
    private static NewPlayerBean fallbackOnError(Throwable throwable) {
        return null;
    }

    /**
     * Drops the null from fallbackOnError, or a null read from the store, so subscribers never
     * receive null.
     */
    static Boolean isNotNull(NewPlayerBean NewPlayerBean) {
        return NewPlayerBean != null;
    }

    private void setPlayer(NewPlayerBean data) {
        player = data;
    }
}
