/*
 * Wraps one boolean, isShownPop, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventVideoCoverPop {
	public boolean isShownPop;

	public EventVideoCoverPop(boolean isShownPop){
		this.isShownPop = isShownPop;
	}
}
