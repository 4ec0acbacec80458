/*
 * Posts a new comment for a target id to the comment endpoint and delivers the parsed response as
 * a single-item Observable. The request runs synchronously inside OnSubscribe, so the scheduler
 * chosen by the caller decides which thread blocks on the network. Whatever the try block
 * produced, a result or an exception, is handed to RxUtils.emit.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.network.KbsApi;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;

public class LPublishCommentModel implements LDetailContract.PublishModel {

    @Override
    public Observable<PublishCommentRes> publishComment(final Context context, final String targetid,
                                    final String content) {
        return Observable.create(new
                Observable.OnSubscribe<PublishCommentRes>() {
            @Override
            public void call(Subscriber<? super PublishCommentRes> subscriber) {

                // At most one of these two is set after the try block, because a thrown exception
                // leaves result null.
                Exception exception = null;

                PublishCommentRes result = null;
                // A subscriber that has already unsubscribed gets no request at all.
                if (subscriber.isUnsubscribed()) return;
                try {
                    // g_tk is computed fresh for each request from the context and sent alongside
                    // the login cookie header.
                    int g_tk = KbsApi.getGTk(context);

                    String url = KbsApi.buildUrl("article/comment");
                    // Ion's get() blocks until the response is parsed into PublishCommentRes. The
                    // form body carries _method=put with targetid, g_tk, content and fixed code
                    // and source fields. Any network or parse failure surfaces as an exception and
                    // is caught below.
                    result = Ion.with(context)
                            .load(url).
                                    setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .setBodyParameter("_method", "put").
                                    setBodyParameter("targetid", targetid).
                                    setBodyParameter("g_tk", String.valueOf(g_tk)).
                                    setBodyParameter("content", content).
                                    setBodyParameter("code", "0")
                            .setBodyParameter("source", "88")
                            .as(PublishCommentRes.class).get();

                } catch (Exception e) {
                    exception = e;
                }

                RxUtils.emit(exception, result, subscriber);
            }
        });
    }
}
