/*
 * Wraps one long, commentNum, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventSyncCommentNum {
	public long commentNum;

	public EventSyncCommentNum(long commentNum) {
		this.commentNum = commentNum;
	}
}
