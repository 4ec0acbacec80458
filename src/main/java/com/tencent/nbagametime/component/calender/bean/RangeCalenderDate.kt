/*
 * One day in a range calendar, with its date, label, and selection and today flags.
 */
package com.tencent.nbagametime.component.calender.bean

import java.util.Date

class RangeCalenderDate(val time: Date,
                        var timeStr: String,
                        val dayOfMonth: Int,
                        val dayOfWeek: Int) {
    var isSelected: Boolean = false
    var now: Boolean = false
}
