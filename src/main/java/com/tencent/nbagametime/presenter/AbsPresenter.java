/*
 * Base for presenters that act as their own Rx Observer of item type R. load shows loading, then
 * adds the subclass's createSubscription to the shared composite only when RxUtils.checkNetwork
 * returns false. onNext forwards each item to onData.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;
import androidx.annotation.CallSuper;

import com.tencent.nbagametime.ui.views.IView;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsPresenter<V extends IView, R> implements BasePresenter, Observer<R> {

    protected V view;

    protected CompositeSubscription subscriptions;

    public AbsPresenter(V view) {
        this.view = view;
        this.subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }


    /**
     * showLoading runs before the network check, so it is called even when no request is started.
     */
    public void load() {
        view.showLoading();
        if (!RxUtils.checkNetwork(getContext(), view)) {
            subscriptions.add(createSubscription());
        }
    }

    public void refresh() {
        load();
    }

    /**
     * Subclasses that override this must call super so the shared subscriptions are released.
     */
    @CallSuper
    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }

    @Override
    public void onCompleted() {
        view.showEmpty();
    }

    @Override
    public void onError(Throwable e) {
        RxUtils.handleErrorCompact(e,view);
    }

    @Override
    public void onNext(R data) {
        onData(data);
    }

    public abstract void onData(R data);

    public abstract Subscription createSubscription();

    public abstract Context getContext();
}
