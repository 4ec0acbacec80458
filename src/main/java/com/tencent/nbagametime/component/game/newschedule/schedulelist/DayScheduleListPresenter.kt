/*
 * Loads one date's games, optionally keeps only those of a comma-separated set of team ids, moves
 * live games to the front and hands them to the view, with an operation banner first when banner
 * data exists. getScheduleData chooses between re-filtering the cached games of the last fetched
 * date and a fresh fetch. Each successful fetch stores the full list, renders the filtered one
 * and, while a filtered game is unfinished and auto refresh is allowed, schedules a delayed repeat
 * of the same fetch. teamIds and currentData remember the last request for startAutoRefresh, and
 * the isCanAutoRefresh flag is checked both when a repeat is scheduled and when it fires.
 */
package com.tencent.nbagametime.component.game.newschedule.schedulelist

import android.util.Log
import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.nbasdk.NbaSdkDataProvider
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items
import java.util.concurrent.TimeUnit

class DayScheduleListPresenter : RxPresenter<DayScheduleListView>() {

    private var subscribe: Disposable? = null
    private var teamIds: String? = null
    private var currentData: String? = null
    private var Tag  = "gameRefresh#赛程"
    private var isCanAutoRefresh = true
    private var currentDateList: List<GameInfo>? = null
    private fun dealMatchData(teamIds: String, matchList: List<GameInfo>) {
        val filterForTeamIds = filterForTeamIds(teamIds, matchList)
        toDisplay(filterForTeamIds)
    }

    /**
     * An empty teamIds keeps every game; otherwise it is split on commas, empty pieces are
     * dropped, and a game stays when its leftId or rightId equals one piece. Example: "12,,7"
     * gives ["12", "7"], so a game of 7 against 3 stays. Both branches end in livingToTop, so the
     * result is always a new mutable list.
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
        view?.hideProgress()
        if (data.isEmpty()) {
            // 无数据
            view?.showEmpty()
        } else {
            val result = Items()

            // The banner is added before the games, so it is the first adapter item.
            val gameOperationPlaceData: List<OperationItemData> =
                OperationControlManager.getGameOperationPlaceData()
            if (gameOperationPlaceData.isNotEmpty()) {
                result.add(OperationBannerData(gameOperationPlaceData))
            }
            result.addAll(data)
            view?.updateView(result)
        }
    }

    private var autoRefresh: Disposable? = null
    /**
     * Only drops the pending timer and leaves isCanAutoRefresh on, so the next fetch may schedule
     * again.
     */
    fun cancelRefreshTask(){
        autoRefresh?.dispose()
    }
    fun getCacheListData(teamId: String, games: List<GameInfo>) {
        view?.showProgress()
        dealMatchData(teamId, games)
    }

    /**
     * Stores teamId and date for startAutoRefresh and disposes any pending timer first, so an
     * older timer doesn't start a second fetch.
     */
    fun getListData(teamId: String, date: String, isAutoRefresh: Boolean = true) {
        this.teamIds = teamId
        this.currentData = date
        autoRefresh?.dispose()
        Log.e(Tag, "getListData  time = $date    $this")
        NbaSdkDataProvider
            .fetchGamesByDate(date, object : NbaSdkDataProvider.CallBack<List<GameInfo>> {
                // A failure schedules no repeat, so auto refresh pauses until getListData or
                // startAutoRefresh runs again.
                override fun onFailed(e: Throwable) {
                    e.printStackTrace()
                    view?.hideProgress()
                    view?.showError()
                }

                override fun onSuccess(games: List<GameInfo>) {

                    // Filtering happens in the callback, while caching and rendering are posted to
                    // the main dispatcher.
                    val ids = filterForTeamIds(teamId, games)
                    GlobalScope.launch(Dispatchers.Main){
                        // Only a non-empty list replaces the cache; it keeps every game of the date.
                        if (games.isNotEmpty()) currentDateList = games
                        toDisplay(ids)
                    }
                    // A repeat needs an unfinished filtered game, the flag and isAutoRefresh. With
                    // an interval of 30, the same date is fetched again 30 seconds after this
                    // success. The check is repeated when the timer fires, so a stopAutoRefresh in
                    // between ends the loop.
                    if (ids.isCanAutoRefresh()&&isAutoRefresh) {
                        autoRefresh?.dispose()
                        autoRefresh = Observable.just(Unit).delay(getUpdateFrequency(), TimeUnit.SECONDS)
                            .subscribe {
                                Log.i("autoRefresh","autoRefresh")
                                if (ids.isCanAutoRefresh()&&isAutoRefresh) {
                                    getListData(teamId, date)
                                }
                            }
                    }
                    view?.hideProgress()

                }
            })
    }

    private fun getUpdateFrequency(): Long {
        return AppConfig.matchScheduleRefreshInterval
    }

    fun getScheduleData(teamId: String, date: String, isAutoRefresh: Boolean = true) {
        // The cache path re-filters the games of whatever date was fetched last, ignores date and
        // schedules nothing.
        if (!isAutoRefresh && currentDateList.isNullOrEmpty().not()) {
            // 使用已有的数据
            getCacheListData(teamId, currentDateList!!)
        } else {
            getListData(teamId, date, isAutoRefresh)
        }
    }

    /**
     * Copies the list, then moves games whose status equals Living's to the front, keeping the
     * order within both groups. Example: [A ended, B live, C pending, D live] becomes [B, D, A,
     * C].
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
     * An empty list gives false, so a date without games never schedules a refresh.
     */
    fun List<GameInfo>.isCanAutoRefresh(): Boolean {
        return this.any { it.gameStatus != GameStatus.End.status } && isCanAutoRefresh
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
        stopAutoRefresh()
    }

    fun startAutoRefresh() {
        isCanAutoRefresh = true
        Log.i(Tag, "startAutoRefresh $teamIds")
        autoRefresh?.dispose()
        getListData(teamIds?:"", currentData?:"")
    }

    /**
     * Clearing the flag also blocks a timer that has already fired, because its callback checks
     * the flag again.
     */
    fun stopAutoRefresh() {
        isCanAutoRefresh = false
        Log.i(Tag, "stopAutoRefresh $teamIds")
        autoRefresh?.dispose()
    }
}
