/*
 * Groups one tab's schedule models under a title and index; the schedule list starts empty.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class TeamScheduleModelData(
    var title: String? = "",
    var index: Int? = 0,
    var tabType: String? = "",
    val scheduleList: MutableList<RecentGameSchedule.ScheduleModel> = mutableListOf()
)
