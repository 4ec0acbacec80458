/*
 * Callback that receives a month's calendar data together with the year-plus-month key it was
 * requested for.
 */
package com.tencent.nbagametime.ui.more.teamdetail.matchtab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CalendarMatchBeans;

public interface TDMatchView extends IView {
    void showMatches(CalendarMatchBeans bean, String time);
}
