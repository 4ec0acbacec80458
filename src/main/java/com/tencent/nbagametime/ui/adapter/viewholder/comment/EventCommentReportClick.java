/*
 * Event object pairing a comment with its list position; the constructor sets both public fields
 * and nothing else changes them.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import com.tencent.nbagametime.model.beans.CommentRes;

public class EventCommentReportClick {
    public int position;
    public CommentRes.Comment comment;

    public EventCommentReportClick(int position, CommentRes.Comment comment) {
        this.position = position;
        this.comment = comment;
    }
}
