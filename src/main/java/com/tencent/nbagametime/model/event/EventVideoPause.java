/*
 * Wraps one boolean, isNeedPause, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventVideoPause {
	public boolean isNeedPause;

	public EventVideoPause(boolean isNeedPause){
		this.isNeedPause = isNeedPause;
	}
}
