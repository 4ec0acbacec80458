/*
 * Handles a player-list result for a TDInfoPresenter. An empty or null list only hides loading, a
 * non-empty one goes to showPlayers, and a failure shows the error state. presenter is not set by
 * the constructor and must be assigned before any callback, since each callback dereferences it.
 */
package com.tencent.nbagametime.ui.more.teamdetail.infotab;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.network.NBASubscriber;

import java.util.List;

class TDInfoPresenterPlayersSubscriber extends NBASubscriber<List<PlayerRes.Player>> {
    TDInfoPresenter presenter;

    @Override
    public void onSuccess(List<PlayerRes.Player> players) {
        if (!presenter.getHasView()) return;

        if (ListUtil.isEmpty(players)) {
            ((TDInfoView) presenter.getView()).hideLoading();
        } else {
            ((TDInfoView) presenter.getView()).showPlayers(players);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        if (!presenter.getHasView()) return;

        ((TDInfoView) presenter.getView()).showError();
    }

    protected TDInfoPresenterPlayersSubscriber() {
        super(null);
    }
}
