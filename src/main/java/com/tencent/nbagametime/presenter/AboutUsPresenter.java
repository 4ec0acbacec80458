/*
 * Connects the about screen view to AboutUsModel. Each action subscribes to a model Observable,
 * moves its signals to the Android main thread, and forwards results to the view. All
 * subscriptions go into one CompositeSubscription, and unsubscribe hands that set to
 * RxUtils.unsubscribe. The about-us load has no connectivity check or loading indicator and only
 * prints errors. The version check first checks connectivity and brackets the request with loading
 * and progress calls.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.AboutUsModel;
import com.tencent.nbagametime.model.beans.AboutUsBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.ui.views.AboutView;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AboutUsPresenter {
    private AboutUsModel model;
    /**
     * Package-private so that the anonymous Observers below can call back into the view.
     */
    AboutView view;
    private CompositeSubscription subscriptions;

    public AboutUsPresenter(AboutView view) {
        super();

        this.view = view;
        model = new AboutUsModel();
        // The field is still null here, so whatever the helper returns becomes the set that every
        // later add uses.
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    /**
     * Runs regardless of connectivity and shows no loading state, so a failure leaves the view as
     * it was.
     */
    public void loadAboutUs(){
        subscriptions.add(
                model.fetchAboutUs(view.getHostActivity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AboutUsBean>() {
                            @Override
                            public void onNext(AboutUsBean data) {
                                // Each emitted bean goes straight to the view on the main thread.
                                this.handleBean(data);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Errors are only printed, with no toast and no change to the
                                // view.
                                error.printStackTrace();
                            }

                            public void handleBean(AboutUsBean bean){
                                view.showAboutUs(bean);
                            }
                        }));
    }

    /**
     * When offline, only a toast is shown, with no request and no loading indicator. Once online,
     * hideProgress is called only from onCompleted, and errors go to RxUtils.handleError instead.
     */
    public void checkVersion(String guid, String appVid) {
        // Connectivity is checked against the host activity before any request is made.
        boolean hasConnection = NetUtil.isNetworkAvailable(view.getHostActivity());
        if(!hasConnection){
            Toastor.showToast(R.string.net_error);
        } else {
            view.showLoading();
            subscriptions.add(
                    model.checkVersion(view.getHostActivity(), guid, appVid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<CheckVerRes>(){
                                @Override
                                public void onNext(CheckVerRes result) {
                                    // Only responses carrying non-null data reach here, because
                                    // the model's filter drops the rest.
                                    handleResult(result);
                                }

                                @Override
                                public void onCompleted() {
                                    // A reply that the model's filter dropped still completes, so
                                    // progress is hidden even when showCheckResult was never
                                    // called.
                                    view.hideProgress();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // No hideProgress call is made here, so what happens to the
                                    // loading indicator on failure is left to RxUtils.handleError.
                                    RxUtils.handleError(e, view);
                                }

                                public void handleResult(CheckVerRes res){
                                    view.showCheckResult(res);
                                }
                            }));
        }
    }

    /**
     * Releases the subscriptions added by both load methods through the shared set.
     */
    public void unsubscribe(){
        RxUtils.unsubscribe(subscriptions);
    }
}
