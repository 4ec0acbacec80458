/*
 * Groups a game count with team and player lists for SummaryResponse.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

data class SummaryData(
    val gameCount: Long? = null,
    val teams: List<Team>? = null,
    val players: List<Players>? = null
)
