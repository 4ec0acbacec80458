/*
 * Network side of the collection list: loadCollections fetches one page of collected items with
 * the login cookie, and removeCollect sends a thumb-up request for a news id. Both make blocking
 * Ion calls inside Observable.create, so the work runs on the thread where the subscription
 * happens, which the presenter sets through its schedulers. fetchCollect comes from
 * CollectModelImpl.
 */
package com.tencent.nbagametime.ui.me.collection;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CollectLatestBean;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.base.common.collection.CollectModelImpl;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CollectModel extends CollectModelImpl implements CollectionContract.CollectListModel {
    @Override
    public Observable<List<LatestBean.Item>> loadCollections(Context context, String type, int page) {
        return Observable.create(new Observable.OnSubscribe<CollectLatestBean>() {
            @Override
            public void call(Subscriber<? super CollectLatestBean> subscriber) {
                // No request is made if the subscriber has already gone.
                if (!subscriber.isUnsubscribed()) {
                    // Asks for ten items per page, the size CVideoFragment uses to detect the end;
                    // with the empty type the fragment passes, page 2 gives
                    // "user/collectList?type=&p=2&pn=10".
                    String url = String.format("user/collectList?type=%s&p=%s&pn=10", type, "" + page);
                    Exception exception = null;
                    CollectLatestBean collectLatestBean = null;
                    try {
                        collectLatestBean = Ion.with(context)
                                .load(Api.buildUrl(url))
                                .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                .as(CollectLatestBean.class)
                                .get();
                    } catch (Exception e) {
                        exception = e;
                    }
                    // The caught exception (null on success) and the parsed bean are handed to
                    // RxUtils.handleApiResult together with the subscriber.
                    RxUtils.handleApiResult(exception, collectLatestBean, subscriber);
                }
            }
        }).map(collectLatestBean -> collectLatestBean.data.list).map(items -> {
            for (LatestBean.Item item : items) {
                item.isCollect = "1";
            }
            return items;
        });
    }

    @Override
    public Observable<Void> removeCollect(String id, Context context) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The result is only logged; sendThumbUp calls no method on the subscriber.
                sendThumbUp(id, context, subscriber);
            }
        });
    }

    /**
     * Blocking GET of thumb/up for the given id, sent without the login cookie; the response is
     * logged and any exception is printed and dropped.
     */
    static void sendThumbUp(String id, Context context, Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            String url = String.format("thumb/up?newsId=%s", id);
            try {
                String result = Ion.with(context).load(Api.buildUrl(url)).asString().get();
                Log.d("CollectModule", result + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
