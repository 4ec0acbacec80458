/*
 * Pairs a date string with a Calendar; the constructor sets only the date, so mCalendar stays null
 * until assigned.
 */
package com.tencent.nbagametime.model.beans;

import java.util.Calendar;

public class CalenderDate {

    public Calendar mCalendar;
    public String date;

    public CalenderDate(String date) {
        this.date = date;
    }
}
