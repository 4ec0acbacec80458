/*
 * Fetches the "more" resource once per start request and stores it in the app cache under
 * FragmentMore's simple name. onStartCommand issues an asynchronous Ion request for MoreRes with
 * lastVersion 0. Its callback hands the outcome to onPreLoadResult. On failure that method stops
 * the service; otherwise it moves the result onto an Rx IO thread, caches it and stops the
 * service. The subscription field lets onDestroy cancel a cache write that is still pending.
 */
package com.tencent.nbagametime.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.fragment.FragmentMore;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Function :More预加载service
 */
public class PreLoadService extends Service {

    /**
     * Held so onDestroy can cancel the caching pipeline if the service is destroyed before it
     * finishes.
     */
    private Subscription subscription;

    /**
     * 空实现 不使用
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启service
     */
    public static void start(Context context) {
        context.startService(new Intent(context, PreLoadService.class));
    }

    /**
     * 预加载请求MoreRes信息 并缓存
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Always asks with lastVersion=0, so every start sends the same request.
        String url = Api.buildUrl(String.format("user/more?lastVersion=%s", "0"));
        Ion.with(PreLoadService.this).load(url)
                .as(MoreRes.class)
                .setCallback(new FutureCallback<MoreRes>() {
                    @Override
                    public void onCompleted(Exception e, MoreRes result) {
                        onPreLoadResult(e, result);
                    }
                });
        // The request above runs asynchronously, so this returns the base Service restart flag at
        // once.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 缓存预加载结果
     */
    final void onPreLoadResult(Exception e, MoreRes result) {
        // A failed request or an empty body ends the service without touching the cache.
        if (e != null || result == null) {
            stopSelf();
            return;
        }
        // subscribeOn moves the cache write off the thread that delivered the Ion callback and
        // onto an IO worker.
        subscription = Observable.just(result)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, MoreRes>() {
                    @Override
                    public MoreRes call(Throwable throwable) {
                        return onLoadError(throwable);
                    }
                })
                .subscribe(new Subscriber<MoreRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onNext(MoreRes traced) {
                        deliver(traced);
                    }

                    public void deliver(MoreRes res) {
                        // When the app cache is absent the result is dropped, but the service
                        // still stops.
                        if (App.getCache() != null) {
                            App.getCache().put(FragmentMore.class
                                    .getSimpleName(), res);
                        }
                        stopSelf();
                    }
                });
    }

    /**
     * 错误 stopself
     */
    private MoreRes onLoadError(Throwable throwable) {
        // Stops the service and replaces the error with null for the downstream subscriber.
        stopSelf();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a service stopped before onPreLoadResult ran, when subscription is still null,
        // and one whose pipeline already completed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
