/*
 * Pairs an int position with a string recordId, both set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventRemoveAtRewards {
	public int position;
	public String recordId;

	public EventRemoveAtRewards(int position, String recordId) {
		this.position = position;
		this.recordId = recordId;
	}
}
