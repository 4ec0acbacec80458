/*
 * Wraps one string, content, stored exactly as the constructor receives it.
 */
package com.tencent.nbagametime.model.event;

public class EventSendChat {
	public String content;

	public EventSendChat(String content) {
		this.content = content;
	}
}
