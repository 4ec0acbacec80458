/*
 * Carries the chosen date as a string; super() here only calls Object's constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventCalendarPickerDone {
    public String chooseDate;

    public EventCalendarPickerDone(String chooseDate) {
        super();
        this.chooseDate = chooseDate;
    }
}
