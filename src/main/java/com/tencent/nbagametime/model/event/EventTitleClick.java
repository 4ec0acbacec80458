/*
 * Wraps one int, position, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventTitleClick {
	public int position;

	public EventTitleClick(int position) {
		this.position = position;
	}

}
