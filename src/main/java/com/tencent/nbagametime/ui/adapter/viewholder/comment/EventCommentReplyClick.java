/*
 * Event object pairing a reply with its list position; the constructor sets both public fields and
 * nothing else.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import com.tencent.nbagametime.model.beans.CommentRes;

public class EventCommentReplyClick {
    public int position;
    public CommentRes.Reply reply;

    public EventCommentReplyClick(int position, CommentRes.Reply reply) {
        this.position = position;
        this.reply = reply;
    }

}
