/*
 * Carries the current date as a string, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventCalendarCurrentDateChange {
    public String currentDate;
    public EventCalendarCurrentDateChange(String currentDate) {
        this.currentDate = currentDate;
    }
}
