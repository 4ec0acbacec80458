/*
 * Holds a home-team entry's type, title and nullable RecentNews payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeTeamNews(
    val type: String?, val title: String?, val data: RecentNews?
): BaseHomeTeamBean()
