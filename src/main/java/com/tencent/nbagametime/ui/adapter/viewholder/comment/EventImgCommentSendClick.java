/*
 * Data-only event with no constructor; senders assign content and imageUrl directly.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

public class EventImgCommentSendClick {
    public String content;
    public String imageUrl;
}
