/*
 * Event carrying one date string, set once in the constructor.
 */
package com.tencent.nbagametime.events;

public class EventCalendarDataGet {

    public String date;

    public EventCalendarDataGet(String date) {
        this.date = date;
    }

}
