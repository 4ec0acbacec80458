/*
 * Callbacks that LCPresenter uses to deliver reply pages, deletion and reply results, and retry
 * state to the screen.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LReplyList;

import me.drakeet.multitype.Items;

public interface LCView extends IView {

  @Override
  void onRetry();

  /**
   * A lastCursor of "0" tells the implementation to replace its rows instead of appending to them.
   */
  void showReplies(LReplyList bean, Items items, String lastCursor);

  void onCommentDeleted(CommentDelete bean);

  void onReplyAdded(LComment.Comment bean);
}
