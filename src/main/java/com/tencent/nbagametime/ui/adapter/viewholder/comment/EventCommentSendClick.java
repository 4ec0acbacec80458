/*
 * Event that holds one of two payloads, chosen by the constructor. The publishRes form leaves
 * content and targetId null, and the other form leaves publishRes null, so receivers must check
 * which fields are set.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import com.tencent.nbagametime.model.beans.PublishCommentRes;

public class EventCommentSendClick {

    public String content;
    public String targetId;

    public PublishCommentRes publishRes;

    /**
     * Only publishRes is set here.
     */
    public EventCommentSendClick(PublishCommentRes publishRes) {
        this.publishRes = publishRes;
    }

    /**
     * Only targetId and content are set here.
     */
    public EventCommentSendClick(String targetId, String content) {
        this.targetId = targetId;
        this.content = content;
    }
}
