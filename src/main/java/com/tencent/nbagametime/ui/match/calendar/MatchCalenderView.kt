/*
 * Contract for a view that receives a month's match calendar data and its month string.
 */
package com.tencent.nbagametime.ui.match.calendar

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.MatchCalendarBean

interface MatchCalenderView : IView {
    fun showCalendarData(matchCalendar: MatchCalendarBean?, rightMonth: String)
}
