/*
 * Holds an int position and a date string, both mutable public fields.
 */
package com.tencent.nbagametime.model.event;

public class EventMatchCalendarClick {
	public int position;
	public String date;

	public EventMatchCalendarClick(int position, String date) {
		this.position = position;
		this.date = date;
	}
}
