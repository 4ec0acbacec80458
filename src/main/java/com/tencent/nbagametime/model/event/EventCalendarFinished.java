/*
 * Carries one date string, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventCalendarFinished {
    public String date;
    public EventCalendarFinished(String date) {
        this.date = date;
    }
}
