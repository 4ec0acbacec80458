/*
 * Loads the data-stats tab list for DataTabsView when RxUtils.checkNetwork returns false, showing
 * loading first and delivering the result on the main thread. Errors go to
 * RxUtils.handleErrorCompact. The subscription joins a CompositeSubscription held by this
 * presenter.
 */
package com.tencent.nbagametime.presenter;

import android.text.TextUtils;

import com.tencent.nbagametime.model.DataStatsRankTabsModel;
import com.tencent.nbagametime.model.beans.DataStatsRankTabs;
import com.tencent.nbagametime.ui.views.DataTabsView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DataTabsPresenter {
    DataTabsView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private DataStatsRankTabsModel model;

    public DataTabsPresenter(DataTabsView view) {
        this.view = view;
        model = new DataStatsRankTabsModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void loadTabs() {
        if (!RxUtils.checkNetwork(view.getFragment().getContext(), view)){
            view.showLoading();
            subscriptions.add(model.loadTabs(view.getFragment())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<DataStatsRankTabs>() {

                                @Override
                                public void onCompleted() {
                                    // Completion calls showEmpty after any delivered tabs,
                                    // whatever showTabs did.
                                    view.showEmpty();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    RxUtils.handleErrorCompact(e, view);
                                }

                                @Override
                                public void onNext(DataStatsRankTabs obj) {
                                    showTabs(obj);
                                }

                                public void showTabs(DataStatsRankTabs obj) {
                                    // The outer test skips the view entirely only when obj is
                                    // non-null, source is non-empty, source equals "cache" and
                                    // data is null. For example, a cache result with no data does
                                    // nothing, while a non-cache result with null data reaches
                                    // showError.
                                    if (obj == null || TextUtils.isEmpty(obj.source) || !(obj.source.equals("cache") && obj.data == null)) {
                                        // Inside, a null object, null data or an empty tabs list
                                        // shows an error; anything else is passed to showTabs.
                                        if (obj == null || obj.data == null || ListUtil.isEmpty(obj.getData().getTabsList()))
                                            view.showError();
                                        else
                                            view.showTabs(obj);
                                    }
                                }
                            }
                    )

            );
        }
    }
}
