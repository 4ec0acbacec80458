/*
 * Defines the view, model and presenter roles for the comment-detail screen. The View receives
 * comment lists, publish results and deletion notices. The Model exposes each server operation as
 * an rx Observable, and the abstract Presenter binds the two through BasePresenter's generic
 * slots. LCListModel and LCListPresenter supply the concrete model and presenter.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment.detail;

import android.content.Context;

import com.tencent.nbagametime.model.beans.CommentDeleteRes;
import com.tencent.nbagametime.model.beans.CommentListRes;
import com.tencent.nbagametime.model.beans.CommentReportRes;
import com.tencent.nbagametime.model.beans.CommentUpRes;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.IView;

import rx.Observable;

public interface LCommentContract {

    interface View extends IView {

        void showCommentList(CommentListRes res);

        void showPublishResult(PublishCommentRes res);

        /**
         * Presenters take the Context they pass to the Model and use for string resources from
         * here.
         */
        Context getContext();

        void onCommentDeleted();
    }

    interface Model extends BaseModel {
        Observable<CommentListRes> getCommentList(Context context, String rootid, String targetid, String cursor, String pageflag);

        Observable<PublishCommentRes> publishComment(Context context, String targetId, String content, String ord);

        Observable<CommentUpRes> upComment(Context context, String commentId, String targetId);

        Observable<CommentReportRes> reportComment(Context context, String commentId, String targetId);

        Observable<CommentDeleteRes> deleteComment(Context context, String commentId, String postId);
    }

    abstract class Presenter extends BasePresenter<Model, LCommentContract.View> {
        /**
         * Attaching a view starts nothing here, so the list loads only when loadCommentList is
         * called.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
