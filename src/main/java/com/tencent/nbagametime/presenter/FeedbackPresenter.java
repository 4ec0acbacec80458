/*
 * Submits a user feedback form through FeedbackModel and reports the returned BaseBean to FBView
 * on the main thread. The request runs only when RxUtils.checkNetwork returns false, and
 * showLoading comes first. Errors go to RxUtils.handleErrorCompact and completion calls showEmpty.
 * unsubscribe cancels any pending submission held in the shared CompositeSubscription.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.FeedbackModel;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.ui.views.FBView;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FeedbackPresenter {
    FBView view;
    private CompositeSubscription subscriptions;
    private FeedbackModel model;

    public FeedbackPresenter(FBView view) {
        this.view = view;
        model = new FeedbackModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    /**
     * All six form fields are passed to the model as given, with no validation here, so callers
     * must supply the values they want sent.
     */
    public void submitFeedback(String user, String phone, String email, String question, String type, String models) {
        if (!RxUtils.checkNetwork(view.getActivity(), view)){
            view.showLoading();
            subscriptions.add(model.submitFeedback(view.getActivity(), user, phone, email, question, type, models)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onCompleted() {
                                    view.showEmpty();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    RxUtils.handleErrorCompact(e, view);
                                }

                                @Override
                                public void onNext(BaseBean obj) {
                                    showResult(obj);
                                }

                                // Each emitted BaseBean goes straight to the view, with no null or
                                // content check here.
                                public void showResult(BaseBean obj) {
                                    view.showResult(obj);
                                }
                            }));
        }
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
