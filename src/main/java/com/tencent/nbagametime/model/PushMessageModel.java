/*
 * Pages through push messages. getMessagesFromNet builds the message-list URL from a user guid and
 * a starting id. getMessages fetches that URL with Ion, passes the response through
 * RxUtils.handleApiResult, and unwraps the bean to its message list. While unwrapping it stores
 * the server's next id in nextId, which callers read to request the following page. Requests use
 * the context passed to each call.
 */
package com.tencent.nbagametime.model;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.PushMessageBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PushMessageModel {

    private final String tag = "PushMessageModel";

    private Context context;
    // 这个nextId表示每次拉取消息的起始id
    public String nextId = "0";

    public PushMessageModel(Context context) {
        this.context = context;
    }

    /**
     * Each subscription issues a new request for the same URL.
     */
    public Observable<List<PushMessageBean.MessageBean>> getMessages(final Context context, final String url) {
        return Observable.create(new Observable.OnSubscribe<PushMessageBean>() {
            @Override
            public void call(Subscriber<? super PushMessageBean> subscriber) {
                Ion.with(context).load(url).as(PushMessageBean.class).setCallback((e,res) -> {
                    RxUtils.handleApiResult(e, res, subscriber);
                });
            }
        }).flatMap(new Func1<PushMessageBean, Observable<List<PushMessageBean.MessageBean>>>() {
            @Override
            public Observable<List<PushMessageBean.MessageBean>> call(PushMessageBean bean) {
                // Runs for each bean that handleApiResult emits, and sets nextId before the list
                // reaches the subscriber, so it already holds the id the server returned for the
                // next request.
                nextId = bean.data.nextId;
                return Observable.just(bean.data.list);
            }
        });
    }

    /**
     *  获取消息
     *  @param token 用户guid
     *  @param lastId 拉取消息的起始id
     */
    public Observable<List<PushMessageBean.MessageBean>> getMessagesFromNet(Context context, String token, String lastId) {
        // Both the guid and lastId are inserted into the query as given; lastId "0" matches the
        // initial nextId.
        String url = Api.getUrl(String.format("msg/list?guid=%s&lastId=%s", token, lastId));
        Log.d(tag, "getMessageFromNetRefresh: " + url);
        return getMessages(context, url);
    }
}
