/*
 * Provides two Rx streams for one team's calendar matches. One downloads them with Ion, and the
 * other reads back a copy stored earlier. The download stream saves each result it emits under a
 * key built from the four query values. The cache stream reads from that same key, so both must
 * build it identically. Both streams are cold: nothing runs until someone subscribes, and each
 * subscription starts its own request or lookup.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import com.jalmetec.library.cache.Store;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.CalendarMatchBeans;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class NewTeamCalendarMatchModel {
  public Observable<CalendarMatchBeans> fetchCalendarMatches(
      final Context context,
      final String teamId,
      final String year,
      final String month,
      final String needNum
  ) {
    // The four query values are put into the path unchanged by String.format before Api.buildUrl
    // turns it into the full request address.
    final String url = Api.buildUrl(String.format("match/calendar?teamId=%s&year=%s&month=%s&needNum=%s",
        teamId, year, month, needNum));
    // The doOnNext at the end of this chain writes each emitted result to the cache before
    // downstream subscribers receive it.
    return Observable.create(
        new Observable.OnSubscribe<CalendarMatchBeans>() {
          @Override
          public void call(final Subscriber<? super CalendarMatchBeans> subscriber) {
            // Avoids starting the network request when the subscriber has already gone.
            if (subscriber.isUnsubscribed()) {
              return;
            }
            ((Builders.Any.B) Ion.with(context).load(url))
                .as(CalendarMatchBeans.class)
                .setCallback(new FutureCallback<CalendarMatchBeans>() {
                  @Override
                  public void onCompleted(Exception e, CalendarMatchBeans result) {
                    // Ion reports either an exception or a parsed result, and both are passed to
                    // RxUtils.handleApiResult, which signals the subscriber.
                    RxUtils.handleApiResult(e, result, subscriber);
                  }
                });
          }
        }
    ).doOnNext(
        (Action1<CalendarMatchBeans>) beans -> saveToCache(teamId, year, month, needNum, beans)
    );
  }

  /**
   * The key is the fixed prefix followed by the four values joined with no separator. For example,
   * teamId "5", year "A", month "B" and needNum "3" give CALENDAR_MATCH_DATA5AB3.
   * loadCachedMatches must build exactly this string to find the entry.
   */
  static void saveToCache(String teamId, String year, String month, String needNum,
                          CalendarMatchBeans beans) {
    RxUtils.saveData(
        "CALENDAR_MATCH_DATA" + teamId + year + month + needNum,
        beans);
  }

  public Observable<CalendarMatchBeans> loadCachedMatches(final String teamId, final String year,
                                                          final String month,
                                                          final String needNum) {
    return Observable.create(new Observable.OnSubscribe<CalendarMatchBeans>() {
      @Override
      public void call(Subscriber<? super CalendarMatchBeans> subscriber) {
        if (subscriber.isUnsubscribed()) {
          return;
        }
        try {
          // When no cache is available, nothing is sent but completion.
          if (App.getCache() != null) {
            // Any exception from the store lookup or the cast goes to the catch below, so onError
            // is sent instead of onCompleted.
            CalendarMatchBeans beans = (CalendarMatchBeans) Store.get("CALENDAR_MATCH_DATA" + teamId + year + month + needNum, CalendarMatchBeans.class).get();
            subscriber.onNext(beans);
          }
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
          e.printStackTrace();
        }
      }
    });
  }
}
