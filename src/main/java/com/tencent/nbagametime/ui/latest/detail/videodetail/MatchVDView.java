/*
 * Callbacks that MatchVDPresenter drives: bill and header rows, comment pages, newly posted or
 * replied comments, deletion results, and loading, error and empty states; it also extends IView
 * and ConnectivityListener.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import com.jalmetec.library.mvp.IView;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.MatchVDBillBean;
import com.tencent.nbagametime.model.MatchVDHeadBean;

import me.drakeet.multitype.Items;

/**
 * 视频view
 */
public interface MatchVDView extends IView, ConnectivityListener {

    void showBill(MatchVDBillBean vdBillBean);

    void showHeadAndComments(MatchVDHeadBean headBean, Items headItems);

    /**
     * last is the cursor the page was requested with, "0" for a first page.
     */
    void showComments(LComment model, Items items, String last);

    void showNewComments(int startPosition, Items Items);

    void onCommentDeleted(CommentDelete cd);

    void onCommentReplied(LComment.Comment replyMessage);

    void showLoadingState();

    void showCommentsError();

    void showEmptyComments();

}
