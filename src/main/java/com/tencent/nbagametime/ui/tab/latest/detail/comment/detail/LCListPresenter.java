/*
 * Drives the comment-detail screen on top of the contract's Model and View. Each public method
 * checks its preconditions, subscribes to the matching Model Observable through
 * RxSchedulers.getScheduler(), and adds the subscription to rxManager. It then reports the outcome
 * through the view or a toast. The write methods first require login through
 * LoginManager.requireLogin and then a network check, while loading the list needs only the
 * network check. The view, model and rxManager fields are inherited, and every method dereferences
 * view, so a view must be attached before any call.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment.detail;

import android.text.TextUtils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentDeleteRes;
import com.tencent.nbagametime.model.beans.CommentListRes;
import com.tencent.nbagametime.model.beans.CommentReportRes;
import com.tencent.nbagametime.model.beans.CommentUpRes;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

public class LCListPresenter extends LCommentContract.Presenter {

    public void loadCommentList(String rootid, String targetid, String cursor, String pageflag) {
        // When checkNetwork returns true, the load ends here with no request. The write methods
        // below use the same check in negated form to guard their subscription.
        if(RxUtils.checkNetwork(view.getContext(),view)) {
            return;
        }
        // Only the first page, requested with cursor "0", shows the loading indicator; later pages
        // load without it.
        if (TextUtils.equals(cursor, "0")) {
            view.showLoading();
        }
        // This is the only subscriber built with the view; the write calls pass null. The list
        // reaches showCommentList already flattened into allComments by the model.
        rxManager.add(model.getCommentList(view.getContext(), rootid, targetid, cursor, pageflag)
                .compose(RxSchedulers.getScheduler())
                .subscribe(new RxSubscriber<CommentListRes>(view) {
                    @Override
                    public void onSuccess(CommentListRes res) {
                        onCommentList(res);
                    }

                    public void onCommentList(CommentListRes res) {
                        view.showCommentList(res);
                    }
                }));
    }

    public void publishComment(String targetId, String content, String ord) {
        if (!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext())) {
            return;
        }
        if(!RxUtils.checkNetwork(view.getContext(),view)) {
            // Arguments bind by position. targetId, content and ord fill the model's commentId,
            // targetId and content slots, in that order.
            rxManager.add(model.publishComment(view.getContext(), targetId, content, ord)
                    .compose(RxSchedulers.getScheduler())
                    .subscribe(new RxSubscriber<PublishCommentRes>(null) {
                        @Override
                        public void onSuccess(PublishCommentRes publishCommentRes) {
                            onPublishResult(publishCommentRes);
                        }

                        public void onPublishResult(PublishCommentRes res) {
                            Toastor.showShort("回复成功!");
                            // Loading is hidden on both the success and the failure path, so a
                            // finished publish never leaves the indicator showing.
                            view.hideLoading();
                            view.showPublishResult(res);
                            //将userid存入本地配置(key=USERID)
                            Prefs.get(view.getContext()).put("USERID", res.data.userid);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            view.hideLoading();
                            view.showError();
                        }
                    }));
        }
    }

    public void upComment(String commentId, String targetId) {
        if (!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext())) {
            return;
        }
        if(!RxUtils.checkNetwork(view.getContext(),view)) {
            rxManager.add(model.upComment(view.getContext(), commentId, targetId)
                    .compose(RxSchedulers.getScheduler())
                    .subscribe(new RxSubscriber<CommentUpRes>(null) {
                        @Override
                        public void onSuccess(CommentUpRes commentUpRes) {
                            onUpResult(commentUpRes);
                        }

                        public void onUpResult(CommentUpRes res) {
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    }));
        }
    }

    public void reportComment(String commentId, String targetId) {
        if (!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext())) {
            return;
        }
        if(!RxUtils.checkNetwork(view.getContext(),view)) {
            rxManager.add(model.reportComment(view.getContext(), commentId, targetId)
                    .compose(RxSchedulers.getScheduler())
                    .subscribe(new RxSubscriber<CommentReportRes>(null) {
                        @Override
                        public void onSuccess(CommentReportRes commentReportRes) {
                            onReportResult(commentReportRes);
                        }

                        // Reporting tells the user its outcome only by a toast on each path. Apart
                        // from hiding loading, it does not update the view.
                        public void onReportResult(CommentReportRes res) {
                            view.hideLoading();
                            Toastor.showShort("举报成功!");
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            view.hideLoading();
                            Toastor.showShort("举报失败, 请稍后重试!");
                        }
                    }));
        }
    }

    public void deleteComment(String commentid, String targetid) {
        if (!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext())) {
            return;
        }
        if (!RxUtils.checkNetwork(view.getContext(),view)) {
            // Loading is shown before subscribing and hidden in both callbacks, so every delete
            // that passes the checks clears its indicator.
            view.showLoading();
            rxManager.add(model.deleteComment(view.getContext(), commentid, targetid)
                    .compose(RxSchedulers.getScheduler())
                    .subscribe(new RxSubscriber<CommentDeleteRes>(null) {
                        @Override
                        public void onSuccess(CommentDeleteRes commentDeleteRes) {
                            onDeleteResult(commentDeleteRes);
                        }

                        public void onDeleteResult(CommentDeleteRes res) {
                            view.hideLoading();
                            view.onCommentDeleted();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            view.hideLoading();
                            e.printStackTrace();
                            // A message other than "api_result_invalid" is toasted as it is. This
                            // covers KbsApi's text for a rejected errCode and the message of a
                            // request exception. Only the generic marker is replaced with the
                            // localized err_msg_delete_faild string.
                            if (!TextUtils.equals(e.getMessage(), "api_result_invalid")) {
                                Toastor.showShort(e.getMessage());
                            } else {
                                Toastor.showShort(view.getContext().getString(R.string.err_msg_delete_faild));
                            }
                        }
                    }));
        }
    }
}
