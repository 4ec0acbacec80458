/*
 * Loads the league schedule for one month from three league base URLs and gathers the results.
 * loadCalendar takes the month from selectedDate or from today. Each of three requests swaps the
 * base URL, issues the schedule call and restores the URL. Each non-null response appends a
 * GameDayInMonth to months. The shared MultiRequestController then calls onRequestFinish with
 * months once all three have answered, or onError if all three failed.
 */
package com.midavel.nbasdk

import com.midavel.nbasdk.bean.GameDayInMonth
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.SeasonScheduleServiceModel
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import java.util.Date

class SummaryLeagueCalenderDataRequest (
    private val onRequestFinish:(ArrayList<GameDayInMonth>)->Unit,
    private val onError:(Throwable)->Unit
    ) {
    /**
     * Filled from response callbacks and never cleared here, so reusing one instance appends to
     * earlier results.
     */
    val months = ArrayList<GameDayInMonth>()

    private fun requestMonth(
        monthNum:Int,
        yearNum:Int,
        teamId:String,
        selectedDate:String,
        currentDate:String,
        controller: MultiRequestController
    ){
        NbaSdkHelper.getNetwork().getLeagueSchedule(monthNum,yearNum,object : ResponseCallback<SeasonScheduleServiceModel> {
            override fun onError(sibError: SibError) {
                controller.onFailure()
            }

            override fun onSuccess(response: Response<SeasonScheduleServiceModel>) {
                val data = response.data
                if (data != null) {
                    months.add(GameDayInMonth(data, teamId, selectedDate, currentDate))
                    controller.onSuccess()
                } else {
                    // A response without data counts as a failure: with one such response and two
                    // good ones, the finish callback still runs with two months.
                    controller.onFailure()
                }
            }
        })
    }

    fun loadCalendar(currentDate:String, selectedDate:String, teamId:String) {
        val year: Int
        val month: Int
        if(selectedDate.isEmpty()){
            val date = Date()
            year = TimeUtils.getYearFromDate(date).toInt()
            month = TimeUtils.getMonthFromDate(date).toInt()
        }else {
            year = TimeUtils.getYearFromTimeStr(selectedDate).toInt()
            month = TimeUtils.getMonthFromTimeStr(selectedDate).toInt()
        }
        val controller = MultiRequestController({
            onRequestFinish(months)
        },{
            onError(it)
        })
        controller.addRequest {
            // The URL set here is in effect only while requestMonth issues the call; resetBaseUrl
            // then restores the URL saved by init or by the first setBaseUrl.
            NbaSdkHelper.setBaseUrl("https://league1.example")
            requestMonth(month,year,teamId,selectedDate,currentDate,controller)
            NbaSdkHelper.resetBaseUrl()
        }
        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://league2.example")
            requestMonth(month,year,teamId,selectedDate,currentDate,controller)
            NbaSdkHelper.resetBaseUrl()
        }

        controller.addRequest {
            NbaSdkHelper.setBaseUrl("https://league3.example")
            requestMonth(month,year,teamId,selectedDate,currentDate,controller)
            NbaSdkHelper.resetBaseUrl()
        }

        controller.start()
    }
}
