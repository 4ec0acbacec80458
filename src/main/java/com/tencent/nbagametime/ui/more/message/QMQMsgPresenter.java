/*
 * Loads QMQ messages in one network request and serves them to the view in pages of 20. A refresh
 * fetches the whole list, caches it in items, resets page to 1, emits the first slice and then
 * reports the messages as read. A load-more makes no request and emits the next slice from that
 * cache. Both paths share the page counter and the cached list, so load-more yields data only
 * after a refresh has filled the cache.
 */
package com.tencent.nbagametime.ui.more.message;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class QMQMsgPresenter extends RxPresenter<QMQMsgView> {
    /**
     * 1-based index of the last page emitted. Only a refresh resets it, and each load-more
     * advances it, even past the end of the list.
     */
    private int page = 1;
    /**
     * The whole fetched list, replaced on each successful refresh; getPage slices it and
     * getItemCount reports its size.
     */
    private List<QMQMsgItem> items;

    public void loadData(final boolean isRefresh) {
        if (null == getView())
            return;
        // Without a network neither path runs, and the view gets showError instead.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            getView().showError();
            return;
        }
        if (isRefresh) {
            page = 1;

            QMQMsgPresenter presenter = this;

            addSubscription(
                    TencentApi.getQMQMsgList()
                            .compose(RxTransformer.bindLifecycle(getView()))
                            .map((List<QMQMsgItem> items) -> presenter.setItemsAndGetPage(items))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NBASubscriber<List<QMQMsgItem>>(this) {
                                @Override
                                public void onSuccess(List<QMQMsgItem> msgItems) {
                                    if (ListUtil.isEmpty(msgItems)) {
                                        getView().hideLoading();
                                    } else {
                                        getView().showMsgs(msgItems, isRefresh);
                                        // Reading is reported only after a refresh that returned
                                        // messages.
                                        reportRead();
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

            QMQMsgPresenter presenter = this;

            //loadmore=======
            addSubscription(
                    Observable
                            .create((Emitter<List<QMQMsgItem>> emitter) -> presenter.emitPage(emitter), Emitter.BackpressureMode.LATEST)
                            .compose(RxTransformer.bindLifecycleOnMain(getView()))
                            .subscribe(new NBASubscriber<List<QMQMsgItem>>(this) {
                                        @Override
                                        public void onSuccess(List<QMQMsgItem> msgItems) {
                                            if (ListUtil.isEmpty(msgItems)) {
                                                getView().hideLoading();
                                            } else {
                                                getView().showMsgs(msgItems, isRefresh);
                                            }
                                        }
                                    }
                            )
            );
        }
    }

    private List<QMQMsgItem> setItemsAndGetPage(List items) {
        this.items = items;
        return getPage(page);
    }

    /**
     * Page is advanced before slicing, so page 1 from a refresh is followed by page 2.
     */
    private void emitPage(Emitter<List<QMQMsgItem>> emitter) {
        page++;
        emitter.onNext(getPage(page));
    }

    private void reportRead() {
        addSubscription(
                TencentApi.reportQMQMsgRead()
                        .subscribe(new NBASubscriber<NBAResponse<Void>>(this) {
                            @Override
                            public void onSuccess(NBAResponse<Void> voidNBAResponse) {
                            }
                        })
        );
    }

    // 每页20条
    private List<QMQMsgItem> getPage(int page) {
        if (ListUtil.isEmpty(items))
            return null;
        // A page that starts past the end returns null. With 45 items, page 3 spans 40 to 45, and
        // page 4 would start at 60, so it returns null.
        if ((page - 1) * 20 >= items.size())
            return null;
        List<QMQMsgItem> list;
        int last = 20 * page;
        if (last < items.size()) {
            // The returned list is a subList view backed by items, not a copy.
            list = items.subList((page - 1) * 20, 20 * page);
        } else {
            list = items.subList((page - 1) * 20, items.size());
        }
        return list;
    }

    public int getItemCount() {
        // Total size of the cached list, or 0 when nothing is cached.
        return ListUtil.isEmpty(items) ? 0 : items.size();
    }
}
