package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.MatchRes;

public class EventMatchItemClick {
	public int type;
	public MatchRes.MatchInfo matchInfo;
	public String currentMatch;

	/**
	 * The constructor order is matchInfo, currentMatch, type, which differs from the field order.
	 */
	public EventMatchItemClick(MatchRes.MatchInfo matchInfo, String currentMatch, int type) {
		this.matchInfo = matchInfo;
		this.currentMatch = currentMatch;
		this.type = type;
	}

	/** The legacy list rows' form, without a list type: type stays 0. */
	public EventMatchItemClick(MatchRes.MatchInfo matchInfo, String currentMatch) {
		this(matchInfo, currentMatch, 0);
	}
}
