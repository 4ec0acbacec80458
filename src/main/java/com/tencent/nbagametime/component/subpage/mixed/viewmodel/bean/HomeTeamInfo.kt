/*
 * Pairs nullable type and title with an optional nested TeamDetail payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeTeamInfo(
    val type: String?,
    val title: String?,
    val data: HomeTeamMixBean.Data.TeamDetail?
): BaseHomeTeamBean()
