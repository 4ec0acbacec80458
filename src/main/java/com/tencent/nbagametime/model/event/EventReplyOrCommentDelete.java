/*
 * Pairs an isCommentType flag with a CommentDelete item, both stored as passed with no null check.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.CommentDelete;

public class EventReplyOrCommentDelete {
	public boolean isCommentType;
	public CommentDelete item;

	public EventReplyOrCommentDelete(boolean isCommentType, CommentDelete item) {
		this.isCommentType = isCommentType;
		this.item = item;
	}
}
