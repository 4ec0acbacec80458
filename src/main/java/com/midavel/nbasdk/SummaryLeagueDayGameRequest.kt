/*
 * Gathers the games of one date from three hosts into one list sorted by start time.
 * loadGamesForDate registers one fetch per host on a MultiRequestController. Each fetch turns the
 * first date entry of the daily schedule into SdkGameInfo objects, tags them with the Summary
 * season type, and appends them to the shared games list. A response counts as a success even when
 * it holds no games, and only onError reports a failure. The controller's finish lambda sorts the
 * merged list and passes it to the caller.
 */
package com.midavel.nbasdk

import android.util.Log
import com.midavel.nbasdk.bean.GameStatsSeasonType
import com.midavel.nbasdk.bean.SdkGameInfo
import com.midavel.sib.models.SeasonScheduleDailyServiceModel
import com.midavel.sib.models.SeasonScheduleServiceModelGameDate
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError

/**
 * fetch the games of one day from all three environments
 */
class SummaryLeagueDayGameRequest(
        private val onRequestFinish: (ArrayList<SdkGameInfo>) -> Unit,
        private val onError: (Throwable) -> Unit
) {

    /**
     * Shared by all three callbacks; getGames2 returns this same list object rather than a copy.
     */
    private val games = arrayListOf<SdkGameInfo>()

    fun getGames2(): ArrayList<SdkGameInfo> {
        return games;
    }

    private fun fetchDayGames(
        date: String,
        controller: MultiRequestController

    ) {

        NbaSdkHelper.getNetwork().getLeagueSchedule(date, object : ResponseCallback<SeasonScheduleDailyServiceModel> {
            override fun onError(error: SibError?) {
                controller.onFailure()
            }

            override fun onSuccess(response: Response<SeasonScheduleDailyServiceModel>?) {
                val data = response?.data;
                if (data != null) {
                    if (!data.dates.isNullOrEmpty()) {
                        // Only the first date entry is read, and any further entries in the
                        // response are ignored.
                        val scheduleDate = (data.dates[0] as SeasonScheduleServiceModelGameDate);
                        val sdkGames = scheduleDate.games.map { SdkGameInfo(it) };
                        sdkGames.forEach { game ->
                            game.seasonType = GameStatsSeasonType.Summary.value
                        }
                        games.addAll(sdkGames)
                    } else {
                        games.addAll(emptyList())
                    }
                } else {
                    games.addAll(emptyList())
                }
                // Also reached when data is null or has no dates, so a host with no games still
                // counts as a success.
                controller.onSuccess()
            }
        })
    }

    fun loadGamesForDate(date: String) {


        Log.e("casgameId",""+date)


        val controller = MultiRequestController(onRequestFinish = {

            if(games.size >1) {
                // Games are appended in the order the hosts answer, so a host's 20:00 game can
                // come before another host's 18:00 game; sorting by startUtcMillis puts the 18:00
                // game first.
                games.sortBy { it.startUtcMillis }
            }
            onRequestFinish(games)
        }, onError = onError)

        // The base URL is set just before the fetch and reset as soon as it returns, so this
        // request targets this host and the default is restored afterwards.
        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://utah.league.example")
            fetchDayGames(date, controller);
            NbaSdkHelper.resetBaseUrl()
        }

        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://vegas.league.example")
            fetchDayGames(date, controller);
            NbaSdkHelper.resetBaseUrl()
        }

        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://warrior.league.example")
            fetchDayGames(date, controller);
            NbaSdkHelper.resetBaseUrl()
        }

        controller.start()
    }
}
