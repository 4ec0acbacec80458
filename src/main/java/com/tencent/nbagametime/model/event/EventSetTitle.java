/*
 * Wraps one string, title, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventSetTitle {
	public String title;

	public EventSetTitle(String title) {
		this.title = title;
	}
}
