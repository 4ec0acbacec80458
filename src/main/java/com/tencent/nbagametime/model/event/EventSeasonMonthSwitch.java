package com.tencent.nbagametime.model.event;

/** The leaderboard's period picker chose a ranking: 0 the month's, 1 the season's. */
public class EventSeasonMonthSwitch {
    private final int position;

    public EventSeasonMonthSwitch(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
