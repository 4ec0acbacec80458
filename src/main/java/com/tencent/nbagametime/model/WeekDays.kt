package com.tencent.nbagametime.model

/**
 * isChecked is mutable and part of equals, so toggling it changes equality and hashCode.
 */
data class WeekDays(
    var isChecked: Boolean,  // 是否选中
    var date: String,  // 选中日期
    var showDate: String,  // 展示日期
    var islastDayChecked: Boolean, // 是否是昨天
    var isNextDayChecked: Boolean,  // 是否是继昨天之后的一天
    var isToday: Boolean,  // 是否是今天
)
