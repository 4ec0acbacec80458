/*
 * Wraps a date string; mCalendar stays null until assigned after construction.
 */
package com.tencent.nbagametime.model.event;

import java.util.Calendar;

public class CalenderDate {
    public String date;
    public Calendar mCalendar;
    public CalenderDate(String date) {
        this.date = date;
    }
}
