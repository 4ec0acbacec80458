/*
 * Fetches one news item's detail and hands it to the attached view on the main thread.
 * loadVideoDetail builds the request, ties it to the view's lifecycle and registers the
 * subscription with the presenter, then routes the item or an error to the view.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.android.schedulers.AndroidSchedulers;

class VDetaiPresenter extends RxPresenter<VDetaiView>{

    public void loadVideoDetail(String vid, String column_name){

        // addSubscription keeps the request owned by the presenter, and applyLifecycle uses the
        // view as it is at call time.
        addSubscription(TencentApi.getNewsDetail(vid,column_name,"3")
                .compose(RxTransformer.applyLifecycle(getView()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LItem>(this) {
                    @Override
                    public void onNext(LItem item) {
                        // The view can detach while the request is in flight, so both callbacks
                        // check it for null before using it.
                        if(VDetaiPresenter.this.getView() != null){
                            VDetaiPresenter.this.getView().showVideoDetail(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs first, and only then does the view switch to its
                        // error state.
                        super.onError(e);
                        if(VDetaiPresenter.this.getView() != null){
                            VDetaiPresenter.this.getView().showError();
                        }
                    }
                }));
    }
}
