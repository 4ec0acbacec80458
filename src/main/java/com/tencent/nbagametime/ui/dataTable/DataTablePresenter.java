/*
 * Loads the all-player stats table, sorts it by a chosen column and hands it to the table view.
 * loadTable records the column first. It then re-sorts the in-memory copy when one exists, or
 * requests the table from the network when none does; the network path saves its result as that
 * copy. Both paths sort cachedData's list in place before switching to the main thread. Every
 * callback re-checks the view, because it may have detached by then.
 */
package com.tencent.nbagametime.ui.dataTable;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.DataAllRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

class DataTablePresenter extends RxPresenter<DataTableExampleView> {

    /**
     * Last network result. Its list is reordered in place by each sort and re-emitted for later
     * column changes without a new request.
     */
    private DataAllRes cachedData;
    /**
     * Column used by sortList. It must be a valid index into the head key list, or get throws
     * while sorting.
     */
    private int sortIndex;

    public void loadTable(int index) {
        // Stored before the view check, so getSortIndex reports the requested column even when
        // nothing loads.
        this.sortIndex = index;
        if (getView() == null) {
            return;
        }
        // Failing at once happens only when offline with no copy. When offline with a copy, the
        // table is still re-sorted locally.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext()) && cachedData == null) {
            getView().showError();
            return;
        }

        if (cachedData != null) {
            addSubscription(
                    fetchFromCache()
                            .subscribe(new NBASubscriber<DataAllRes>(this) {
                                @Override
                                public void onSuccess(DataAllRes res) {
                                    // The view may have detached during the delay or request, so
                                    // it is checked again on delivery.
                                    if (getView() != null) {
                                        getView().showData(res);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (getView() != null) {
                                        getView().hideLoading();
                                    }
                                }
                            })
            );
        } else {
            addSubscription(
                    fetchFromNetwork()
                            .subscribe(new NBASubscriber<DataAllRes>(this) {
                                @Override
                                public void onSuccess(DataAllRes result) {
                                    if (getView() != null) {
                                        getView().showData(result);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (getView() != null) {
                                        getView().hideLoading();
                                    }
                                }
                            })
            );
        }
    }

    public int getSortIndex() {
        return sortIndex;
    }

    private Observable<DataAllRes> fetchFromNetwork() {
        return TencentApi.getPlayerStatsRankAll()
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .doOnNext((Action1<DataAllRes>) res -> this.onDataLoaded(res))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void onDataLoaded(DataAllRes data) {
        cachedData = data;
        sortList();
    }

    /**
     * Example: loadTable(2) with a cached copy emits that copy, waits 300 ms, sorts it by head key
     * 2, then shows it on the main thread.
     */
    private Observable<DataAllRes> fetchFromCache() {
        return Observable
                .create(this::emitCachedData, Emitter.BackpressureMode.LATEST)
                .compose(RxTransformer.withIoMain(getView()))
                .delay(300L, TimeUnit.MILLISECONDS)
                .doOnNext((Action1<DataAllRes>) res -> this.onDataChanged(res))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void emitCachedData(Emitter<DataAllRes> emitter) {
        emitter.onNext(cachedData);
    }

    /**
     * The argument is cachedData itself, so sorting the cache sorts what is delivered.
     */
    private void onDataChanged(DataAllRes result) {
        sortList();
    }

    private void sortList() {
        // The comparator gets both the column index and that column's head key; the list already
        // on screen changes order too.
        Collections.sort(cachedData.getList(), new CompareHelper(sortIndex, cachedData.getHeadkey().get(sortIndex)));
    }

}
