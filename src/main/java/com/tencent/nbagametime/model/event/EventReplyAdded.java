/*
 * Wraps one int, addNum, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventReplyAdded {
	public int addNum;

	public EventReplyAdded(int addNum) {
		this.addNum = addNum;
	}
}
