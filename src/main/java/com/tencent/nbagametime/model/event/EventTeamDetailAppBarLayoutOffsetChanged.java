/*
 * Keeps one private boolean, allowRefresh, read through isAllowRefresh and changeable after
 * construction through setAllowRefresh.
 */
package com.tencent.nbagametime.model.event;

public class EventTeamDetailAppBarLayoutOffsetChanged {
	private boolean allowRefresh;

	public EventTeamDetailAppBarLayoutOffsetChanged(boolean allowRefresh) {
		this.allowRefresh = allowRefresh;
	}

	public boolean isAllowRefresh() {
		return allowRefresh;
	}

	public void setAllowRefresh(boolean allowRefresh) {
		this.allowRefresh = allowRefresh;
	}
}
