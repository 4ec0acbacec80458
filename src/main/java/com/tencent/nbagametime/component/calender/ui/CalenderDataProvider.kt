/*
 * Contract supplying header and cell item lists and the selected, current and month dates.
 */
package com.tencent.nbagametime.component.calender.ui

import java.util.Date

interface CalenderDataProvider {
    /**
     * Invoked when data changes, carrying an async flag.
     */
    var onDataSetChange: ((async: Boolean) -> Unit)?
    fun headerDate(): List<Any>
    fun cellDate(): List<Any>
    fun selectedDate(): Date
    fun currentDate(): Date
    fun selectedMonth(): Date
}
