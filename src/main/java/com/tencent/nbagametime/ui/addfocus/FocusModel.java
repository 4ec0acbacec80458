/*
 * Sends one follow or unfollow request for a team, with the login cookie, and wraps the parsed
 * FocusTeamRes in an Observable for FocusPresenter.
 */
package com.tencent.nbagametime.ui.addfocus;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FocusModel {

  /**
   * subscribeOn(Schedulers.io()) at the end moves Ion's blocking get() off the subscribing thread.
   * The outcome goes to RxUtils.handleApiResult along with any caught exception.
   */
  public Observable<FocusTeamRes> attendFocusTeam(final Context context, final String teamId,
      final String status) {
    return Observable.create(new Observable.OnSubscribe<FocusTeamRes>() {
      @Override public void call(Subscriber<? super FocusTeamRes> subscriber) {
        // Returns before the request when the subscriber has already unsubscribed.
        if (subscriber.isUnsubscribed()) {
          return;
        }
        String url = Api.buildUrl(String.format("user/attendTeam?teamIds=%s&type=%s", teamId, status));
        FocusTeamRes res = null;
        Exception err = null;
        try {
          res = Ion.with(context)
              .load(url)
              .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
              .as(FocusTeamRes.class)
              .get();
        } catch (Exception e) {
          err = e;
        }
        RxUtils.handleApiResult(err, res, subscriber);
      }
    }).subscribeOn(Schedulers.io());
  }
}
