/*
 * Holds a LoginView and a CompositeSubscription obtained from RxUtils when the presenter is built;
 * it declares no other methods.
 */
package com.tencent.nbagametime.ui.login;

import com.tencent.nbagametime.utils.RxUtils;

import rx.subscriptions.CompositeSubscription;

public class LoginPresenter {

    private LoginView view;
    private CompositeSubscription subscriptions;

    public LoginPresenter(LoginView view) {
        this.view = view;
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }
}
