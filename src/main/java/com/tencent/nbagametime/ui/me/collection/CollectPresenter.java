/*
 * Drives the collection list for CVideoFragment: each call works with the view's loading state,
 * calls the model and adds the Rx subscription to rxManager. A loaded page goes to showEmpty when
 * it is empty and to showCollections otherwise; a collect toggle calls showCollectState only on
 * status "0" and toasts the server's message either way. Errors go through RxSubscriber, which
 * receives the view.
 */
package com.tencent.nbagametime.ui.me.collection;

import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import java.util.List;

public class CollectPresenter extends CollectionContract.CollectListPresenter {

    public void loadCollectPage(String type, int page) {
        // When checkNetwork returns true, nothing is requested and no loading state is shown.
        if (RxUtils.checkNetwork(view.getContext(), view))
            return;
        view.showLoading();
        rxManager.add(((CollectionContract.CollectListModel) model).loadCollections(view.getContext(), type, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<List<LatestBean.Item>>(view) {
                    @Override
                    public void onSuccess(List<LatestBean.Item> items) {
                        // Any empty page, even page 3, reaches showEmpty; the fragment swaps in
                        // its no-data view only when its list is empty.
                        if (ListUtil.isEmpty(items)) {
                            view.showEmpty();
                        } else {
                            ((CollectionContract.CollectListView) view).showCollections(items, page);
                        }
                    }
                }));
    }

    public void likeNews(String id) {
        // Subscribed with no callbacks, so completion and errors reach no view.
        rxManager.add(((CollectionContract.CollectListModel) model).removeCollect(id, view.getContext()).compose(RxSchedulers.applySchedulers())
                .subscribe());
    }

    @Override
    public void collect(String collectType, String id, String column, String shouldCollect, int page) {
        // showLoading runs before the network check here; because the fragment has set collecting,
        // its progress view appears over the list.
        view.showLoading();
        if (RxUtils.checkNetwork(view.getContext(), view))
            return;
        rxManager.add(((CollectionContract.CollectListModel) model).fetchCollect(view.getContext(), collectType, id, column, shouldCollect, page).compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<CollectResBean>(view) {
                    @Override
                    public void onSuccess(CollectResBean collectResBean) {
                        if (collectResBean.data.status.equals("0")) {//请求成功
                            // Passes the server's nextData item, which the fragment checks for
                            // null before appending it.
                            view.showCollectState(true, collectResBean.data.nextData);
                        }
                        Toastor.showShort(collectResBean.data.msg);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }
}
