/*
 * Wraps a single boolean, isLandscape, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventPlayerLandscap {
	public boolean isLandscape;
	public EventPlayerLandscap(boolean isLandscape) {
		this.isLandscape=isLandscape;
	}
}
