/*
 * Fetches match-calendar data for a date range. As each result arrives it stores the bean and the
 * start+end string under fixed store keys. It then hands the data and that same joined string to
 * the view, provided one is still attached.
 */
package com.tencent.nbagametime.ui.match.calendar.detail;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.MatchCalendarBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.functions.Action1;

public class CanlendarPresenter extends RxPresenter<CanlendarView> {

    public void loadCalendar(String gameType, String startTime, String endTime, String teamid) {

        addSubscription(TencentApi.getMatchCalendar(gameType, startTime, endTime, teamid)
                .compose(RxTransformer.applySchedulers(getView()))
                .doOnNext((Action1<MatchCalendarBean>) matchCalendarBean -> saveCalendar(startTime, endTime, matchCalendarBean))
                .subscribe(new NBASubscriber<MatchCalendarBean>(this) {
                    @Override
                    public void onSuccess(MatchCalendarBean matchCalendarBean) {
                        // Both a live view and a non-null bean are required. A detached view drops
                        // the result, even though doOnNext has already written the store.
                        if(getHasView()&&matchCalendarBean!=null){
                            getView().showCalendarData(matchCalendarBean,startTime+endTime);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        getView().showError();
                    }
                }));
    }

    /**
     * Overwrites the previous entries, so the store holds only the most recently loaded range.
     */
    private static void saveCalendar(String startTime, String endTime,
                                     MatchCalendarBean calendarBean) {
        Store.put("matchCalendarData", calendarBean).commit();
        Store.put("yearAndMonth", startTime + endTime).commit();
    }
}
