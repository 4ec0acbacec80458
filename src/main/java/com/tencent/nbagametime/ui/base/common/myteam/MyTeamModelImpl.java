/*
 * Fetches the team list from user/attendTeamList. Each subscription runs a blocking Ion request
 * that carries the login cookie and hands the FocusTeamRes or the exception to
 * RxUtils.handleApiResult. The map step then reduces the response to its data's teamList.
 */
package com.tencent.nbagametime.ui.base.common.myteam;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MyTeamModelImpl implements IMyTeamModel {

  @Override public Observable<List<FocusTeam>> fetchFocusTeams(final Context context) {
    return Observable.create(new Observable.OnSubscribe<FocusTeamRes>() {
      @Override public void call(Subscriber<? super FocusTeamRes> subscriber) {
        // Returns before any request when the subscriber is already unsubscribed.
        if (subscriber.isUnsubscribed()) {
          return;
        }
        String url = Api.buildUrl("user/attendTeamList");
        FocusTeamRes obj = null;
        Exception exception = null;
        try {
          obj = (FocusTeamRes) Ion.with(context)
              .load(url)
              .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
              .as(FocusTeamRes.class).get();
        } catch (Exception e) {
          exception = e;
        }
        RxUtils.handleApiResult(exception, obj, subscriber);
      }
    }).map(result -> extractTeamList(result));
  }

  /**
   * Returns the raw list from the response data, so getData() must be non-null; a null teamList
   * passes through to the presenter as null.
   */
  private static List extractTeamList(FocusTeamRes res) {
    return res.getData().teamList;
  }
}
