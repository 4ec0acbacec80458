/*
 * Drives an about screen through AboutView: loadAbout fetches about info from AboutModel and hands
 * it to the view, and checkVersion asks the model for a version check once a network check passes.
 * Results are delivered on the Android main thread. Every request's subscription goes into one
 * shared CompositeSubscription that unsubscribe cancels, so the owner should call unsubscribe when
 * the view goes away.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.R;

import com.tencent.nbagametime.model.AboutModel;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.ui.views.AboutView;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AboutPresenter {
    AboutView view;
    private CompositeSubscription subscriptions;
    private AboutModel model;

    public AboutPresenter(AboutView view) {
        this.view = view;
        model = new AboutModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    /**
     * Errors here are only printed as a stack trace and completion does nothing, so this call
     * gives the view no loading or error feedback.
     */
    public void loadAbout() {
        subscriptions.add(model.loadAbout(view.getActivity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {
                                // Items arrive as Object and are cast to AboutBean, so the model
                                // must emit only that type.
                                showAbout((AboutBean) o);
                            }

                            public void showAbout(AboutBean obj) {
                                view.showAboutInfo(obj);
                            }
                        })
        );
    }

    /**
     * Without network it shows a short toast and returns before showLoading, so no loading state
     * is entered. Otherwise hasData drops empty responses, and onCompleted calls showEmpty whether
     * or not showCheckVersion ran.
     */
    public void checkVersion(String channel, String version) {
        if(!NetUtil.isNetworkAvailable(view.getActivity())) {
            Toastor.showNewShort(R.string.no_net_work);
            return;
        }
        view.showLoading();
        subscriptions.add(model.checkVersion(view.getActivity(), channel, version)
                    .filter(data -> hasData(data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckVerRes>() {
                        @Override
                        public void onCompleted() {
                            view.showEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            RxUtils.handleErrorCompact(e, view);
                        }

                        @Override
                        public void onNext(CheckVerRes obj) {
                            showCheckResult(obj);
                        }

                        public void showCheckResult(CheckVerRes obj) {
                            view.showCheckVersion(obj);
                        }
                    }));
    }

    /**
     * Returns false for a null response or for one whose getData is null; checkVersion uses it as
     * its filter.
     */
    static Boolean hasData(CheckVerRes getTestResponse) {
        return (getTestResponse != null && getTestResponse.getData() != null);
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
