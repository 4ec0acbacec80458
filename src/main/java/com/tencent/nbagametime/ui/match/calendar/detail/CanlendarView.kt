/*
 * Contract for a view that receives calendar data and a month string.
 */
package com.tencent.nbagametime.ui.match.calendar.detail

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.MatchCalendarBean

interface CanlendarView : IView {
    fun showCalendarData(calendarBean: MatchCalendarBean?, month: String)
}
