/*
 * Same shape as HomeTeamNews, but carries a VideoSection payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeTeamSectionsVideo(
    val type: String?, val title: String?, val data: VideoSection?
): BaseHomeTeamBean()
