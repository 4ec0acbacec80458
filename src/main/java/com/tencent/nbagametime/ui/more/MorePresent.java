/*
 * Requests the More tab configuration with the loading transformer bound to the view and hands a
 * successful result to showMoreData. The subscription is registered through addSubscription, and
 * on failure the view gets no call.
 */
package com.tencent.nbagametime.ui.more;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.MoreBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

public class MorePresent extends RxPresenter<MoreView> {


    public void loadMoreData() {
        addSubscription(TencentApi.getMoreConfig()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<MoreBean.DataBean>(this) {
                    @Override
                    public void onSuccess(MoreBean.DataBean data) {
                        // A null payload is passed through unchanged, and showMoreData ignores it.
                        getView().showMoreData(data);
                    }

                    // errors are silently ignored
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                })
        );
    }
}
