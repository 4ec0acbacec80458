/*
 * Fetches a player's statistics for a requested type, caches each response, and passes parts of it
 * to the view. Type 1 shows season stats and recent matches, and any other type shows
 * regular-season and playoff data.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.NewPlayerTableMatch;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

public class PDDataPresenter extends RxPresenter<PDDataView> {
    public void loadPlayerData(String playerID, int type) {
        // The int type is sent as its decimal string, for example 2 becomes "2". doOnNext runs
        // before the subscriber's onNext, so the cache entry under "playerTab" is written before
        // any view update.
        addSubscription(TencentApi.getPlayerStats(playerID, String.valueOf(type))
                .compose(RxTransformer.applySchedulers(getView()))
                // cache the latest player table
                .doOnNext(match -> Store.put("playerTab", match).commit())
                .subscribe(new NBASubscriber<NewPlayerTableMatch>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the view switches to
                        // its error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(NewPlayerTableMatch newPlayerTableMatch) {
                        // A null response is dropped without any view call.
                        if (newPlayerTableMatch != null) {
                            if (type == 1) {
                                getView().showStats(newPlayerTableMatch.getStats());
                                getView().showLastMatches(newPlayerTableMatch.getLastMatches());
                            } else {
                                getView().showReg(newPlayerTableMatch.getReg());
                                getView().showPlayOff(newPlayerTableMatch.getPlayoff());
                            }
                        }

                    }
                }));

    }
}
