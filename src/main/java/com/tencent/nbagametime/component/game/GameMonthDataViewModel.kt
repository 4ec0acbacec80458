/*
 * Loads one month of game-day calendar data into gameMonthData, optionally filtered by the user's
 * followed teams. requestFocusTeamListData fetches the follow list, stores the joined team ids in
 * requestTeamID, and then calls loadCalenderMatchData. That method picks the summer league or
 * regular endpoint for the date and posts the result. Both subscriptions are added to
 * compositeDisposable, which onCleared disposes, and a failure in either sets loadingStatus to 1.
 */
package com.tencent.nbagametime.component.game

import androidx.lifecycle.MutableLiveData

import com.midavel.account.manager.UserAttentionManager
import com.midavel.nbasdk.NbaSdkDataProvider
import com.midavel.nbasdk.bean.GameDayInMonth
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.base.BaseViewModel
import com.tencent.nbagametime.base.VMLoadStatusAble
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.addToCompositeDisposable

import io.reactivex.disposables.CompositeDisposable

class GameMonthDataViewModel : BaseViewModel(), VMLoadStatusAble {
    override var loadingStatus = MutableLiveData(2)

    var gameMonthData = MutableLiveData<GameDayInMonth>()
    /**
     * Comma-joined followed team ids sent with every calendar request; it keeps its initial value
     * until requestFocusTeamListData succeeds.
     */
    var requestTeamID = ""
    var compositeDisposable = CompositeDisposable()

    fun loadCalenderMatchData(date: String = "") {
        // Set before the request starts; within this method only the error callback changes it
        // again, while the success callback posts gameMonthData.
        loadingStatus.value = 4

        // Called with no argument (as from requestFocusTeamListData), the request uses
        // AppConfig.getCurrentDay().
        val requestDate = if (date.isEmpty()) {
            AppConfig.getCurrentDay()
        } else {
            date
        }

        // Summer league dates are served by a separate endpoint
        val calenderRequest = if (AppConfig.isDateInSummerLeague(requestDate)) {
            // In both branches the first argument is the current day, requestDate selects the
            // month, and the same team filter is passed.
            NbaSdkDataProvider.fetchSummaryLeagueGameDayInMonth(AppConfig.getCurrentDay(), requestDate, requestTeamID)
        } else {
            NbaSdkDataProvider.fetchLeagueGameDayInMonth(AppConfig.getCurrentDay(), requestDate, requestTeamID)
        }

        calenderRequest
                .subscribe({
                    gameMonthData.value = it
                }, {
                    loadingStatus.value = 1
                    it.printStackTrace()
                }).addToCompositeDisposable(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * 获取关注球队赛程数据
     */
    fun requestFocusTeamListData() {
        UserAttentionManager.fetchTeamAttention()
                .subscribe({
                    // This local builder shadows the requestTeamID field, which is why the
                    // assignment below uses this. Each id is followed by a comma, so ids 3 and 7
                    // give "3,7," and an empty follow list leaves the builder empty.
                    val requestTeamID = StringBuilder()
                    it.forEach { userFollowInfo ->
                        requestTeamID.append("${userFollowInfo.follow_id},")
                    }
                    this.requestTeamID = requestTeamID.toString()
                    // Called only after the ids are stored, so this load uses the followed teams
                    // together with the current day.
                    loadCalenderMatchData()
                },
                        {
                            ToastUtils.showToast("关注数据获取失败")
                            loadingStatus.value = 1
                        }
                )
                .addToCompositeDisposable(compositeDisposable)
    }
}
