package com.tencent.nbagametime.utils;

import com.tencent.nbagametime.ui.views.IView;

import rx.Subscriber;

/**
 * A subscriber for a presenter's request: each result goes to onSuccess; an error shows the
 * view's error state (when a view is given) and then goes to onFailure.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final IView view;

    public RxSubscriber(IView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.showError();
        }
        onFailure(e);
    }

    @Override
    public void onCompleted() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable e) {
    }
}
