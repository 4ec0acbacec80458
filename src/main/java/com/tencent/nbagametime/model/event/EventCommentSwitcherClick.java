/*
 * Carries one flag, isGoComment, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventCommentSwitcherClick {
    public boolean isGoComment ;

    public EventCommentSwitcherClick(boolean isGoComment) {
        this.isGoComment = isGoComment;
    }
}
