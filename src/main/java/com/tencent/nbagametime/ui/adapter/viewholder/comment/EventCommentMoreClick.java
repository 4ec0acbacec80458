/*
 * Event posted by LCommentMoreViewProvider when its button is tapped, carrying that row's
 * bind-time position and More item.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import com.tencent.nbagametime.model.beans.CommentRes;

public class EventCommentMoreClick {
    public int position;
    public CommentRes.More more;

    public EventCommentMoreClick(int position, CommentRes.More more) {
        this.position = position;
        this.more = more;
    }
}
