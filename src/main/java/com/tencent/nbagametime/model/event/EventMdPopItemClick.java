/*
 * Wraps one MatchRes.MatchInfo reference, stored as passed with no null check.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.MatchRes;

public class EventMdPopItemClick {
	public MatchRes.MatchInfo info;

	public EventMdPopItemClick(MatchRes.MatchInfo info) {
		this.info = info;
	}
}
