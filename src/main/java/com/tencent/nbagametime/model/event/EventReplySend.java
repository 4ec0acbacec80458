/*
 * Wraps one string, content, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventReplySend {
	public String content ;

	public EventReplySend(String content) {
		this.content = content;
	}
}
