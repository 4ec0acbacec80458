/*
 * View contract for a schedule screen: render matches with optional followed teams, or report no
 * network.
 */
package com.tencent.nbagametime.ui.match.schedule

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.FocusTeamRes
import com.tencent.nbagametime.model.MatchCDRes

interface MsView_new : IView {

    fun renderSchedule(matchRes: MatchCDRes, focusedTeams: List<FocusTeamRes.FocusTeam>?)

    fun showNoNetwork()
}
