/*
 * Current-season tab. It loads team leaders first and, only after they succeed, the team schedule,
 * then feeds both into the SDK's TeamCurrentFragment. The schedule step flattens every month into
 * one game list and keeps the last five ended games. It sorts those newest first and hands them
 * over together with the full schedule. Along that chain the state layout moves from PROGRESS to
 * CONTENT or ERROR.
 */
package com.tencent.nbagametime.component.team.teamDetail.tab

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.nbasdk.bean.GameStatus
import com.midavel.sib.components.TeamCurrentFragment
import com.midavel.sib.models.Game
import com.midavel.sib.models.ScheduleMonth
import com.midavel.sib.models.TeamLeaderServiceModel
import com.midavel.sib.models.TeamSchedule
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import java.util.Collections

class TeamTabCurrentFragment: AbsTeamTabFragment<TeamCurrentFragment>() {
    companion object {

        /**
         * Writes the argument keys that AbsTeamTabFragment.initData reads back, so the two must
         * stay in sync.
         */
        fun instance(teamId: String, teamCode: String) : Fragment {
            val bundle = Bundle()
            bundle.putString("Option_TeamId", teamId)
            bundle.putString("Option_TeamCode", teamCode)
            val f = TeamTabCurrentFragment()
            f.arguments = bundle
            return f
        }

    }

    override val childFragment: TeamCurrentFragment = TeamCurrentFragment()

    override fun requestData() {
        val contentView = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
        // The layout leaves PROGRESS when the schedule call succeeds (CONTENT) or either call
        // fails (ERROR).
        contentView?.setMode(ContentStateLayout.PROGRESS)
        NbaSdkHelper.getNetwork().getSingleTeamLeaders(teamId, teamCode, object :
            ResponseCallback<TeamLeaderServiceModel> {

            override fun onError(e: SibError?) {
                // A leaders error shows a toast, switches to ERROR and skips the schedule
                // request.
                context?.let { Toast.makeText(it, "数据加载失败", Toast.LENGTH_LONG).show() }
                view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            }

            override fun onSuccess(response: Response<TeamLeaderServiceModel?>) {
                // If the leader data is null, the layout stays in PROGRESS and the schedule is
                // never requested.
                val teamLeaders = response.data?:return
                // When the child is not added, the schedule is not requested either, and the
                // layout stays in PROGRESS.
                if (childFragment.isAdded) {
                    try {
                        childFragment.setTeamLeaders(teamLeaders)
                    } catch (e: Exception) {
                        // An exception here is logged; the schedule is still requested.
                        Log.e("NbaSDK", "setTeamLeaders filed", e)
                    }
                    getTeamScheduleData()
                }
            }
        })
    }

    fun getTeamScheduleData() {
        NbaSdkHelper.getNetwork().getTeamSchedule(teamId, teamCode, object :
            ResponseCallback<TeamSchedule> {

            override fun onError(e: SibError?) {
                // Once the fragment is detached its context is null, so neither the toast nor the
                // ERROR mode is applied.
                context?.let {
                    Toast.makeText(it, "数据加载失败", Toast.LENGTH_LONG).show()
                    val contentView = view?.findViewById<ContentStateLayout>(R.id.flow_layout)
                    contentView?.setMode(ContentStateLayout.ERROR)
                }
            }

            override fun onSuccess(response: Response<TeamSchedule?>) {
                val teamSchedule = response.data
                // A null schedule leaves the layout in PROGRESS.
                if (teamSchedule != null) {

                    val scheduleMonths: List<ScheduleMonth> = teamSchedule.monthGroups
                    val allGames: MutableList<Game> = ArrayList()
                    val monthItems: MutableList<ScheduleMonth> = ArrayList()
                    for (month in scheduleMonths) {
                        val games = month.games
                        // addAll returns true only when the month has at least one game, so
                        // monthItems collects just the non-empty months.
                        val added = allGames.addAll(games)
                        if (added) {
                            monthItems.add(month)
                        }
                    }

                    // Reversing the flattened list means the first ended games kept below are the
                    // last ones in schedule order.
                    val reversedGames = allGames.reversed()
                    var finalGames: MutableList<Game> = ArrayList()
                    for (game in reversedGames) {
                        if (game.boxscore.status == GameStatus.End.status) {
                            finalGames.add(game)
                        }
                    }
                    // Example: with 7 ended games, indices 0 to 4 are kept, which are the five
                    // nearest the end of the schedule. With 3 ended games, all 3 are kept
                    // unchanged.
                    if (finalGames.size >= 5) {
                        finalGames = finalGames.subList(0, 5)
                    }
                    // Sorting by utcMillis descending puts the newest game first, whatever order
                    // the schedule listed them in.
                    Collections.sort(finalGames) { game1, game2 ->
                        val utcMillis1 = game1.gameProfile.utcMillis
                        val utcMillis2 = game2.gameProfile.utcMillis
                        utcMillis2.compareTo(utcMillis1) // 降序排列
                    }
                    if (childFragment.isAdded) {
                        childFragment.setLastFiveGames(teamCode, finalGames)
                        // This receives the whole schedule, not the filtered list of ended games.
                        childFragment.setNextGame(teamSchedule)
                    }
                    val contentView = view?.findViewById<ContentStateLayout>(R.id.flow_layout)
                    // CONTENT is set even when the child was not added.
                    contentView?.setMode(ContentStateLayout.CONTENT)
                }
            }
        })
    }
}
