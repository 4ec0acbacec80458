package com.tencent.nbagametime.network;

import android.util.Log;

import com.jalmetec.library.mvp.rx.RxPresenter;

import rx.Subscriber;

/**
 * The subscriber of a legacy presenter's request: each result goes to onSuccess, an error to
 * onFailureHandled (which hands it to onFailure), the end of the stream to notifyCompleted.
 * manualRetry tells the failure handler that the user started the request himself.
 */
public abstract class NBASubscriber<T> extends Subscriber<T> {
    private static final String TAG = "NBASubscriber";

    protected final RxPresenter<?> presenter;
    protected final boolean manualRetry;

    public NBASubscriber(RxPresenter<?> presenter) {
        this(presenter, false);
    }

    public NBASubscriber(RxPresenter<?> presenter, boolean manualRetry) {
        this.presenter = presenter;
        this.manualRetry = manualRetry;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailureHandled(e, manualRetry);
    }

    @Override
    public void onCompleted() {
        notifyCompleted();
    }

    public void onSuccess(T t) {
    }

    public void onFailureHandled(Throwable e, boolean manualRetry) {
        onFailure(e);
    }

    public void onFailure(Throwable e) {
        Log.w(TAG, "request failed", e);
    }

    public void notifyCompleted() {
    }
}
