/*
 * Loads the team-stats tab definitions, hands them to TDView, and remembers the season id from the
 * same response. The map step stores seasonId before the result is delivered on the main thread,
 * so getSeasonId returns the loaded value once showTabs has been called and null before the first
 * success. Empty tabs only hide loading, while a failure shows the error state.
 */
package com.tencent.nbagametime.ui.data.teamtab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.DataSegmentTab;
import com.tencent.nbagametime.model.TeamData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TDPresenter extends RxPresenter<TDView> {

    private String seasonId;

    public void loadTeamTabs() {
        addSubscription(TencentApi.getTeamStatsRankTabs().compose(RxTransformer.bindToView(getView()))
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return extractTabs((TeamData) o);
                    }

                    // Side effect on the presenter: each successful load overwrites seasonId.
                    public List<DataSegmentTab> extractTabs(TeamData teamData) {
                        seasonId = teamData.seasonId;
                        return teamData.tabs;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<DataSegmentTab>>(this) {
                    @Override
                    public void onSuccess(List<DataSegmentTab> tabs) {
                        if (ListUtil.isEmpty(tabs)) {
                            getView().hideLoading();
                        } else {
                            getView().showTabs(tabs);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    public String getSeasonId() {
        return seasonId;
    }
}
