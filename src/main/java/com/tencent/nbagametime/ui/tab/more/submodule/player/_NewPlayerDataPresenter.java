package com.tencent.nbagametime.ui.tab.more.submodule.player;

import com.tencent.nbagametime.model.NewPlayerTableMatch;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.views.NewPlayerDataView;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads one player's tables for a NewPlayerDataView with the request PDDataPresenter makes: type 1
 * the season stats and the last matches, type 2 the regular season and the playoffs.
 */
public class _NewPlayerDataPresenter {
    private final NewPlayerDataView view;
    private final String playerId;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public _NewPlayerDataPresenter(NewPlayerDataView view, String playerId) {
        this.view = view;
        this.playerId = playerId;
    }

    public void loadData(int type) {
        // No loading state is shown (the transformer gets no view); a failure shows the view's error.
        subscriptions.add(TencentApi.getPlayerStats(playerId, String.valueOf(type))
                .compose(RxTransformer.<NewPlayerTableMatch>applySchedulers(null))
                .subscribe(match -> showTables(match, type), e -> view.showError()));
    }

    private void showTables(NewPlayerTableMatch match, int type) {
        // A null answer leaves the tables as they are.
        if (match == null) {
            return;
        }
        if (type == 1) {
            view.showStats(match.getStats());
            view.showLastMatches(match.getLastMatches());
        } else {
            view.showRegularSeason(match.getReg());
            view.showPlayOffs(match.getPlayoff());
        }
    }
}
