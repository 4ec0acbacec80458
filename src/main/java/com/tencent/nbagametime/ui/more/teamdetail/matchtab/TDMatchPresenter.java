/*
 * Requests one month of a team's calendar matches from TencentApi and delivers the result to the
 * bound TDMatchView. The loading transformer drives the view's loading state, failures call
 * showError, and non-null replies go to showMatches.
 */
package com.tencent.nbagametime.ui.more.teamdetail.matchtab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.CalendarMatchBeans;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

public class TDMatchPresenter extends RxPresenter<TDMatchView> {
    public void loadMatches(String teamId, String year, String month, String needNum) {
        addSubscription(TencentApi.getCalendarMatches(teamId, year, month, needNum)
                .compose(RxTransformer.withLoading(getView()))
                .doOnNext(TDMatchPresenter::onBeansLoaded)
                .subscribe(new NBASubscriber<CalendarMatchBeans>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(CalendarMatchBeans bean) {
                        if (bean != null) {
                            // The reply is tagged with year and month joined with no separator;
                            // showMatches compares this tag with the adapter's text to drop
                            // replies for a month no longer displayed.
                            getView().showMatches(bean, year + month);
                        }
                    }
                }));
    }

    private static void onBeansLoaded(CalendarMatchBeans bean) {
    }
}
