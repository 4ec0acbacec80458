/*
 * One cell of a month grid, built for a date.
 */
package com.tencent.nbagametime.component.calender.bean

import java.util.Date

class GridCalenderCell(val date: Date) {
    var day: String = ""
    var inCurrentMonth: Boolean = false
    var now: Boolean = false
    /** 是否被选择  */
    var isSelected: Boolean? = null
    /** 当日比赛场次  */
    var matchNum = "0"

    /**
     * Compares the date by its millisecond time. isSelected is left out, so cells that differ only
     * in selection count as equal.
     */
    fun isEqualWith(other: GridCalenderCell): Boolean {
        return day == other.day &&
                date.time == other.date.time &&
                inCurrentMonth == other.inCurrentMonth &&
                now == other.now &&
                matchNum == other.matchNum
    }

}
