/*
 * Wraps one string, peroid, in a mutable public field that the constructor sets.
 */
package com.tencent.nbagametime.model.event;

public class EventMdLoopRefresh {
	public String peroid;

	public EventMdLoopRefresh(String peroid) {
		this.peroid = peroid;
	}
}
