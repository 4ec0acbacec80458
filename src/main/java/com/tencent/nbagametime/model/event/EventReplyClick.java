/*
 * Carries a position, an LComment.Comment and an isCommentItem flag; the three public fields match
 * the constructor parameters one for one.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.LComment;

public class EventReplyClick {
	public int position;
	public LComment.Comment replyData;
	public boolean isCommentItem;

	public EventReplyClick(int position, LComment.Comment replyData, boolean isCommentItem) {
		this.position = position;
		this.replyData = replyData;
		this.isCommentItem = isCommentItem;
	}
}
