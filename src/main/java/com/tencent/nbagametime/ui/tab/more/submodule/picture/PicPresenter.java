/*
 * Loads picture pages for the view and keeps the presenter's page index in step with what was
 * shown. loadPage shows loading, then asks the model for the page only when RxUtils.checkNetwork
 * returns false. It records the load time in Prefs under the context's class name, and on success
 * updates pageIndex before calling view.showItems. Thumb-up requests run through the model with
 * their outcome discarded.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.picture;

import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class PicPresenter extends PicContract.Presenter {

    @Override
    public void loadPage(final int page) {
        view.showLoading();
        // Loading proceeds only when checkNetwork returns false; otherwise no request is made.
        if (!RxUtils.checkNetwork(getHostContext(), view)) {
            rxManager.add(model.loadItems(view.getViewContext(), page)
                    .doOnNext(data -> saveLoadTime(data))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxSubscriber(view) {
                        @Override
                        public void onSuccess(Object o) {
                            handleItems((List) o);
                        }

                        public void handleItems(List<LatestBean.Item> list) {
                            // Page 1 resets the index; any other page advances it by one rather
                            // than setting it. For example, loadNextPage at pageIndex 2 asks for
                            // page 3, and success makes pageIndex 3.
                            if (page == 1) {
                                PicPresenter.this.pageIndex = page;
                            } else {
                                PicPresenter.this.pageIndex++;
                            }
                            PicPresenter.this.view.showItems(list, page);
                        }
                    }));

        }
    }

    /**
     * Overwrites the stored timestamp on every emitted list, keyed by getContextName, with the
     * current time in milliseconds.
     */
    private void saveLoadTime(List data) {
        Prefs.getInstance(getHostContext())
                .putLong(getContextName(), System.currentTimeMillis());
    }

    // Passes loaded items to the view without touching the page index
    private RxSubscriber createPageSubscriber(final int page) {
        return new RxSubscriber(null) {
            @Override
            public void onSuccess(Object o) {
                handleItems((List) o);
            }

            public void handleItems(List<LatestBean.Item> list) {
                PicPresenter.this.view.showItems(list, page);
            }
        };
    }

    public void sendThumbUp(String newsId) {
        // The result of the request is not passed to the view; errors are consumed.
        rxManager.add(model.sendThumbUp(newsId, getHostContext())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(o -> { }, throwable -> { }));
    }

}
