/*
 * A view contract with one callback per tab type. Each passes a top table and a bottom table, and
 * either may be null.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.NewPlayerTableMatch

interface PDView:IView {
    fun showStatsAndLast(stats: NewPlayerTableMatch.StatsBean?, lastMatches: NewPlayerTableMatch.LastMatchesBean?)
    fun showRegAndPlayoff(reg: NewPlayerTableMatch.RegBean?, playOff: NewPlayerTableMatch.PlayOffBean?)
}
