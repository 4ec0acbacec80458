/*
 * Fetches a team's match calendar for one year and month over HTTP with Ion, keeps a copy of each
 * result in the store, and separately reads that stored copy back. Both methods build the same
 * key: "CALENDAR_MATCH_DATA" followed by teamId, year and month with no separator. The cached read
 * therefore finds only what the fetch saved for the same three arguments. Neither observable sets
 * a scheduler, so work starts on the thread that subscribes.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.CalendarMatchBeans;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.functions.Action1;

public class CalendarMatchModel {

    public Observable<CalendarMatchBeans> getMatchCalendar(Context container,
                                                           String teamId,
                                                           String year,
                                                           String month) {
        // The URL is built when the method is called, not on each subscription, so every
        // subscriber to the returned observable requests the same address.
        String slug = String.format("match/calendar?teamId=%s&year=%s&month=%s", teamId, year, month);
        String url = Api.buildUrl(slug);
        return Observable.<CalendarMatchBeans>create(subscriber -> {
            if (subscriber.isUnsubscribed()) return;
            Ion.with(container)
                    .load(url)
                    .setLogging("TAG", Log.DEBUG)
                    .as(CalendarMatchBeans.class)
                    .setCallback((e, result) -> {
                        Log.d("CalendarMatchModelImp", "Ion onCompleted: ");
                        RxUtils.handleApiResult(e, result, subscriber);
                    });
        }).doOnNext((Action1<CalendarMatchBeans>) data -> {
            // doOnNext saves each result before it is passed on to the subscriber.
            RxUtils.saveData("CALENDAR_MATCH_DATA" + teamId + year + month, data);
        });
    }

    public Observable<CalendarMatchBeans> getMatchCalendarCached(String teamId,
                                                                 String year,
                                                                 String month) {
        return Observable.<CalendarMatchBeans>create(subscriber -> {
            if (subscriber.isUnsubscribed()) return;
            try {
                // With no cache, nothing is emitted and the stream completes. A missing
                // entry is emitted as null, because no null check follows here.
                if (App.getCache() != null) {
                    subscriber.onNext(Store.get("CALENDAR_MATCH_DATA"
                            + teamId + year + month, CalendarMatchBeans.class).get());
                    subscriber.onCompleted();
                } else {
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Any failure while reading the store reaches the subscriber as an error, unlike
                // the cache readers in the other models.
                subscriber.onError(e);
            }
        });
    }
}
