/*
 * Requests the player stats ranking tabs and keeps the season id from the response. It then
 * delivers the tab list to the view on the main thread, and on failure the view shows its error
 * state. `seasonId` stays null until a response has passed through `map`.
 */
package com.tencent.nbagametime.ui.data.playertab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.DataSegmentTab;
import com.tencent.nbagametime.model.PlayerData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PDPresenter extends RxPresenter<PDView> {
    private String seasonId;

    public void loadPlayerData() {
        addSubscription(
                TencentApi.getPlayerStatsRankTabs()
                        .compose(RxTransformer.withLoadingIoThread(getView()))
                        .map(new Func1<PlayerData, List<DataSegmentTab>>() {
                            @Override
                            public List<DataSegmentTab> call(PlayerData playerData) {
                                // Stored as a side effect before the tabs are emitted. So by the
                                // time `onSuccess` runs, `getSeasonId` already returns this
                                // response's value.
                                seasonId = playerData.seasonId;
                                return playerData.tabs;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<List<DataSegmentTab>>(this) {
                            @Override
                            public void onSuccess(List<DataSegmentTab> dataSegmentTabs) {
                                getView().showSegmentTabs(dataSegmentTabs);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // The `NBASubscriber` default handling runs first, then the view
                                // switches to its error state.
                                super.onFailure(throwable);
                                getView().showError();
                            }
                        })
        );
    }

    public String getSeasonId() {
        return seasonId;
    }
}
