/*
 * Event carrying a date string; the constructor leaves the Calendar field unset.
 */
package com.tencent.nbagametime.events;

import java.util.Calendar;

public class CalenderDate {

    public String date;

    public Calendar mCalendar;

    public CalenderDate(String date) {
        this.date = date;
    }

}
