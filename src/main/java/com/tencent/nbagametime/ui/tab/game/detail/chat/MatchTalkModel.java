package com.tencent.nbagametime.ui.tab.game.detail.chat;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.model.beans.TalkRes;
import com.tencent.nbagametime.network.KbsApi;
import com.tencent.nbagametime.ui.tab.game.detail.MatchDetailContract;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.Collections;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads and posts match chat comments. The paging cursor is shared by every load made through this
 * instance.
 */
public class MatchTalkModel implements MatchDetailContract.IMatchTalkModel {

    // paging cursor for the comment timeline, "0" starts from the beginning
    private String lastCommentId = "0";

    @Override
    public Observable<TalkRes> loadTalks(Fragment fragment, String articleId, boolean fromTop) {
        return Observable.create(new Observable.OnSubscribe<TalkRes>() {
            @Override
            public void call(Subscriber<? super TalkRes> subscriber) {
                TalkRes talkResult = null;
                Exception exception = null;
                // If the subscriber is already gone, no request is made and nothing is emitted.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // A top load starts from the newest page ("0") instead of continuing into
                    // older ones. Asks for 20 comments after the cursor. For example, articleId
                    // "a1" with cursor "0" gives
                    // "article/a1/normalcomment/timeline?commentid=0&pageflag=1&reqnum=20&source=88".
                    String loadUrl = String.format("article/%s/normalcomment/timeline?commentid=%s&pageflag=1&reqnum=20&source=88", articleId, fromTop ? "0" : lastCommentId);
                    String url = KbsApi.buildUrl(loadUrl);
                    // get() blocks until the response is parsed, so this runs on the subscribing
                    // thread.
                    talkResult = Ion.with(fragment.getContext())
                            .load(url)
                            .as(TalkRes.class)
                            .get();
                } catch (Exception e) {
                    exception = e;
                }
                // Any failure, including parsing, is handed over together with a result that may
                // be null.
                RxUtils.emit(exception, talkResult, subscriber);
            }
        }).doOnNext(talkRes -> onTalkLoaded(fragment, talkRes, fromTop));
    }

    /**
     * Runs for each page before subscribers see it. It reverses commentid in place, stores the
     * server time that rows are aged against, and moves the cursor: after every older load, but
     * after a top load only while no page has set it yet, so a poll does not send older loads back
     * to pages already shown. A null data or info throws here.
     */
    final void onTalkLoaded(Fragment fragment, TalkRes talkRes, boolean fromTop) {
        Collections.reverse(talkRes.data.commentid);
        Prefs.getInstance(fragment.getContext()).put("KEY_SEVER_TIME", talkRes.info.time);
        if (!fromTop || "0".equals(lastCommentId)) {
            lastCommentId = talkRes.data.last;
        }
    }

    @Override
    public Observable<PublishCommentRes> publishComment(Fragment fragment, String targetId, String content) {
        return Observable.create(new Observable.OnSubscribe<PublishCommentRes>() {
            @Override
            public void call(Subscriber<? super PublishCommentRes> subscriber) {
                PublishCommentRes commentResult = null;
                Exception exception = null;
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // g_tk and the login cookie are read fresh for every post.
                    int g_tk = KbsApi.getGTk(fragment.getContext());
                    String relativeUrl = "article/comment";
                    String url = KbsApi.buildUrl(relativeUrl);
                    commentResult = Ion.with(fragment.getContext())
                            .load(url)
                            .setHeader("cookie", LoginManager.getInstance(fragment.getContext()).getCookieString())
                            .setBodyParameter("_method", "put")
                            .setBodyParameter("targetid", targetId)
                            .setBodyParameter("g_tk", String.valueOf(g_tk))
                            .setBodyParameter("content", content)
                            .setBodyParameter("code", "0")
                            .setBodyParameter("source", "88")
                            .as(PublishCommentRes.class)
                            .get();
                } catch (Exception e) {
                    exception = e;
                }
                RxUtils.emit(exception, commentResult, subscriber);
            }
        }).doOnNext(res -> saveServerTime(fragment, res));
    }

    /**
     * Keeps the stored reference time in step with the server after posting, so new rows age from
     * the same clock.
     */
    static void saveServerTime(Fragment fragment, PublishCommentRes res) {
        Prefs.getInstance(fragment.getContext()).put("KEY_SEVER_TIME", res.info.time);
    }
}
