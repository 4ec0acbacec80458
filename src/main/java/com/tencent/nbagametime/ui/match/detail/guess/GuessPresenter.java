/*
 * Loads the match-winner guess detail for GuessView and submits the user's pick. Both calls return
 * early when no view is attached, and both check connectivity before calling TencentApi. A
 * submission ends with a fresh loadGuessDetail whether it succeeds or fails, so the view redraws
 * from the server's answer.
 */
package com.tencent.nbagametime.ui.match.detail.guess;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.GuessDetailRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

class GuessPresenter extends RxPresenter<GuessView> {

    public void loadGuessDetail(String mid) {
        if (getView() == null) {
            return;
        }
        // Being offline shows the retryable error state, while an empty or failed response below
        // shows the no-data state.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            getView().showError();
            return;
        }
        addSubscription(TencentApi.checkGuessed(mid)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<GuessDetailRes>(this) {
                    @Override
                    public void onSuccess(GuessDetailRes guessDetailRes) {
                        if (guessDetailRes == null) {
                            getView().hideLoading();
                        } else {
                            getView().showGuessDetail(guessDetailRes);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                    }
                }));
    }

    public void submitGuess(String mid, String teamId) {
        if (getView() == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            // When offline the pick is dropped with a toast, and no reload follows.
            ToastUtils.show("网络不给力");
            return;
        }
        LoginManager.getInstance().getLoginInfo().getVendor_id();
        addSubscription(TencentApi.guessMatch(mid, teamId)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("竞猜成功");
                        loadGuessDetail(mid);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The error message is shown as a toast and the detail reloaded. If the
                        // server still reports no pick, this re-enables the buttons through
                        // showButtons.
                        ToastUtils.show(e.getMessage());
                        loadGuessDetail(mid);
                    }
                })
        );
    }
}
