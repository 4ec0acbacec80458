/*
 * Event posted by LCommentItemViewProvider.onUpClick after markUp has run, so comment.hasFav is
 * already true and comment.up already includes this like.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import com.tencent.nbagametime.model.beans.CommentRes;

public class EventCommentUpClick {
    public int position;
    public CommentRes.Comment comment;

    public EventCommentUpClick(int position, CommentRes.Comment comment) {
        this.position = position;
        this.comment = comment;
    }
}
