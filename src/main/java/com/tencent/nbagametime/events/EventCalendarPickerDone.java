/*
 * Event carrying a picked date string, stored as chooseDate.
 */
package com.tencent.nbagametime.events;

public class EventCalendarPickerDone {

    public String chooseDate;

    public EventCalendarPickerDone(String date){
        this.chooseDate = date;
    }
}
