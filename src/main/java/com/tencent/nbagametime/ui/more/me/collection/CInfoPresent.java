/*
 * Loads the user's collected items of type "2" page by page and forwards each result to a
 * CInfoView through showVideos. refresh and loadNextPage set isRefreshing and the page counter,
 * then call loadCollection, which captures both for its reply handlers. A success fills or clears
 * the view. A failure, handled in onFailure, rolls back an unfinished page step and shows the
 * error state. postFav sends a like for one article, and its reply is not used.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;

public class CInfoPresent extends RxPresenter<CInfoView> {

    /**
     * Page to request next; it changes only in loadNextPage, refresh and the failure rollback.
     */
    private int page = 1;
    private boolean isRefreshing = true;

    public void loadCollection(String type, final int page) {
        final boolean refreshing = isRefreshing;
        addSubscription(TencentApi.getCollectList(type, page)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<CollectResBean>(this) {
                    @Override
                    public void onSuccess(CollectResBean data) {
                        if (data == null) return;

                        if (!ListUtil.isEmpty(data.getList())) {
                            AppCount.getShared().clearFlags();
                            // isRefreshing is captured when the request is made, so each reply
                            // uses the value set by the call that issued it.
                            CInfoPresent.this.getView().showVideos(data.getList(), page, refreshing);
                        } else {
                            // An empty page reaches the view as hideLoading, which also stops
                            // paging; an empty refresh first clears the list. A null body is
                            // ignored.
                            if (refreshing) CInfoPresent.this.getView().showVideos(new ArrayList<>(), page, true);
                            CInfoPresent.this.getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Rolls back a failed load-more so the next loadNextPage asks for the same
                        // page. Example: a request for page 4 fails, page becomes 3, and the next
                        // call requests 4 again. The equality check leaves the counter alone if
                        // another call has moved it since.
                        if (!refreshing && CInfoPresent.this.page == page) {
                            CInfoPresent.this.page = page - 1;
                        }
                        CInfoPresent.this.getView().showError();
                    }
                })
        );
    }

    public void loadNextPage() {
        isRefreshing = false;
        loadCollection("2", ++page);
    }


    public void refresh() {
        isRefreshing = true;
        // The assignment resets the counter and passes 1 in one expression.
        loadCollection("2", page = 1);
    }

    public void postFav(String articleId) {
        addSubscription(TencentApi.thumbUp(articleId)
                .compose(RxTransformer.withLoading(null)) //不需要显示
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav data) {
                    }
                })
        );
    }
}
