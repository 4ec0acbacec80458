/*
 * Loads the user's followed teams and hands them to an FView. The chain fetches through
 * TencentApi, applies withLoadingIoThread with the view, maps the response to its teamList and
 * delivers on the main thread. addSubscription registers it with the presenter. An empty list ends
 * in hideLoading, and a failure ends in showError.
 */
package com.tencent.nbagametime.ui.more.me.myfocus;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;

public class FPresenter extends RxPresenter<FView> {

    public void loadFocusedTeams() {
        addSubscription(TencentApi.getAttendTeamList()
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(res -> res.teamList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<FocusTeamRes.FocusTeam>>(this) {

                    @Override
                    public void onSuccess(List<FocusTeamRes.FocusTeam> focusTeams) {
                        // A null or empty list hides loading instead of calling showTeams;
                        // MyFocusTeamActivity treats that as the empty state.
                        if (ListUtil.isEmpty(focusTeams)) {
                            getView().hideLoading();
                            return;
                        }
                        getView().showTeams(new Items(focusTeams));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Runs the base failure handling before the view switches to its error
                        // state.
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }


}
