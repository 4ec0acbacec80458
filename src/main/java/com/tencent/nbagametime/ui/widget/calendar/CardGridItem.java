/*
 * Holds the state of one calendar cell; CalendarCard stores it as the cell's tag and passes it to
 * renderers and click listeners. It carries the day number, the match or match count for that day,
 * and the cell's Calendar. It also holds enabled and current-month flags, both true unless
 * changed. Setters return the item so CalendarCard can chain them.
 */
package com.tencent.nbagametime.ui.widget.calendar;

import com.midavel.nbasdk.bean.CalendarMatchVs;

import java.util.Calendar;

public class CardGridItem {

    private Object data;
    /**
     * Set only for days of the shown month; leading and trailing cells leave it null.
     */
    private Calendar date;
    private Integer dayOfMonth;
    private boolean enabled = true;
    private boolean isCurrentMonthDay = true;

    public CalendarMatchVs match; //赛程对阵
    public String matchCount; //计数模式===赛程数量

    public CardGridItem(Integer dayOfMonth,CalendarMatchVs match,String matchCount) {
        setDayOfMonth(dayOfMonth);
        this.match = match;
        this.matchCount = matchCount;
    }

    public Object getData() {
        return data;
    }

    public Calendar getDate() {
        return this.date;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public boolean isCurrentMonthDay() {
        return this.isCurrentMonthDay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public CardGridItem setCurrentMonthDay(boolean value) {
        this.isCurrentMonthDay = value;
        return this;
    }

    public CardGridItem setData(Object value) {
        this.data = value;
        return this;
    }

    public CardGridItem setDate(Calendar value) {
        this.date = value;
        return this;
    }

    public CardGridItem setDayOfMonth(Integer value) {
        this.dayOfMonth = value;
        return this;
    }

    public CardGridItem setEnabled(boolean value) {
        this.enabled = value;
        return this;
    }
}
