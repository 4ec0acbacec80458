/*
 * Callbacks VDPresenter uses to render the video detail screen: header and detail rows, paged
 * comments with their loading, empty and error states, and the results of collect, delete and
 * reply actions. onRetry is re-declared from a parent interface.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import com.jalmetec.library.mvp.IView;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.StudyExtra;
import com.tencent.nbagametime.model.VDExtra;

import me.drakeet.multitype.Items;

public interface VDView extends IView, ConnectivityListener {
    void showVideoHeader(LItem.VideoHeader headerItem);

    void showVideoDetail(LItem item, Items headerItems, VDExtra videoExtra, StudyExtra studyExtra);

    void showComments(LComment item, Items commentItem, String last);

    void showCommentsLoading();

    void showCollectResult(CollectRes collection);

    void showDeleteResult(CommentDelete delete);

    void showReplyResult(LComment.Comment comment);

    @Override
    void onRetry();

    /**
     * eye is the absolute row index where items are inserted; VDPresenter passes oriCommentsIndex.
     */
    void insertComments(int eye, Items items);

    void showEmptyComments();

    void showCommentsError();
}
