/*
 * Builds a lazy Observable that, on each subscription, sends a collect request through Ion with
 * the login cookie. It blocks until the CollectResBean arrives and hands the result or the
 * exception to RxUtils.handleApiResult. The mapped stream then drops a nextData entry that has no
 * newsId, so callers see either null or an item with an id.
 */
package com.tencent.nbagametime.ui.base.common.collection;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;

public class CollectModelImpl {

  public Observable<CollectResBean> fetchCollect(final Context context, final String type,
      final String id, final String column, final String isCollect, final int currentPn) {
    return Observable.create(new Observable.OnSubscribe<CollectResBean>() {
      @Override public void call(Subscriber<? super CollectResBean> subscriber) {
        // Skips the request when the subscriber has already unsubscribed before call runs.
        if (subscriber.isUnsubscribed()) {
          return;
        }
        // The page size is fixed at 10, and currentPn is formatted as a decimal, so 2 gives
        // currentPn=2; the other values are inserted as given, without URL encoding.
        String url = Api.buildUrl(
            String.format("user/collect?type=%s&column=%s&id=%s&isCollect=%s&currentPn=%s&num=10",
                type, column, id, isCollect, currentPn));
        CollectResBean obj = null;
        Exception exception = null;
        try {
          obj = (CollectResBean) Ion.with(context)
              .load(url)
              .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
              .as(CollectResBean.class).get();
        } catch (Exception e) {
          exception = e;
        }
        RxUtils.handleApiResult(exception, obj, subscriber);
      }
    }).map(res -> clearEmptyNextData(res));
  }

  private static CollectResBean clearEmptyNextData(CollectResBean res) {
    // Reads res.data with no check, so it needs a response with data; a nextData with a null or
    // empty newsId becomes null.
    if (res.data.nextData != null && TextUtils.isEmpty(res.data.nextData.newsId)) {
      res.data.nextData = null;
    }
    return res;
  }
}
