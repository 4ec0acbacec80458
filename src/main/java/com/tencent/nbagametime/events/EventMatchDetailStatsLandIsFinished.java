/*
 * Event carrying two flags, isFinished and isWithBtn, which are always set together.
 */
package com.tencent.nbagametime.events;

public class EventMatchDetailStatsLandIsFinished {

    public boolean isFinished;

    public boolean isWithBtn;

    public EventMatchDetailStatsLandIsFinished(boolean isFinished, boolean isWithBtn) {
        this.isFinished = isFinished;
        this.isWithBtn = isWithBtn;
    }

}
