/*
 * Wraps a single boolean, noScroll, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventNoScroll {
	public boolean noScroll;

	public EventNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}
}
