/*
 * Carries the position clicked and the LComment.Comment behind it, both set by the constructor.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.LComment;

public class EventCommentMoreClick {
    public int clickPosition ;
    public LComment.Comment moreItem;

    public EventCommentMoreClick(int clickPosition, LComment.Comment moreItem) {
        this.clickPosition = clickPosition;
        this.moreItem = moreItem;
    }
}
