/*
 * Loads the user-center data for MeView. loadUserCenter wraps the request from requestUserCenter
 * with the loading transformer and registers the subscription with the presenter. A non-null
 * result then goes to showData, and a failure calls showError.
 */
package com.tencent.nbagametime.ui.more.me;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.MeRes;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.JsonConvert;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;

import rx.Observable;

class MePresenter extends RxPresenter<MeView> {


    public void loadUserCenter() {
        addSubscription(requestUserCenter()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<MeRes>(this) {
                    @Override
                    public void onSuccess(MeRes meRes) {
                        if (meRes != null) {
                            getView().showData(meRes);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        // The view may already be detached when the request fails; in that case
                        // nothing is shown.
                        if (!getHasView()) return;
                        getView().showError();
                    }
                }));
    }

    //获取我的初始化数据
    public static Observable<NBAResponse<MeRes>> requestUserCenter() {
        // The empty braces create an anonymous JsonConvert subclass, which keeps the full
        // NBAResponse<MeRes> type available at runtime through its generic superclass.
        return OkGo.<NBAResponse<MeRes>>get(Api.url("user/center"))
                .getCall(new JsonConvert<NBAResponse<MeRes>>() {
                }, RxAdapter.create());
    }

}
