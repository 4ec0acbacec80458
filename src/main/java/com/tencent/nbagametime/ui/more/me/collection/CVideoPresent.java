/*
 * Loads the user's collected videos page by page and hands each non-empty page to
 * CVideoView.showVideos. refresh resets page to 1 and sets isRefreshing so the view replaces its
 * list. loadNextPage clears the flag and asks for the next page so that its results are appended.
 * postFav sends a like for a news id.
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

public class CVideoPresent extends RxPresenter<CVideoView> {

    private int page = 1;
    /**
     * Starts true, so the first loadPage result replaces the view's list.
     */
    private boolean isRefreshing = true;

    public void loadPage(String type, final int nextPage) {
        // Captured now so that a later refresh or load-more cannot change how this response is
        // shown.
        final boolean refreshing = isRefreshing;
        addSubscription(TencentApi.getCollectList(type, nextPage)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<CollectResBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        // Steps page back before showing the error, so a later load-more asks for
                        // the same page again.
                        rollBackPage(nextPage);
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(CollectResBean collectResBean) {
                        // A null body calls no view method.
                        if (collectResBean == null) return;
                        if (!ListUtil.isEmpty(collectResBean.getList())){
                            // AppCount's flags are cleared whenever a non-empty page arrives,
                            // before the view shows that page.
                            AppCount.getShared().clearFlags();
                            getView().showVideos(collectResBean.getList(), nextPage, refreshing);
                        }else {
                            // An empty page ends loading and turns off load-more. An empty
                            // refresh first clears the list it replaces.
                            if (refreshing) getView().showVideos(new ArrayList<>(), nextPage, true);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    /**
     * page is increased before the request and is rolled back if the request fails.
     */
    public void loadNextPage(){
        isRefreshing = false;
        loadPage("3", ++page);
    }

    private void rollBackPage(int failedPage) {
        // Steps back only if no newer request has moved page and the failed page is above 1.
        // Example: page 3 fails while page is still 3, so page becomes 2 and the next load-more
        // asks for 3 again.
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    public void refresh() {
        isRefreshing = true;
        page = 1;
        loadPage("3", page);
    }

    public void postFav(String newsId){
        // Passes no view to the loading transformer and ignores the result.
        addSubscription(TencentApi.thumbUp(newsId)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav lFav) {
                    }
                }));
    }
}
