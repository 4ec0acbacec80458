/*
 * Loads a team's detail and then its player list in one chain, and passes both to a TDInfoView. A
 * detail with code 0 and non-null data is kept in teamDetail. The player request is made whatever
 * that result was, and showTeamInfo is called only once some detail has been kept.
 */
package com.tencent.nbagametime.ui.more.teamdetail.infotab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.NewTeamDetailBean;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TDInfoPresenter extends RxPresenter<TDInfoView> {

    /**
     * Keeps the last accepted detail across loads, so after a later rejected response the older
     * detail is still shown.
     */
    NewTeamDetailBean teamDetail;

    public void loadTeamDetail(String teamId) {
        addSubscription(TencentApi.getTeamDetail(teamId)
                .doOnNext((Action1<NBAResponse<NewTeamDetailBean>>) this::handleTeamDetailResponse)
                .flatMap(response -> fetchPlayers(teamId, response))
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(this::onPlayersLoaded, this::onLoadError)
        );
    }

    private void handleTeamDetailResponse(NBAResponse<NewTeamDetailBean> response) {
        if (response.code != 0 || response.data == null) {
            return;
        }

        teamDetail = response.data;
    }

    /**
     * The detail response is ignored; only teamId selects the players.
     */
    private static Observable<NBAResponse<List<PlayerRes.Player>>> fetchPlayers(String teamId, NBAResponse<NewTeamDetailBean> response) {
        return TencentApi.getPlayerList(teamId);
    }

    private void onPlayersLoaded(List<PlayerRes.Player> players) {
        if (!getHasView()) return;

        if (teamDetail != null) {
            getView().showTeamInfo(teamDetail, players);
        }
    }

    /**
     * An error only ends loading; showError is not called.
     */
    private void onLoadError(Throwable e) {
        if (!getHasView()) return;

        getView().hideLoading();
    }

}
