/*
 * Carries the comment content string to be sent.
 */
package com.tencent.nbagametime.model.event;

public class EventCommentSend {
    public String content;

    public EventCommentSend(String content) {
        this.content = content;
    }
}
