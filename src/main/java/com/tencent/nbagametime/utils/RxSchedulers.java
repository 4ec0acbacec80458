/*
 * Builds the one transformer that applySchedulers returns; the other four methods are names for
 * it, so every caller gets the same thread setup.
 */
package com.tencent.nbagametime.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Runs an Observable's work on the io scheduler and hands its results to the main thread. */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn moves the subscription and upstream work to the io pool; observeOn then
        // delivers onNext, onError and onCompleted on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> getScheduler() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> transform() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> transformer() {
        return applySchedulers();
    }
}
