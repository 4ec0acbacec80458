/*
 * Pairs an isHistoryBtnClick flag with an int position, both public and reassignable after
 * construction.
 */
package com.tencent.nbagametime.model.event;

public class MatchSchedulePreOrNextClickEvent {

	public boolean isHistoryBtnClick;
	public int position;

	public MatchSchedulePreOrNextClickEvent(boolean isHistoryBtnClick, int position) {
		this.isHistoryBtnClick = isHistoryBtnClick;
		this.position = position;
	}

}
