/*
 * Carries an up count as a long, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventCommentFavChange {
    public long upNum;

    public EventCommentFavChange(long upNum) {
        this.upNum = upNum;
    }
}
