package com.tencent.nbagametime.model;

import java.util.HashMap;

/** The schedule calendar of a period (span, games by date) and its important days by day of month. */
public class MatchCalendarBean extends CalendarMatchBeans {
    private HashMap<String, ImportandDate> importandDate;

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
