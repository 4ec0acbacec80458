/*
 * Groups the model, view and presenter contracts for three parts of the article detail: the
 * article page (Model, View, Presenter), its comment list (CModel, CView, CPresenter) and comment
 * publishing (PublishModel, PublishView, PublishPresenter). Each model returns rx Observables, and
 * the presenters subscribe to them and pass results back to their views. Presenter is the one with
 * behaviour of its own. When its view is attached, it builds a share helper and a collect helper
 * from the injected model, view and rxManager. share, collect and unsubscribeAll then delegate to
 * those helpers.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import android.app.Activity;
import android.content.Context;

import com.tencent.nbagametime.model.beans.CommentDeleteRes;
import com.tencent.nbagametime.model.beans.CommentReportRes;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.beans.CommentUpRes;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.base.common.collection.CollectPresenterImpl;
import com.tencent.nbagametime.ui.base.common.collection.ICollectModel;
import com.tencent.nbagametime.ui.base.common.collection.ICollectView;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

import rx.Observable;

public interface LDetailContract {

    /**
     * Collection calls come from ICollectModel, which is what lets this same model be handed to
     * CollectPresenterImpl in onViewAttached.
     */
    interface Model extends ICollectModel{
        Observable<PublishCommentRes> publishComment(Context context, String optId, String content);

        Observable<List<LatestDetailData.Content>> getArticleContents(Context context, String column, String articleId);

        /**
         * Emits Void, so subscribers can react only to completion or error, not to a returned
         * value.
         */
        Observable<Void> thumbUp(String articleId, Context context);

    }

    interface View extends ICollectView{

        void showPublishResult(PublishCommentRes result);

        void showContents(List<LatestDetailData.Content> contents);

        /**
         * LSharePresenter builds its SDK handles and its ShareManager against this Activity.
         */
        Activity getActivity();
    }

    /**
     * Both helper fields stay null until onViewAttached runs. share checks for null, but collect
     * calls straight through, so collect must only be used after attach.
     */
    abstract class Presenter extends BasePresenter<Model, View>{

        public CollectPresenterImpl collectPresenter;

        public LSharePresenter sharePresenter;

        @Override
        public void onViewAttached() {
            // A new share helper is built on every attach, so it is always bound to the view's
            // current Activity.
            sharePresenter = new LSharePresenter(view);
            collectPresenter = new CollectPresenterImpl(model, view, rxManager);
        }

        public void share(String url, String title){
            if (null != sharePresenter){
                sharePresenter.share(url, title);
            }
        }

        @Override
        public void unsubscribeAll() {
            super.unsubscribeAll();
            if (sharePresenter != null) {
                sharePresenter.release();
            }
        }

        /**
         * status is passed unchanged to CollectPresenterImpl.loadCollect, which defines its
         * meaning.
         */
        public void collect(String column, String articleId, String cookie, String sig, int status){
            collectPresenter.loadCollect(column, articleId, cookie, sig, status);
        }
    }

    /**
     * Comment-list data source. The paging arguments (start, forward, order, num) are all strings
     * and go straight through to loadComments.
     */
    interface CModel extends BaseModel{

        Observable<CommentRes> loadComments(Context context, String column, String refer, String key, String optId, String start, String forward, String order, String num);

        Observable<Void> thumbUp(String articleId, Context context);

        Observable<CommentReportRes> reportComment(Context context, String articleId, String commentId);

        Observable<CommentDeleteRes> deleteComment(Context context, String articleId, String commentId);

        /**
         * Unlike the other publishComment methods, this one takes a replyId so that a comment can
         * answer another.
         */
        Observable<PublishCommentRes> publishComment(Context context, String optId, String content, String replyId);

        Observable<CommentUpRes> likeComment(Context context, String articleId, String commentId);
    }

    interface CView extends IView{

        void showCommentResult(CommentRes result);

        void showPublishResult(PublishCommentRes result);

        void hideLoading();

        Context getContext();

        void onCommentDeleted();

        void showEmptyComment();
    }

    /**
     * The comment list presenter needs no setup on attach.
     */
    abstract class CPresenter extends BasePresenter<CModel, CView>{
        @Override
        public void onViewAttached() {
        }
    }

    interface PublishModel extends BaseModel{

        /**
         * Implemented by LPublishCommentModel, which sends targetid and content in one form
         * request.
         */
        Observable<PublishCommentRes> publishComment(Context context, String targetid, String content);
    }

    interface PublishView extends IView{

        Context getActivityContext();

        void showPublishResult(PublishCommentRes result);

        void dismissLoading();

        void showSendError();
    }

    abstract class PublishPresenter extends BasePresenter<PublishModel, PublishView>{

        @Override
        public void onViewAttached() {

        }
    }
}
