package com.tencent.nbagametime.model;

import com.midavel.nbasdk.bean.CalendarMatchVs;

import java.util.HashMap;

/**
 * The schedule calendar of a period: its span (seconds), by date the number of games or the game, and the
 * important days by day of month.
 */
public class MatchCalendarBean {
    private String startTime;
    private String endTime;
    private HashMap<String, String> matchNum;
    private HashMap<String, CalendarMatchVs> matchVs;
    private HashMap<String, ImportandDate> importandDate;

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

    public HashMap<String, ImportandDate> getImportandDate() {
        return importandDate;
    }

    /** An important day's text; its month and day are set from the calendar shown. */
    public static class ImportandDate {
        private String text;
        private String mouth;
        private int day;

        public String getText() {
            return text;
        }

        public String getMouth() {
            return mouth;
        }

        public void setMouth(String mouth) {
            this.mouth = mouth;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }
}
