/*
 * Calendar helpers: leap-year test, days in a 1-based month, and weekday of a month's first day,
 * the last two also kept in fields.
 */
package com.tencent.nbagametime.utils;

import java.util.Calendar;

public class SpecialCalendar {
    private int daysInMonth = 0;
    private int firstDayOfWeek = 0;

    public SpecialCalendar() {
    }

    public boolean isLeapYear(int year) {
        // Year 400 is leap, 100 is not (divisible by 100 but not 400), 8 is.
        return year % 100 == 0 && year % 400 == 0 ? true : year % 100 != 0 && year % 4 == 0;
    }

    /**
     * Months outside 1-12 match no case and return the previous stored value, 0 before any valid
     * call.
     */
    public int getDaysInMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                this.daysInMonth = 31;
                break;
            case 2:
                if (isLeapyear) {
                    this.daysInMonth = 29;
                } else {
                    this.daysInMonth = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                this.daysInMonth = 30;
        }

        return this.daysInMonth;
    }

    public int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // Field 7 is Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7), so the result runs 0 for
        // Sunday to 6 for Saturday; month - 1 above because Calendar months start at 0.
        this.firstDayOfWeek = calendar.get(7) - 1;
        return this.firstDayOfWeek;
    }
}
