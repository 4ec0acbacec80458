/*
 * Loads one team's info for the store tab and hands it to the view. The request goes through
 * RxTransformer.withLoading tied to the view, and it is registered with addSubscription so the
 * presenter can track it. A failed request shows the error state, and a non-null result goes to
 * showTeam.
 */
package com.tencent.nbagametime.ui.more.teamdetail.storetab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.functions.Action1;

public class TDStorePresenter extends RxPresenter<TDStoreView> {

    public void loadStore(String teamId) {
        addSubscription(TencentApi.getTeamInfo(teamId)
                .compose(RxTransformer.withLoading(getView()))
                .doOnNext((Action1<NewTeamBean>) TDStorePresenter::handleTeam)
                .subscribe(new NBASubscriber<NewTeamBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Base failure handling runs first, then the view's error placeholder is
                        // shown, and the user can tap it to call loadStore again.
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(NewTeamBean newTeamBean) {
                        // A null body reaches neither showTeam nor showError, so the view stays in
                        // whatever state the loading transformer left it.
                        if (newTeamBean != null) {
                            getView().showTeam(newTeamBean);
                        }
                    }

                })
        );
    }

    private static void handleTeam(NewTeamBean newTeamBean) {

    }
}
