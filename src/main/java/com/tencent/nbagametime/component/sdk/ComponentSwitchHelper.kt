/*
 * Turns an SDK ComponentType into a newly created composite fragment and wires one
 * SdkEventCallBack into it as its listener. switchFragmentWithType takes the "Option_Nba_Bundle"
 * extra from the intent and hands it to swapFragment, which reads string options from the bundle,
 * builds the fragment for the type and then calls registerCallbacks. registerCallbacks chooses
 * listeners by the fragment's runtime class, not by the requested type. The only state is
 * switchFragment, the last fragment built, which every branch of the when overwrites.
 */
package com.tencent.nbagametime.component.sdk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.config.ComponentType
import com.midavel.nbasdk.utils.SdkEventCallBack
import com.midavel.sib.ancestor.ListenerFragment
import com.midavel.sib.composites.BoxscoreCompositeFragment
import com.midavel.sib.composites.GamePreviewCompositeFragment
import com.midavel.sib.composites.LeaguePlayerLeadersCompositeFragment
import com.midavel.sib.composites.LeagueScheduleCompositeFragment
import com.midavel.sib.composites.LeagueStandingCompositeFragment
import com.midavel.sib.composites.LeagueTeamIndexCompositeFragment
import com.midavel.sib.composites.LeagueTeamLeadersCompositeFragment
import com.midavel.sib.composites.LeagueTopFivePlayersCompositeFragment
import com.midavel.sib.composites.LeagueTopFiveTeamsCompositeFragment
import com.midavel.sib.composites.PlayerCompositeFragment
import com.midavel.sib.composites.PlayerListCompositeFragment
import com.midavel.sib.composites.PlayoffCompositeFragment
import com.midavel.sib.composites.PlayoffSeriesCompositeFragment
import com.midavel.sib.composites.ScoreboardCompositeFragment
import com.midavel.sib.composites.TeamCompositeFragment
import com.midavel.sib.enums.BoxscoreStatus

/**
 * The single callBack serves as every listener for game, team, player, final-game and tracking
 * events. Each call builds a new fragment rather than reusing an earlier one.
 */
class ComponentSwitchHelper(private val callBack: SdkEventCallBack) {
    /**
     * Holds the most recent result. A type that matches no branch leaves it unchanged, so that
     * call returns the previous fragment again, or null on the first call.
     */
    private var switchFragment: Fragment? = null

    /**
     * 开发者可以通过 switchFragmentWithType 这个函数来获取sdk的Fragment，
     * 获取到Fragment之后就可以通过 FragmentManger 或者其他方式来管理或者修改Fragment的显示控制
     */
    fun switchFragmentWithType(type: ComponentType, intent: Intent?): Fragment? {
        // A null intent or a missing extra gives a null bundle. Every option read later then falls
        // back to "".
        val bundle = intent?.getBundleExtra("Option_Nba_Bundle")
        return swapFragment(type, bundle)
    }

