/*
 * Holds a position, an LComment.Comment and an isCommentItem flag, each assigned directly from the
 * matching constructor parameter.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.LComment;

public class EventReplyReport {
	public int position;
	public LComment.Comment replyData;
	public boolean isCommentItem;

	public EventReplyReport(int position, LComment.Comment replyData, boolean isCommentItem) {
		this.position = position;
		this.replyData = replyData;
		this.isCommentItem = isCommentItem;
	}
}
