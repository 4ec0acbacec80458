/*
 * Carries the news id of the commented item as a string.
 */
package com.tencent.nbagametime.model.event;

public class EventCommentPost {
    public String newsId;

    public EventCommentPost(String newsId) {
        super();
        this.newsId = newsId;
    }
}