    /**
     * 根据type进行切换Fragment
     */
    private fun swapFragment(type: ComponentType, bundle: Bundle?): Fragment? {
        // When there is no bundle, the string template logs the text "null" for the data.
        Log.i(Tag, "FinalGameDetail = ${type.name} data = ${bundle?.toString()}")
        when (type) {
            ComponentType.Scoreboard -> {
                // The cast is needed because switchFragment is a mutable property typed Fragment?,
                // and Kotlin does not smart-cast such properties after assignment.
                switchFragment = ScoreboardCompositeFragment.newInstance()
                (switchFragment as ScoreboardCompositeFragment).setOnGameSelectedListener(callBack)
            }
            ComponentType.LeagueSchedule -> {
                // Built through its constructor rather than newInstance. All of its listeners are
                // attached later, in registerCallbacks.
                switchFragment = LeagueScheduleCompositeFragment()
            }
            ComponentType.LeagueTopFivePlayers -> {
                switchFragment = LeagueTopFivePlayersCompositeFragment.newInstance()
                (switchFragment as LeagueTopFivePlayersCompositeFragment).setOnPlayerSelectedListener(
                        callBack)
                (switchFragment as LeagueTopFivePlayersCompositeFragment).setOnTeamSelectedListener(
                        callBack)

            }
            ComponentType.LeagueTopFiveTeams -> {
                switchFragment = LeagueTopFiveTeamsCompositeFragment.newInstance()
                (switchFragment as LeagueTopFiveTeamsCompositeFragment).setOnTeamSelectedListener(
                        callBack)

            }
            ComponentType.LeagueStanding -> {
                switchFragment = LeagueStandingCompositeFragment.newInstance()
            }
            ComponentType.LeaguePlayerLeaders -> {
                switchFragment = LeaguePlayerLeadersCompositeFragment.newInstance()
                (switchFragment as LeaguePlayerLeadersCompositeFragment).setOnPlayerSelectedListener(
                        callBack)
            }
            ComponentType.LeagueTeamLeaders -> {
                switchFragment = LeagueTeamLeadersCompositeFragment.newInstance()
                (switchFragment as LeagueTeamLeadersCompositeFragment).setOnTeamSelectedListener(
                        callBack)

            }
            ComponentType.PlayerList -> switchFragment = PlayerListCompositeFragment.newInstance()
            ComponentType.TeamIndex -> switchFragment = LeagueTeamIndexCompositeFragment.newInstance()
            ComponentType.Playoff -> switchFragment = PlayoffCompositeFragment.newInstance()
            ComponentType.FinalGameDetail -> {
                // Missing playoff options become "", so the series fragment is still created, with
                // empty season, round and series number.
                val season = bundle?.getString("Option_Season") ?: ""
                val round = bundle?.getString("Option_Round") ?: ""
                val seriesNo = bundle?.getString("Option_series_no") ?: ""
                switchFragment = PlayoffSeriesCompositeFragment.newInstance(season, round, seriesNo)
            }
            ComponentType.TeamDetail -> {
                val teamId = bundle?.getString("Option_TeamId") ?: ""
                val teamCode = bundle?.getString("Option_TeamCode") ?: ""
                switchFragment = TeamCompositeFragment.newInstance(teamId, teamCode)
            }
            ComponentType.PlayerDetail -> {
                val playerId =
                    bundle?.getString("Option_PlayeractivityId") ?: ""
                val playerCode =
                    bundle?.getString("Option_PlayeractivityCode") ?: ""
                switchFragment = PlayerCompositeFragment.newInstance(playerId, playerCode)
            }
            ComponentType.GameDetail -> {
                // Only a status exactly equal to BoxscoreStatus.PREGAME.status opens the preview.
                // Any other value, including "" when the option is absent, opens the boxscore.
                val status = bundle?.getString("Option_BoxscoreStatus") ?: ""
                val gameId = bundle?.getString("Option_GameId") ?: ""
                switchFragment = if (status == BoxscoreStatus.PREGAME.status) {
                    GamePreviewCompositeFragment.newInstance(gameId)
                } else {
                    BoxscoreCompositeFragment.newInstance(gameId)
                }
            }
            else -> {
            }
        }
        // Runs after every branch, including the empty else. A type with no branch therefore has
        // listeners registered again on the previous fragment.
        registerCallbacks()
        return switchFragment
    }

    /**
     * Kotlin's when takes only the first branch whose type check matches. A fragment caught by an
     * earlier branch never reaches the ListenerFragment branch, even if it is also a
     * ListenerFragment. Fragments with no branch of their own, such as the series, team, player
     * and boxscore ones, get listeners only when they are ListenerFragment instances.
     */
    private fun registerCallbacks() {
        // Does nothing while switchFragment is null.
        switchFragment?.let { fragment ->
            when (fragment) {
                is LeagueScheduleCompositeFragment -> {
                    fragment.setOnTeamSelectedListener(callBack)
                    fragment.setOnGameSelectedListener(callBack)
                }
                is ScoreboardCompositeFragment -> {
                    fragment.setOnGameSelectedListener(callBack)
                    fragment.setOnTrackingListener(callBack)
                }
                is LeagueTopFivePlayersCompositeFragment -> {
                    fragment.setOnPlayerSelectedListener(callBack)
                    fragment.setOnTeamSelectedListener(callBack)
                    fragment.setOnTrackingListener(callBack)
                }
                is LeagueTopFiveTeamsCompositeFragment -> {
                    fragment.setOnTeamSelectedListener(callBack)
                    fragment.setOnTrackingListener(callBack)
                }
                is LeaguePlayerLeadersCompositeFragment -> {
                    fragment.setOnPlayerSelectedListener(callBack)
                    fragment.setOnTrackingListener(callBack)
                }
                is LeagueTeamLeadersCompositeFragment -> {
                    fragment.setOnTeamSelectedListener(callBack)
                    fragment.setOnTrackingListener(callBack)
                }
                is LeagueTeamIndexCompositeFragment -> {
                    fragment.setOnTeamSelectedListener(callBack)
                    fragment.setOnTrackingListener(callBack)
                }
                is LeagueStandingCompositeFragment -> {
                    fragment.setOnTrackingListener(callBack)
                }
                is PlayerListCompositeFragment -> {
                    fragment.setOnTrackingListener(callBack)
                }
                is PlayoffCompositeFragment -> {
                    fragment.setOnTrackingListener(callBack)
                    fragment.setOnFinalGameSelectedListener(callBack)
                    fragment.setOnTeamSelectedListener(callBack)
                }
                is GamePreviewCompositeFragment -> {
                    fragment.setOnTrackingListener(callBack)
                }
                is ListenerFragment -> {
                    fragment.setOnTeamSelectedListener(callBack)
                    fragment.setOnPlayerSelectedListener(callBack)
                    fragment.setOnFinalGameSelectedListener(callBack)
                    fragment.setOnGameSelectedListener(callBack)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used for the type-and-bundle line that swapFragment writes.
         */
        const val Tag = "NBA_PAGE_SWITCHER"
    }
}
