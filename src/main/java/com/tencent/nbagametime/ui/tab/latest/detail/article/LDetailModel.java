/*
 * Loads an article's detail for the detail screen, sends thumb-ups and posts comments. Each is
 * wrapped as an RxJava 1 Observable that makes its blocking Ion call only when subscribed.
 * getArticleContents concatenates a network source with a cache source, both keyed by the same
 * request URL, and takes the first list emitted. The network path unwraps the bean and flattens
 * the data into one list, with a header row first and link rows last. It then saves that data
 * under the URL, so the cache path returns the same list unchanged.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.article;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.LatestDetailBean;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.KbsApi;
import com.tencent.nbagametime.ui.base.common.collection.CollectModelImpl;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class LDetailModel extends CollectModelImpl
        implements LDetailContract.Model {

    @Override
    public Observable<List<LatestDetailData.Content>> getArticleContents(final Context mContext, String mColumn, String mArticleId) {
        // The formatted URL is both the request address and the cache key, so changing it also
        // changes which cached entry is read back.
        final String url = Api.getUrl(String.format("news/detail?column=%s&articleId=%s", mColumn, mArticleId));

        // concat subscribes to the cache source only after the network source completes without
        // emitting, and first() stops after one list. An error from the network source ends the
        // sequence before the cache is tried. If neither source emits, first() signals
        // NoSuchElementException.
        return Observable.concat(
                loadDetailContents(mContext, url),
                loadDetailData(url)).first();
    }

    private Observable<List<LatestDetailData.Content>> loadDetailContents(final Context mContext, final String url) {
        return Observable.create(new Observable.OnSubscribe<LatestDetailBean>() {
            @Override
            public void call(final Subscriber<? super LatestDetailBean> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                LatestDetailBean latestDetailBean = null;
                Exception exception = null;
                try {
                    // Ion's get() blocks the subscribing thread until the response is parsed. A
                    // failure is kept rather than thrown, so handleApiResult receives both the
                    // bean and the exception.
                    latestDetailBean = Ion.with(mContext).load(url)
                                         .setHeader("cookie", LoginManager.getInstance(mContext).getCookieString())
                                         .as(LatestDetailBean.class).get();
                } catch (Exception e) {
                    exception = e;
                }

                RxUtils.handleApiResult(exception, latestDetailBean, subscriber);
            }
        }).map(LDetailModel::extractData)
          .map((LatestDetailData latestDetailData) -> buildContents(url, latestDetailData));
    }

    /**
     * Mutates and returns the data's own content list. A missing list is replaced, a header row
     * built from the article fields goes to index 0, and one link row per out link is appended.
     * For example, 3 content rows and 2 out links give 6 rows: the header, the 3 rows, then 2
     * links with only the first marked isFirstLink. The data is then stored under url, so a later
     * cache read already has these rows.
     */
    static List<LatestDetailData.Content> buildContents(String url, LatestDetailData latestDetailData) {
        if (ListUtil.isEmpty(latestDetailData.content)) {
            latestDetailData.content = new ArrayList<>();
        }

        LatestDetailData.Content firstItem = new LatestDetailData.Content();
        firstItem.type = "header";
        firstItem.info = latestDetailData.title;
        firstItem.date = latestDetailData.pub_time;
        firstItem.commentsNum = latestDetailData.commentsNum;
        firstItem.commentId = latestDetailData.commentId;
        firstItem.pub_time_new = latestDetailData.pub_time_new;
        firstItem.isCollect = latestDetailData.isCollect;
        // upNum arrives as text and is parsed only when it is non-empty and all digits: "120"
        // becomes 120, while "1.2k" leaves the header's default.
        if (!TextUtils.isEmpty(latestDetailData.upNum) && TextUtils.isDigitsOnly(latestDetailData.upNum)) {
            firstItem.upNum = Long.parseLong(latestDetailData.upNum);
        }
        latestDetailData.content.add(0, firstItem);

        if (!ListUtil.isEmpty(latestDetailData.outLinks)) {
            List<LatestDetailData.Links> links = latestDetailData.outLinks;
            for (int i = 0; i < links.size(); i++) {
                LatestDetailData.Links link = links.get(i);
                LatestDetailData.Content itemContent = new LatestDetailData.Content();
                itemContent.type = "link";
                itemContent.linkDesc = link.linkDesc;
                itemContent.h5Title = link.h5Title;
                itemContent.linkUrl = link.linkUrl;
                itemContent.isFirstLink = i == 0;
                latestDetailData.content.add(itemContent);
            }
        }

        RxUtils.saveData(url, latestDetailData);
        return latestDetailData.content;
    }

    /**
     * Reads the data that buildContents saved under the same key. A null result is filtered out,
     * so the stream completes empty, and a Store failure is passed on as an error.
     */
    private Observable<List<LatestDetailData.Content>> loadDetailData(final String cacheKey) {
        //cache
        return Observable.create(new Observable.OnSubscribe<LatestDetailData>() {
                      @Override
                      public void call(Subscriber<? super LatestDetailData> subscriber) {
                          if (subscriber.isUnsubscribed()) return;
                          try {
                              final LatestDetailData latestDetailData = Store.get(cacheKey, LatestDetailData.class).get();
                              subscriber.onNext(latestDetailData);
                              subscriber.onCompleted();
                          } catch (Exception e) {
                              subscriber.onError(e);
                              e.printStackTrace();
                          }
                      }
                  })
                .filter(LDetailModel::hasData)
                  .map(LDetailModel::getContents);
    }

    @Override
    public Observable<Void> thumbUp(String newsId, Context context) {
        // sendThumbUp never calls onNext, onCompleted or onError, so subscribers see a stream that
        // stays open.
        return Observable.create((Subscriber<? super Void> subscriber) -> sendThumbUp(newsId, context, subscriber));
    }

    @Override
    public Observable<PublishCommentRes> publishComment(Context context, String targetId, String content) {
        return Observable.create(new Observable.OnSubscribe<PublishCommentRes>() {
                        @Override
                        public void call(Subscriber<? super PublishCommentRes> subscriber) {
                            if (subscriber.isUnsubscribed()) return;
                            PublishCommentRes response = null;
                            Exception exception = null;
                            try {
                                // g_tk is derived by KbsApi and sent alongside the login cookie,
                                // and the form body carries _method set to put.
                                int gTk = KbsApi.getGTk(context);
                                String url = KbsApi.buildUrl("article/comment");
                                response = Ion.with(context).load(url)
                                             .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                             .setBodyParameter("_method", "put")
                                             .setBodyParameter("targetid", targetId)
                                             .setBodyParameter("g_tk", String.valueOf(gTk))
                                             .setBodyParameter("content", content)
                                             .setBodyParameter("code", "0")
                                             .setBodyParameter("source", "88")
                                             .as(PublishCommentRes.class).get();

                            } catch (Exception e) {
                                exception = e;
                            }
                            // Whichever of response or exception was set is handed to
                            // RxUtils.emit.
                            RxUtils.emit(exception, response, subscriber);
                        }
                    });
    }

    static LatestDetailData extractData(LatestDetailBean latestDetailBean) {
        return latestDetailBean.data;
    }

    /**
     * Returns a boxed Boolean because it is used as filter's Func1.
     */
    static Boolean hasData(LatestDetailData latestDetailData) {
        return latestDetailData != null;
    }

    static List<LatestDetailData.Content> getContents(LatestDetailData latestDetailData) {
        return latestDetailData.content;
    }

    /**
     * Blocks for the response string and discards it. Exceptions are only printed.
     */
    private static void sendThumbUp(String newsId, Context context, Subscriber subscriber) {
        if (subscriber.isUnsubscribed()) return;
        String thumbPath = String.format("thumb/up?newsId=%s", newsId);
        try {
            String res = Ion.with(context).load(Api.getUrl(thumbPath))
                           .asString().get();
            //nothing to do
        } catch (Exception e) {
            //no need to callback
            e.printStackTrace();
        }
    }
}
