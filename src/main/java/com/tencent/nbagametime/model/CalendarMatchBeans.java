package com.tencent.nbagametime.model;

import com.midavel.nbasdk.bean.CalendarMatchVs;

import java.util.HashMap;

/** A team's schedule calendar: its time span (seconds), and by date the number of games or the game. */
public class CalendarMatchBeans {
    private String startTime;
    private String endTime;
    private HashMap<String, String> matchNum;
    private HashMap<String, CalendarMatchVs> matchVs;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public HashMap<String, String> getMatchNum() {
        return matchNum;
    }

    public HashMap<String, CalendarMatchVs> getMatchVs() {
        return matchVs;
    }
}
