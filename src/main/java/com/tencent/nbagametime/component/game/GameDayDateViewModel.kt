/*
 * Loads a day's schedule and can limit it to games involving a comma-separated set of team ids. It
 * puts live games first and delayed games last, then publishes the list through dataList with an
 * optional operations banner in front, setting loadingStatus along the way. getListData fetches
 * from the network. While any shown game is neither ended nor delayed and the flag allows it,
 * getListData calls itself once more after the configured interval. getCacheListData applies the
 * same filter and ordering to a list the caller already has, on an io thread. The start and stop
 * methods flip the flag and cancel the timer, and onCleared disposes both subscriptions.
 */
package com.tencent.nbagametime.component.game

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.nbasdk.NbaSdkDataProvider
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.base.VMLoadStatusAble
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items

class GameDayDateViewModel : ViewModel(), VMLoadStatusAble {

    private var autoRefresh: Disposable? = null
    /**
     * Holds the cache-list subscription, which is disposed in onCleared.
     */
    private var catchDisposable: Disposable? = null
    private var Tag = "gameRefresh#赛程"

    override var loadingStatus: MutableLiveData<Int> = MutableLiveData(2)

    var dataList = MutableLiveData<Items>()

    /**
     * The last arguments of getListData, kept so that startAutoRefresh can repeat the same
     * request.
     */
    private var teamIds: String = ""
    private var currentData: String = ""

    private fun getUpdateFrequency(): Long {
        return AppConfig.matchScheduleRefreshInterval
    }


    /**
     * The filtering runs on an io thread and the result is delivered on the main thread. toDisplay
     * needs the main thread because it sets LiveData values.
     */
    private fun dealMatchData(teamIds: String, match: List<GameInfo>) {
        catchDisposable =
            Observable.create<List<GameInfo>> {
                it.onNext(filterForTeamIds(teamIds,match))
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    toDisplay(it.toList())
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * An empty teamIds string means no filtering. For "a,,b", the empty piece is dropped, and a
     * game is kept if its left or right id is a or b.
     */
    private fun filterForTeamIds(teamIds: String, match: List<GameInfo>): List<GameInfo> {
        return if (teamIds.isEmpty()) {
            livingToTop(match)
        } else {
            livingToTop(match.filter {
                run {
                    val found: MutableList<String> = mutableListOf()
                    teamIds.split(",").forEach {
                        if (it.isNotEmpty()) {
                            found.add(it)
                        }
                    }
                    found.contains(it.leftId) || found.contains(it.rightId)
                }
            }.toList())
        }
    }

    /**
     * 将比赛中置顶
     */
    private fun livingToTop(oldList: List<GameInfo>): List<GameInfo> {
        // Order within each group is kept, and a live game counts as live even if it is also
        // delayed. For example, [ended A, live B, delayed C, pending D] becomes [B, A, D, C].
        val list = oldList.toList()
        val living = ArrayList<GameInfo>()
        val delay = ArrayList<GameInfo>()
        val others = ArrayList<GameInfo>()
        list.forEach {
            when {
                it.gameStatus == GameStatus.Living.status -> living.add(it)
                it.isGameDelay() -> delay.add(it)
                else -> others.add(it)
            }
        }
        val result = ArrayList<GameInfo>()
        result.addAll(living)
        result.addAll(others)
        result.addAll(delay)
        return result
    }

    /**
     * Sets status 2, then 3 if the list is empty. Otherwise the banner goes in front only when
     * there is operation data.
     */
    internal fun toDisplay(list: List<GameInfo>) {
        loadingStatus.value = 2
        if (list.isEmpty()) {
            loadingStatus.value = 3
        } else {
            val items = Items()
            val operationItemData = OperationControlManager.getGameOperationPlaceData()
            if (operationItemData.isNotEmpty()) {
                val operationItemBannerPlaceData = OperationBannerData(operationItemData)
                items.add(operationItemBannerPlaceData)
            }
            items.addAll(list)
            dataList.value = items
        }
    }

    fun cancelRefreshTask() {
        autoRefresh?.dispose()
    }

    fun getCacheListData(teamId: String, games: List<GameInfo>) {
        dealMatchData(teamId, games)
    }
    /**
    * 该方法可能会被多次调用,需要注意不要产生内存泄漏
    *
     * */
    fun getListData(teamId: String, date: String) {
        this.teamIds = teamId
        this.currentData = date
        // Cancels any pending reload so that repeated calls don't stack timers.
        autoRefresh?.dispose()
        Log.i(Tag, "getListData $this time = $date")
        val callBack = object : NbaSdkDataProvider.CallBack<List<GameInfo>> {
            override fun onFailed(e: Throwable) {
                e.printStackTrace()
                // A failure sets status 1 and schedules no reload, so refreshing stops until it is
                // called again.
                loadingStatus.value = 1
            }

            override fun onSuccess(t: List<GameInfo>) {
                val result = filterForTeamIds(teamId, t)
                GlobalScope.launch(Dispatchers.Main) {
                    toDisplay(result)
                }
                // Uses the filtered result, so only the games that are shown decide whether to
                // reload.
                if (isCanAutoRefresh(result)) {
                    // Reload once after the configured interval while games are still running
                    autoRefresh = Observable.just(Unit)
                        .delay(getUpdateFrequency(), TimeUnit.SECONDS)
                        .subscribe {
                            Log.i("autoRefresh", "autoRefresh")
                            // The list is unchanged, so only a change to the flag during the wait
                            // can stop the reload here.
                            if (!isCanAutoRefresh(result))
                                return@subscribe
                            // Calls itself with the same team ids and date, which makes a chain
                            // that lasts until every game has ended or been delayed.
                            getListData(teamId, date)
                        }
                }
                loadingStatus.value = 2
            }

        }
        if (AppConfig.isDateInSummerLeague(date)) {
            NbaSdkDataProvider.fetchSummaryLeagueDayGame(date, callBack)
        } else {
            NbaSdkDataProvider.fetchGamesByDate(date, callBack)
        }
    }

    /**
     * Returns the flag as soon as one game is neither ended nor delayed. An empty list, or one
     * that has only ended or delayed games, gives false. For example, [ended, live] with the flag
     * set gives true.
     */
    fun isCanAutoRefresh(list: List<GameInfo>): Boolean {
        list.forEach {
            if (it.gameStatus != GameStatus.End.status && !it.isGameDelay()) {
                return isCanAutoRefresh
            }
        }
        return false
    }

    private var isCanAutoRefresh = true

    override fun onCleared() {
        super.onCleared()
        catchDisposable?.dispose()
        autoRefresh?.dispose()
    }


    /**
     * Reloads at once with the stored team ids and date instead of waiting one interval.
     */
    fun startAutoRefresh() {
        isCanAutoRefresh = true
        Log.i(Tag, "startAutoRefresh $teamIds")
        autoRefresh?.dispose()
        getListData(teamIds, currentData)
    }

    fun stopAutoRefresh() {
        isCanAutoRefresh = false
        Log.i(Tag, "stopAutoRefresh $teamIds")
        autoRefresh?.dispose()
    }
}
