/*
 * Sends reply, up-vote, report and delete requests for comments through TencentApi. Each request
 * is an Rx chain registered with addSubscription, and the outcome goes to the attached LICView. A
 * successful reply response is turned into a reply-typed LComment.Comment before it reaches the
 * view, so the list can show it without reloading. Reply, report and delete failures call onRetry,
 * and they toast only when the subscriber's flag is true. Up-votes give no view feedback.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs.comment;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.CommentReport;
import com.tencent.nbagametime.model.CommentUp;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LICPresenter extends RxPresenter<LICView> {
    /**
     * content is the reply text, targetId is the commented item and replyId is the comment being
     * answered. oriComment supplies the answered user's info and the target id for the built
     * reply. The API call takes content as its last argument, not its first.
     */
    public void replyComment(String content, String targetId, String replyId, final LComment.Comment
            oriComment) {
        addSubscription(TencentApi.replyComment(targetId,replyId, content)
                .compose(RxTransformer.applyIo(getView()))
                .map( new Func1<PublishComment, LComment.Comment>() {
                    @Override
                    public LComment.Comment call(PublishComment publishComment) {
                        return convertToComment(publishComment);
                    }

                    public LComment.Comment convertToComment(PublishComment publishComment) {
                        // Caches the responding user id in preferences under pref_user_id. Null or
                        // empty ids are skipped, so a stored id is never overwritten with a blank.
                        if(!TextUtils.isEmpty(publishComment.userid) ){
                            Prefs.get(Utils.getContext()).put("pref_user_id",publishComment.userid);
                        }

                        LComment.Comment reply = new LComment.Comment();
                        // Marking the class type as REPLY makes the fragment's class linker render
                        // this item with the reply view provider instead of the comment provider.
                        reply.classType = LComment.Comment.REPLY.class;
                        reply.content = publishComment.content;
                        reply.time = publishComment.time;
                        reply.checktype = publishComment.checktype;
                        reply.userInfo = publishComment.userinfo;
                        // Parent user info and target id come from the comment being answered, not
                        // from the response.
                        reply.pUserInfo = oriComment.userInfo;
                        reply.userid = publishComment.userid;
                        reply.rootid = publishComment.rootid;
                        reply.parent = publishComment.parent;
                        reply.id = publishComment.commentid;
                        reply.targetid = oriComment.targetid;
                        // A fresh reply starts with zero up-votes and neither row flag set.
                        reply.isFirstRow = false;
                        reply.isLastRow = false;
                        reply.up = 0;
                        return reply;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LComment.Comment>(this) {
                    @Override
                    public void onSuccess(LComment.Comment comment) {
                        getView().onReplyAdded(comment);
                        ToastUtils.show(R.string.reply_success);
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean b) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (b) {
                            ToastUtils.show(R.string.reply_failed);
                        }
                    }
                }));
    }

    public void upComment(String targetId, String commentId) {
        // Passes null instead of the view to applyIo, and the subscriber ignores the result. A
        // successful up-vote therefore shows nothing, and failures reach only the base onFailure.
        addSubscription(TencentApi.upComment(targetId, commentId).compose(RxTransformer.applyIo(null)).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(new NBASubscriber<CommentUp>(this, true) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(CommentUp s) {
            }
        }));
    }

    public void reportComment(String targetId, String commentId) {

        addSubscription(TencentApi.reportComment(targetId,
                commentId).compose(RxTransformer.applyIoToMain(getView()))
                .subscribe(new NBASubscriber<CommentReport>(this) {
                    @Override
                    public void onSuccess(CommentReport reportedData) {
                        ToastUtils.show(R.string.report_success);
                        // After a successful report the view is only reset to content; the
                        // reported item stays in the list.
                        getView().onRetry();
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean shouldHandler) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (shouldHandler) {
                            ToastUtils.show(R.string.report_failed);
                        }
                    }
                }));
    }

    public void deleteComment(String targetId, String commentId) {
        addSubscription(TencentApi.deleteComment(targetId, commentId).compose(RxTransformer.applyIoToMain(getView()))
                .subscribe(new NBASubscriber<CommentDelete>(this) {
                    @Override
                    public void onSuccess(CommentDelete commentDelete) {
                        // The view removes the row itself, using the position it saved when the
                        // delete was requested.
                        getView().onCommentDeleted(commentDelete);
                        ToastUtils.show(R.string.delete_success);
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean shouldHandler) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (shouldHandler) {
                            ToastUtils.show(R.string.delete_failed);
                        }
                    }
                }));
    }
}
