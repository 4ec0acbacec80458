/*
 * Fetches a single article's details and hands the result to the attached VDetailView. loadVideo
 * runs the request through the loading transformer off the main thread, observes it on the main
 * thread and delivers success to showItem and failure to showError, each only while a view is
 * still attached.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.android.schedulers.AndroidSchedulers;

public class VDetailPresenter extends RxPresenter<VDetailView> {

    /**
     * The request is registered through addSubscription, and the loading transformer is given the
     * current view.
     */
    public void loadVideo(String mColumn, String mArticleId) {
        addSubscription(
                TencentApi.getNewsDetail(mColumn, mArticleId, "3")
                        .compose(RxTransformer.withLoadingIoThread(this.getView()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<LItem> (this) {

                            @Override
                            public void onSuccess(LItem lItem) {
                                // The view may detach before the reply arrives, so it is checked
                                // before each call.
                                if (VDetailPresenter.this.getView() != null) {
                                    VDetailPresenter.this.getView().showItem(lItem);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                if (VDetailPresenter.this.getView() != null) {
                                    VDetailPresenter.this.getView().showError();
                                }
                            }

                        })
        );
    }
}
