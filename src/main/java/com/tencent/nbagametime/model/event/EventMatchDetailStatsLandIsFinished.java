/*
 * Carries two independent boolean flags, isFinished and isWithBtn, as mutable public fields that
 * the constructor sets.
 */
package com.tencent.nbagametime.model.event;

public class EventMatchDetailStatsLandIsFinished {
	public boolean isFinished;
	public boolean isWithBtn;

	public EventMatchDetailStatsLandIsFinished(boolean isFinished, boolean isWithBtn) {
		this.isFinished = isFinished;
		this.isWithBtn = isWithBtn;
	}
}
