/*
 * Callbacks LICPresenter uses to hand a built reply, a delete result, or a reset after a failure
 * back to the screen.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs.comment;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;

public interface LICView extends IView {
    void onReplyAdded(LComment.Comment comment);

    @Override
    void onRetry();

    void onCommentDeleted(CommentDelete commentDelete);
}
