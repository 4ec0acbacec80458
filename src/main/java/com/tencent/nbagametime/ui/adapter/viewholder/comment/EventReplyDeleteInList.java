/*
 * Event naming a comment id and a list position; both public fields are set once by the
 * constructor.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

public class EventReplyDeleteInList {
    public String commentId;
    public int position;

    public EventReplyDeleteInList(String commentId, int position) {
        this.commentId = commentId;
        this.position = position;
    }
}
