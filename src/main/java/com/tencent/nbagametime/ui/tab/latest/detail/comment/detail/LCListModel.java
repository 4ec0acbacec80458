/*
 * Wraps five comment-thread server calls as RxJava Observables that do nothing until subscribed:
 * fetching one page of replies, publishing a reply, liking, reporting and deleting. Each method
 * follows the same steps. It builds a path with KbsApi.buildUrl, runs the request through Ion and
 * blocks on get(), and sends a thrown exception to onError. A response whose errCode is "0", or a
 * null response, goes to onNext and then onCompleted; any other errCode becomes an error. The four
 * write calls send the login cookie from LoginManager and a g_tk value from KbsApi. Only the list
 * fetch reshapes its result, in a map step that attaches users to comments and flattens the thread
 * into one list.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment.detail;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentDeleteRes;
import com.tencent.nbagametime.model.beans.CommentListRes;
import com.tencent.nbagametime.model.beans.CommentReportRes;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.beans.CommentUpRes;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.network.KbsApi;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The class has no fields, so one instance can back any number of subscriptions, and each
 * subscription issues its own request.
 */
public class LCListModel implements LCommentContract.Model {

    @Override
    public Observable<CommentListRes> getCommentList(Context context, String rootId, String targetId, String cursor, String pageFlag) {
        // Each subscription runs a fresh request, so subscribing again fetches the same page
        // again.
        return Observable.create(new Observable.OnSubscribe<CommentListRes>() {
            @Override
            public void call(Subscriber<? super CommentListRes> subscriber) {
                // The unsubscribe check happens once, before the request. A subscriber that
                // unsubscribes while the call is in flight still reaches the emission code below.
                if (!subscriber.isUnsubscribed()) {
                    CommentListRes caseRes = null;
                    Exception exception = null;
                    try {
                        // rootId is used twice, once in the path and once as the rootid query
                        // parameter. The page size is fixed at 20 by reqnum.
                        String request = String.format("comment/%s/reply/v2", rootId);
                        String url = KbsApi.buildUrl(request);
                        // get() blocks the subscribing thread until the body is parsed into
                        // CommentListRes. Which thread that is depends on the schedulers the
                        // caller applies.
                        caseRes = Ion.with(context)
                                .load(url)
                                .addQuery("rootid", rootId)
                                .addQuery("targetid", targetId)
                                .addQuery("cursor", cursor)
                                .addQuery("pageflag", pageFlag)
                                .addQuery("reqnum", "20")
                                .addQuery("source", "88")
                                .as(CommentListRes.class)
                                .get();
                    } catch (Exception e) {
                        exception = e;
                    }
                    // The exception is held and reported after the try block. An exception thrown
                    // inside onNext is therefore not caught here and turned into a second onError.
                    if (exception != null) {
                        subscriber.onError(exception);
                    } else {
                        // Success requires errCode to be exactly the string "0". A missing errCode
                        // or any other code becomes the generic "api_result_invalid" error, which
                        // callers can recognise by its message.
                        if (caseRes == null || TextUtils.equals("0", caseRes.errCode)) {
                            subscriber.onNext(caseRes);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("api_result_invalid"));
                        }
                    }
                }
            }
        }).map(new Func1<CommentListRes, CommentListRes>() {
            @Override
            public CommentListRes call(CommentListRes res) {
                // This step reads data, oriComment and userList without checks. The root comment
                // is tagged "comment" and given the userList entry stored under its userid.
                CommentRes.Comment oriComment = res.data.oriComment;
                oriComment.type = "comment";
                oriComment.userInfo = res.data.userList.get(oriComment.userid);
                List<CommentRes.Comment> repCommList = res.data.repCommList;
                if (!ListUtil.isEmpty(repCommList)) {
                    // Each reply gets two lookups in the same userList: its author by userid and
                    // the user it answers by puserid. It is then tagged "reply".
                    for (int i = 0; i < repCommList.size(); i++) {
                        CommentRes.Comment comment = repCommList.get(i);
                        String userId = comment.userid;
                        comment.userInfo = res.data.userList.get(userId);
                        String puserId = comment.puserid;
                        comment.pUserInfo = res.data.userList.get(puserId);
                        comment.type = "reply";
                    }
                    //reverse
                    Collections.reverse(repCommList);
                    // The reversal is in place on res.data.repCommList, so the order held in data
                    // changes too. The flag lands on the reply that arrived last. For example,
                    // received replies [a, b, c] become [c, b, a], and c gets isFirstRow.
                    CommentRes.Comment commentFirst = repCommList.get(0);
                    commentFirst.isFirstRow = true;
                }
                // An existing allComments list is appended to, not replaced, so the thread is
                // added after any entries the response object already holds.
                if (res.allComments == null) {
                    res.allComments = new ArrayList<CommentRes.Comment>();
                }
                // The final order is the root comment followed by the reversed replies, for
                // example [root, c, b, a]. With a null or empty reply list the result is just
                // [root].
                res.allComments.add(res.data.oriComment);
                if (repCommList != null) {
                    res.allComments.addAll(repCommList);
                }
                return res;
            }
        });
    }

    @Override
    public Observable<PublishCommentRes> publishComment(final Context context,final String commentId,final String targetId,final String content) {

        return Observable.create(new Observable.OnSubscribe<PublishCommentRes>() {
            @Override
            public void call(Subscriber<? super PublishCommentRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    PublishCommentRes publishCommentRes = null;
                    Exception exception = null;
                    try {
                        // The g_tk value and the cookie are read inside the try block. A failure
                        // in either one therefore reaches onError the same way a network failure
                        // does.
                        final int gtk = KbsApi.getGTk(context);
                        String request = String.format("article/comment/to/%s", commentId);
                        String url = KbsApi.buildUrl(request);
                        publishCommentRes = Ion.with(context)
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                .setBodyParameter("_method", "put")
                                .setBodyParameter("commentid", commentId)
                                .setBodyParameter("targetid", targetId)
                                .setBodyParameter("content", content)
                                .setBodyParameter("g_tk", String.valueOf(gtk))
                                .setBodyParameter("code", "0")
                                .setBodyParameter("source", "88")
                                .as(PublishCommentRes.class)
                                .get();
                    } catch (Exception e) {
                        exception = e;
                    }
                    if (exception != null) {
                        subscriber.onError(exception);
                    } else {
                        if (publishCommentRes == null || TextUtils.equals("0", publishCommentRes.errCode)) {
                            subscriber.onNext(publishCommentRes);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("api_result_invalid"));
                        }
                    }
                }
            }
        });
    }

    @Override
    public Observable<CommentUpRes> upComment(final Context context,final String commentId,final String targetId) {
        return Observable.create(new Observable.OnSubscribe<CommentUpRes>() {
            @Override
            public void call(Subscriber<? super CommentUpRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    CommentUpRes commentUpRes = null;
                    Exception exception = null;
                    try {
                        final int gtk = KbsApi.getGTk(context);
                        String request = String.format("article/comment/up/to/%s", commentId);
                        String url = KbsApi.buildUrl(request);
                        commentUpRes = Ion.with(context)
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                .setBodyParameter("g_tk", String.valueOf(gtk))
                                .setBodyParameter("commentid", commentId)
                                .setBodyParameter("targetid", targetId)
                                .setBodyParameter("source", "88")
                                .as(CommentUpRes.class)
                                .get();
                    } catch (Exception e) {
                        exception = e;
                    }
                    if (exception != null) {
                        subscriber.onError(exception);
                    } else {
                        if (commentUpRes == null || TextUtils.equals("0", commentUpRes.errCode)) {
                            subscriber.onNext(commentUpRes);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("api_result_invalid"));
                        }
                    }
                }
            }
        });
    }

    @Override
    public Observable<CommentReportRes> reportComment(final Context context,final String commentId,final String targetId) {
        return Observable.create(new Observable.OnSubscribe<CommentReportRes>() {
            @Override
            public void call(Subscriber<? super CommentReportRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    CommentReportRes commentUpRes = null;
                    Exception exception = null;
                    try {
                        final int gtk = KbsApi.getGTk(context);
                        String request = "report/comment/0";
                        String url = KbsApi.buildUrl(request);
                        commentUpRes = Ion.with(context)
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                .setBodyParameter("_method", "put")
                                .setBodyParameter("commentid", commentId)
                                .setBodyParameter("targetid", targetId)
                                .setBodyParameter("type", "0")
                                .setBodyParameter("g_tk", String.valueOf(gtk))
                                .setBodyParameter("code", "0")
                                .setBodyParameter("source", "88")
                                .as(CommentReportRes.class)
                                .get();
                    } catch (Exception e) {
                        exception = e;
                    }
                    if (exception != null) {
                        subscriber.onError(exception);
                    } else {
                        if (commentUpRes == null || TextUtils.equals("0", commentUpRes.errCode)) {
                            subscriber.onNext(commentUpRes);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("api_result_invalid"));
                        }
                    }
                }
            }
        });
    }

    @Override
    public Observable<CommentDeleteRes> deleteComment(final Context context, final String commentId, final String targetId) {
        return Observable.create(new Observable.OnSubscribe<CommentDeleteRes>() {
            @Override
            public void call(Subscriber<? super CommentDeleteRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    CommentDeleteRes commentDeleteRes = null;
                    Exception exception = null;
                    try {
                        final int gtk = KbsApi.getGTk(context);
                        String request = String.format("article/comment/%s", commentId);
                        String url = KbsApi.buildUrl(request);
                        commentDeleteRes = Ion.with(context)
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                .setBodyParameter("_method", "delete")
                                .setBodyParameter("targetid", targetId)
                                .setBodyParameter("g_tk", String.valueOf(gtk))
                                .setBodyParameter("source", "88")
                                .as(CommentDeleteRes.class)
                                .get();
                    } catch (Exception e) {
                        exception = e;
                    }
                    if (exception != null) {
                        subscriber.onError(exception);
                    } else {
                        if (commentDeleteRes == null || TextUtils.equals("0", commentDeleteRes.errCode)) {
                            subscriber.onNext(commentDeleteRes);
                            subscriber.onCompleted();
                        } else {
                            // Unlike the other four methods, a rejected delete reports the text
                            // KbsApi.getErrorMessage returns for the errCode. The presenter shows
                            // that text to the user unchanged.
                            subscriber.onError(new Exception(KbsApi.getErrorMessage(context, commentDeleteRes.errCode)));
                        }
                    }
                }
            }
        });

    }
}
