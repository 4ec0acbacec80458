/*
 * Fetches one date's games from NbaRepository, keeps the full list as a cache, filters it by team
 * ids with live games first and publishes the result through LiveData. loadingStatus carries
 * PROGRESS, CONTENT, EMPTY or ERROR, gameList carries the games, and operations carries banner
 * data on its own. Each successful fetch can schedule a delayed refetch of the same date while a
 * filtered game is unfinished and auto refresh is on. teamIds and currentData remember the last
 * request for startAutoRefresh, and onCleared disposes the fetch and the timer.
 */
package com.tencent.nbagametime.component.game.newschedule.schedulelist

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.LoadStatus
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.base.VMLoadStatusAble
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.Items
import java.util.concurrent.TimeUnit

class DayScheduleListVM : ViewModel(), VMLoadStatusAble {
    override var loadingStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * gameList is set only for a non-empty result, so after an empty date it still holds the
     * previous games while loadingStatus reads EMPTY.
     */
    var gameList = MutableLiveData<Items>()
    var operations = MutableLiveData<List<OperationItemData>>()

    private var Tag  = "gameRefresh#赛程"

    private var subscribe: Disposable? = null
    private var teamIds: String? = null
    private var currentData: String? = null
    private var isCanAutoRefresh = true
    private var currentDateList: List<GameInfo>? = null


    private var autoRefresh: Disposable? = null
    private var fetchDailyGameScheduleList: Disposable? = null
    private fun dealMatchData(teamIds: String, matchList: List<GameInfo>) {
        val filterForTeamIds = filterForTeamIds(teamIds, matchList)
        toDisplay(filterForTeamIds)
    }

    /**
     * An empty teamIds keeps all games; otherwise a game stays when its leftId or rightId equals
     * one comma-separated piece, so "5,9" keeps a game of 9 against 2. In both cases live games go
     * first.
     */
    private fun filterForTeamIds(
        teamIds: String,
        matchList: List<GameInfo>
    ): List<GameInfo> {
        val result: List<GameInfo>
        if (teamIds.isEmpty()) {
            result = matchList.livingToTop()
        } else {
            val ids =
                teamIds.split(",").filter { it.isNotEmpty() }
            val list = matchList.filter {
                val contains =
                    ids.contains(it.leftId) || ids.contains(it.rightId)
                contains
            }
            result = list.livingToTop()
        }
        return result
    }

    /**
     * 解析为adapter的数据
     */
    private fun toDisplay(
        data: List<GameInfo>
    ) {
        // The status is set to CONTENT first and overwritten with EMPTY when the list is empty. The
        // cache path sets PROGRESS beforehand, and a fetch error sets ERROR.
        loadingStatus.value = LoadStatus.CONTENT
        val gameOperationPlaceData: List<OperationItemData> =
            OperationControlManager.getGameOperationPlaceData()
        // operations is posted on every call, so when no banner is configured an empty list
        // replaces any earlier banner data.
        if (gameOperationPlaceData.isNotEmpty()) {
            operations.postValue(gameOperationPlaceData)
        } else {
            operations.postValue(emptyList())
        }

        if (data.isEmpty()) {
            loadingStatus.value = LoadStatus.EMPTY
        } else {
            val result = Items()
            result.addAll(data)
            gameList.value = result
        }
    }

    /**
     * Drops only the timer; isCanAutoRefresh stays on, so the next successful fetch can schedule
     * again.
     */
    fun cancelRefreshTask(){
        autoRefresh?.dispose()
    }
    fun getCacheListData(teamId: String, games: List<GameInfo>) {
        loadingStatus.value = LoadStatus.PROGRESS
        dealMatchData(teamId, games)
    }

