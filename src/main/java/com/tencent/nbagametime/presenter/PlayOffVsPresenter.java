/*
 * Fetches playoff matchup data with PlayOffVsModel and shows it on a PlayOffVsView, handling
 * results on the Android main thread. loadData starts a request only when RxUtils.checkNetwork
 * returns false, and it shows the loading state first. unsubscribe cancels pending requests.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.PlayOffVsModel;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;
import com.tencent.nbagametime.ui.views.PlayOffVsView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PlayOffVsPresenter {
    PlayOffVsView view;
    private PlayOffVsModel model;
    private CompositeSubscription subscriptions;

    public PlayOffVsPresenter(PlayOffVsView view) {
        this.view = view;
        model = new PlayOffVsModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void loadData() {
        if (!RxUtils.checkNetwork(view.getActivity(), view)) {
            view.showLoading();
            subscriptions.add(model.getPlayOffVs(view.getActivity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PlayOffVsRes>() {
                        @Override
                        public void onNext(PlayOffVsRes playOffVsRes) {
                            handleData(playOffVsRes);
                        }

                        @Override
                        public void onCompleted() {
                            // Completion applies the empty state after any data has been passed on
                            // in onNext.
                            view.showEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go to RxUtils.handleErrorCompact together with the view, so
                            // how failures are shown is decided there.
                            RxUtils.handleErrorCompact(e, view);
                        }

                        public void handleData(PlayOffVsRes playOffVsRes) {
                            // A list that ListUtil.isEmpty judges empty shows the error state;
                            // otherwise the whole data object is shown.
                            if (ListUtil.isEmpty(playOffVsRes.getData().getList())){
                                view.showError();
                            } else {
                               view.showPlayOffVs(playOffVsRes.getData());
                            }
                        }
                    }));
        }
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
