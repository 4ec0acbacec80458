/*
 * Drives the playoff ranking screen. It checks connectivity, shows loading, and subscribes to
 * PRModel on the main thread. The outcome then becomes one of three view states: data, empty, or
 * error. Errors are sorted by exception type into a toast message, except cancellations, which are
 * only logged. The subscription set is created at field initialisation and passed through
 * RxUtils.ensureCompositeSubscription, and each load adds one more subscription to it.
 */
package com.tencent.nbagametime.presenter;

import android.util.Log;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.PRModel;
import com.tencent.nbagametime.model.beans.PRRes;
import com.tencent.nbagametime.ui.views.PRView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PRPresenter {

    /**
     * Created eagerly, so the set is non-null before the constructor runs.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private PRModel model;
    PRView view;

    public PRPresenter(PRView view) {
        this.view = view;
        model = new PRModel();
        // The helper receives a set that already exists.
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void loadPlayoffRank() {
        boolean hasConnection = NetUtil.isNetworkAvailable(view.getHostActivity());
        if(!hasConnection){
            // When offline, the error state appears directly, with no request, toast or loading
            // indicator.
            view.showError();
        } else {
            // Loading is shown before subscribing, and both onCompleted and onError hide it again.
            view.showLoading();
            subscriptions.add(
                    model.fetchPlayoffRank(view.getHostActivity())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<PRRes>() {
                                @Override
                                public void onNext(PRRes data) {
                                    this.handleData(data);
                                }

                                @Override
                                public void onCompleted() {
                                    // This is the success path; onNext has already put the view
                                    // into its data or empty state.
                                    view.hideLoading();
                                }

                                @Override
                                public void onError(Throwable error) {
                                    // Loading is hidden first on every error path, including
                                    // cancellation, so the indicator never stays up.
                                    view.hideLoading();
                                    // A cancelled request is logged at debug level only, and the
                                    // view keeps its current content without a toast or error
                                    // state.
                                    if (error instanceof CancellationException) {
                                        Log.d("PRPresenter", "onError: request is canceled");
                                    } else {
                                        // UnknownHostException maps to net_error and
                                        // TimeoutException to timeout_error. Anything else,
                                        // including the model's api_result_invalid or a parse
                                        // failure, gets the generic error toast.
                                        if(error instanceof UnknownHostException){
                                            Toastor.showShort(R.string.net_error);
                                        }else if(error instanceof TimeoutException){
                                            Toastor.showShort(R.string.timeout_error);
                                        }else{
                                            Toastor.showShort(R.string.error);
                                        }
                                        // Every non-cancellation error ends in the error state
                                        // after its toast.
                                        view.showError();
                                        error.printStackTrace();
                                    }
                                }

                                // res.getData() is dereferenced without a check, so a response
                                // reaching here must carry data, while its list may be null.
                                public void handleData(PRRes res){
                                    // A list of 12 entries logs "onNext: 12", and a null list logs
                                    // "onNext: 0".
                                    Log.d("PRPresenter", "onNext: " + (res.getData().getList() == null ? 0 : res.getData().getList().size()));
                                    // An empty list shows the empty state; otherwise the whole
                                    // data object, not just its list, goes to showData.
                                    if(ListUtil.isEmpty(res.getData().getList())) {
                                        view.showEmpty();
                                    } else {
                                        view.showData(res.getData());
                                    }
                                }
                            }));
        }
    }

}