    /**
     * The full list is cached inside flatMap, before ioToMain, and only the filtered list reaches
     * toDisplay.
     */
    fun getListData(teamId: String, date: String, isAutoRefresh: Boolean = true) {
        this.teamIds = teamId
        this.currentData = date
        Log.e(Tag, "getListData  time = $date    $this")

        fetchDailyGameScheduleList = NbaRepository.fetchDailyGameScheduleList(date)
            .flatMap {
                // This write has no emptiness check, so an empty response also replaces the cache,
                // and getScheduleData then fetches again.
                currentDateList = it
                val filterRes = filterForTeamIds(teamId, it)
                Observable.just(filterRes)
            }.ioToMain()
            .subscribe({ data ->
                toDisplay(data)
                // Each success can schedule the next fetch after getUpdateFrequency seconds. With
                // an interval of 30, the same date and teamId are fetched 30 seconds later. Both
                // the flag and isAutoRefresh are checked again when the timer fires, so
                // stopAutoRefresh in between ends the loop.
                if (data.isCanAutoRefresh()&&isAutoRefresh) {
                    autoRefresh?.dispose()
                    autoRefresh = Observable.just(Unit).delay(getUpdateFrequency(), TimeUnit.SECONDS)
                        .subscribe {
                            Log.i(Tag,"autoRefresh")
                            if (data.isCanAutoRefresh() && isAutoRefresh) {
                                getListData(teamId, date)
                            }
                        }
                }
                // CONTENT is set only for a non-empty list, so an empty result keeps the EMPTY set
                // by toDisplay.
                if (data.isNotEmpty()) {
                    loadingStatus.value = LoadStatus.CONTENT
                }
            }, {
                // An error schedules no repeat, so auto refresh pauses until getListData or
                // startAutoRefresh runs again.
                it.printStackTrace()
                loadingStatus.value = LoadStatus.ERROR
            })
    }

    private fun getUpdateFrequency(): Long {
        return AppConfig.matchScheduleRefreshInterval
    }

    /**
     * With isAutoRefresh false and a non-empty cache, the last fetched date's games are
     * re-filtered for teamId; date is not used and nothing is scheduled.
     */
    fun getScheduleData(teamId: String, date: String, isAutoRefresh: Boolean = true) {
        if (!isAutoRefresh && currentDateList.isNullOrEmpty().not()) {
            // 使用已有的数据
            getCacheListData(teamId, currentDateList!!)
        } else {
            getListData(teamId, date, isAutoRefresh)
        }
    }

    /**
     * Copies the list and moves games whose status equals Living's to the front, keeping the order
     * within both groups. Example: [A ended, B live, C pending] becomes [B, A, C].
     */
    private fun List<GameInfo>.livingToTop(): MutableList<GameInfo> {
        val result = listOf<GameInfo>().toMutableList()
        result.addAll(this)
        val isLiving = this.filter { it.gameStatus == GameStatus.Living.status }
        if (isLiving.isNotEmpty()) {
            result.removeAll(isLiving)
            result.addAll(0, isLiving)
        }
        return result

    }

    /**
     * An empty list or one where every game has ended gives false, so no refresh is scheduled.
     */
    fun List<GameInfo>.isCanAutoRefresh(): Boolean {
        return this.any { it.gameStatus != GameStatus.End.status } && isCanAutoRefresh
    }

    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
        // Disposing the in-flight fetch as well as the timer keeps their callbacks from updating
        // LiveData after clearing.
        fetchDailyGameScheduleList?.dispose()
        autoRefresh?.dispose()
    }

    fun startAutoRefresh() {
        isCanAutoRefresh = true
        Log.i(Tag, "startAutoRefresh $teamIds")
        autoRefresh?.dispose()
        // Repeats the last request at once; before any getListData call both fields are null, so
        // it fetches with an empty teamIds and date.
        getListData(teamIds?:"", currentData?:"")
    }

    fun stopAutoRefresh() {
        isCanAutoRefresh = false
        Log.i(Tag, "stopAutoRefresh $teamIds")
        autoRefresh?.dispose()
    }
}
