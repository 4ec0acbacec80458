/*
 * Callback for showing a calendar month and for stepping the shown month forward or back.
 */
package com.midavel.sib.interfaces;

import java.util.Date;

public interface LeagueScheduleListener {

    void onDisplayCalendar(Date month);
    void onMonthIncrease(int currentYear, int currentMonth);
    void onMonthDecrease(int currentYear, int currentMonth);
}
