/*
 * Event carrying the text content of a reply.
 */
package com.tencent.nbagametime.events;

public class EventReplySend {

    public String content;

    public EventReplySend(String content) {
        this.content = content;
    }
}
