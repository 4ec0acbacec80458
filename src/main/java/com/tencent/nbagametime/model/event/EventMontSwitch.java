/*
 * Pairs an immutable Joda DateTime with an int position; both public fields can still be
 * reassigned.
 */
package com.tencent.nbagametime.model.event;

import org.joda.time.DateTime;

public class EventMontSwitch {
	public DateTime mDateTime;
	public int position;

	public EventMontSwitch(DateTime mDateTime, int position) {
		this.mDateTime = mDateTime;
		this.position = position;
	}
}
