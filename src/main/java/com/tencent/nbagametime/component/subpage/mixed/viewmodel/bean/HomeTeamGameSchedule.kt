/*
 * Same fields as HomeGameSchedule, with a RecentGameSchedule payload, but extends BaseHomeTeamBean
 * instead.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeTeamGameSchedule(
    val type: String?,
    val title: String?,
    val data: RecentGameSchedule?
): BaseHomeTeamBean()
