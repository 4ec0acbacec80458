/*
 * Carries three separate flags, isPreMonth, isNextMonth and isToday; the constructor does not stop
 * several being true at once.
 */
package com.tencent.nbagametime.model.event;

public class EventCalendarActionClick {
    public boolean isPreMonth, isNextMonth, isToday;

    public EventCalendarActionClick(boolean isPreMonth, boolean isNextMonth, boolean isToday) {
        super();
        this.isPreMonth = isPreMonth;
        this.isNextMonth = isNextMonth;
        this.isToday = isToday;
    }
}
