package com.tencent.nbagametime.model.beans;

/** The answer carrying a team's schedule calendar. */
public class CalendarMatchBeans extends BaseBean {
    private com.tencent.nbagametime.model.CalendarMatchBeans data;

    public com.tencent.nbagametime.model.CalendarMatchBeans getData() {
        return data;
    }
}
