/*
 * Loads the tab list for the latest-news screen in two steps. start clears the remembered tabs and
 * reads the stored copy; when that read completes or fails, the remote request runs next. Stored
 * tabs are shown first and kept in items, and a remote result is shown only when its list differs
 * from them. Both steps report to an LView, and the remote step can also be rerun on its own.
 */
package com.tencent.nbagametime.ui.latest;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.LTab;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LPresenter extends RxPresenter<LView> {

    /**
     * Tabs from the stored copy; only loadFromStore fills it, and the remote filter compares
     * against it.
     */
    private List<LTab.Item> items;

    public void start() {
        // A fresh list on each start, so comparisons use only what this run reads from the store.
        this.items = new ArrayList<>();
        loadFromStore();
    }

    public void fetchLatestRemote() {
        addSubscription(
                TencentApi.getTabs()
                        .compose(RxTransformer.withCache(getView(), "LatestFragment"))
                        .filter(new Func1<LTab, Boolean>() {
                            @Override
                            public Boolean call(LTab newData) {
                                // Example: with stored [A, B], a remote [A, B] is dropped and a
                                // remote [A, B, C] is shown. After a failed store read, items is
                                // empty, so any non-empty remote list passes.
                                return !newData.list.equals(items);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<LTab>(this) {
                            @Override
                            public void onSuccess(LTab result) {
                                getView().showItems(result.list);
                            }

                            @Override
                            public void notifyCompleted() {
                                super.notifyCompleted();
                                // Once the remote request finishes, the view re-checks its
                                // content.
                                getView().onRetry();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                getView().showError();
                            }
                        })
        );
    }

    private void loadFromStore() {
        addSubscription(
                Store.get("LatestFragment", LTab.class)
                        .toObservable().doOnSubscribe(this::notifyRefresh)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<LTab>(this) {
                            @Override
                            public void onSuccess(LTab result) {
                                // Refilled element by element, so items holds exactly the stored
                                // tabs for the later remote comparison.
                                items.clear();
                                items.addAll(result.list);
                                getView().showItems(result.list);
                            }

                            @Override
                            public void notifyCompleted() {
                                super.notifyCompleted();
                                // The remote fetch follows the store read both on completion and
                                // on failure, so fresh tabs are requested after any stored ones
                                // are shown.
                                fetchLatestRemote();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                fetchLatestRemote();
                            }
                        })
        );
    }

    private void notifyRefresh() {
        getView().showLoading();
    }
}
