/*
 * Loads one month's league schedule for a team from three hosts and gathers the results in the
 * shared games list. loadCalendarForTeam registers one fetch per host on a MultiRequestController
 * and starts it. Each fetch's callback adds a GameCalenderData built from the response, then
 * reports success or failure to the controller. The controller's finish lambda hands the games
 * list to the caller unless cancelRequests has set isFinished. The requests list keeps every
 * created request so that cancelRequests can cancel them.
 */
package com.midavel.nbasdk

import com.midavel.nbasdk.bean.GameCalenderData
import com.midavel.sib.models.SeasonScheduleServiceModel
import com.midavel.sib.network.Request
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError

/**
 * fetch team calender games from all three environments
 */
class SummaryLeagueCalenderRequest(
    private val onRequestFinish: (ArrayList<GameCalenderData>) -> Unit,
    private val onError: (Throwable) -> Unit
) {
    /**
     * Set by cancelRequests so that a finish arriving later is not delivered, and cleared again at
     * the start of each load.
     */
    var isFinished = false
        private set

    /**
     * Gets one entry for each host that answered with data, so one load adds at most three.
     */
    val games = arrayListOf<GameCalenderData>()

    private val requests = arrayListOf<Request<*>>()

    private fun fetchSchedule(
        monthNum: Int,
        yearNum: Int,
        teamId: String,
        controller: MultiRequestController
    ) {
        val request =
            NbaSdkHelper.getNetwork().getLeagueSchedule(monthNum, yearNum, object :
                ResponseCallback<SeasonScheduleServiceModel> {
                override fun onError(error: SibError) {
                    controller.onFailure()
                }

                override fun onSuccess(response: Response<SeasonScheduleServiceModel>) {
                    // A response without data is reported as a failure, so only hosts that return
                    // a schedule add an entry.
                    response.data?.let {
                        val model = GameCalenderData(it, teamId);
                        games.add(model)
                        controller.onSuccess()
                    } ?: run {
                        controller.onFailure()
                    }
                }
            })

        requests.add(request)
    }

    fun cancelRequests() {
        isFinished = true
        requests.forEach {
            it.cancel()
        }
    }

    fun loadCalendarForTeam(teamId: String, monthNum: Int, yearNum: Int) {
        isFinished = false
        val controller = MultiRequestController(onRequestFinish = {
            if (!isFinished) {
                onRequestFinish(games)
            }
        }, onError = onError)

        // The base URL is set just before the fetch and reset as soon as it returns, so this
        // request is built against this host and the default is restored for whatever runs next.
        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://utah.league.example")
            fetchSchedule(monthNum, yearNum, teamId, controller);
            NbaSdkHelper.resetBaseUrl()
        }

        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://vegas.league.example")
            fetchSchedule(monthNum, yearNum, teamId, controller);
            NbaSdkHelper.resetBaseUrl()
        }

        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://warrior.league.example")
            fetchSchedule(monthNum, yearNum, teamId, controller);
            NbaSdkHelper.resetBaseUrl()
        }

        controller.start()
    }
}
