/*
 * Loads match-calendar data for a date range and pushes it to the view. The request runs through
 * the shared scheduling transformer. Each emitted result is written to the key-value store before
 * the subscriber sees it. The view then receives the data together with the start and end strings
 * joined.
 */
package com.tencent.nbagametime.ui.match.calendar;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.MatchCalendarBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.functions.Action1;

public class MatchCalenderPresenter extends RxPresenter<MatchCalenderView> {
    public void loadCalendar(String gameType, String startTime, String endTime, String teamid) {
        // doOnNext runs ahead of onSuccess for every emitted bean, including one that onSuccess
        // then skips as null. The view key is a plain concatenation, so start "x" and end "y" give
        // "xy" with no separator.
        addSubscription(TencentApi.getMatchCalendar(gameType, startTime, endTime, teamid).compose(RxTransformer.applySchedulers(getView())).doOnNext((Action1<MatchCalendarBean>) matchCalendarBean -> saveCalendar(startTime, endTime, matchCalendarBean)).subscribe(new NBASubscriber<MatchCalendarBean>(this) {
            @Override
            public void onSuccess(MatchCalendarBean matchCalendarBean) {
                if (matchCalendarBean != null) {
                    MatchCalenderPresenter.this.getView().showCalendarData(matchCalendarBean, startTime + endTime);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                MatchCalenderPresenter.this.getView().showError();
            }
        }));
    }

    private static void saveCalendar(String startTime, String endTime, MatchCalendarBean calendarBean) {
        Store.put("matchCalendarData", calendarBean).commit();
        Store.put("yearAndMonth", startTime + endTime).commit();
    }
}
