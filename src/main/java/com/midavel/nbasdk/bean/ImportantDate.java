package com.midavel.nbasdk.bean;

/**
 * A notable day of a schedule month (the first commit names this bean in no file; written from its
 * one reader, MatchCalendarImportRcyclerAdapter): the month and day it falls on and what happens.
 */
public class ImportantDate {

    private String mouth;
    private int day;
    private String text;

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

    public String getText() {
        return text;
    }
}
