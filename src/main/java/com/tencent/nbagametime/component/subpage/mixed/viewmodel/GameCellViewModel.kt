/*
 * Polls the current day's game schedule and publishes up to three games, plus a season label and a
 * game count, as LiveData. startRefreshGame hands fetchCurrentDayGame to AutoRepeatAble, and every
 * fetch calls the emitter's repeat once it finishes, whether it succeeds or fails. Each response
 * is filtered by teamId, then reordered and trimmed by livingToTop, and the results are assigned
 * on the main thread. onCleared disposes the schedule subscription.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.tools.ioToMain
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.utils.AutoRepeatAble

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GameCellViewModel : ViewModel() {
    /**
     * Each fetch overwrites this field, so only the most recent subscription is disposed in
     * onCleared.
     */
    var fetchDailyGameScheduleList: Disposable? = null
    var gameList = MutableLiveData<List<GameInfo>>()
    /**
     * The first value is the season name of the first shown game, and the second is the number of
     * matching games before the list is trimmed to three.
     */
    var gameDes = MutableLiveData<Pair<String, Int>>()
    // Keeps repeating while any game is neither finished nor delayed
    private val repeatAble = AutoRepeatAble({
        fetchCurrentDayGame(it)
    }, {
        // With no list loaded yet this yields false.
        gameList.value?.any {
            it.gameStatus != GameStatus.End.status && !it.isGameDelay()
        } ?: false
    })
    /**
     * Empty means no filtering; otherwise it holds comma-separated team ids matched against either
     * side of a game.
     */
    private var teamId = ""

    fun startRefreshGame() {
        repeatAble.startRepeat()
    }

    fun stopRefreshGame() {
        repeatAble.stopRepeat()
    }

    private fun fetchCurrentDayGame(emitter: AutoRepeatAble?) {
        val currentDay = AppConfig.getCurrentDay()
        fetchDailyGameScheduleList = NbaRepository.fetchDailyGameScheduleList(currentDay)
            .ioToMain()
            .subscribe({
                // Reads the field once, so the filter and the count both use the same value.
                val teamId = this.teamId
                val (games, count) = filterForTeamIds(teamId, it)
                // LiveData values must be set on the main thread, so the assignments are
                // dispatched there.
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i("repeat", "刷新 列表 ${games.size} ${this@GameCellViewModel}")
                    gameList.value = ArrayList(games)
                    val info = games.firstOrNull()
                    if (info != null) {
                        gameDes.value = info.seasonName to count
                    }
                }
                // Requests the next round after a success; the error branch below does the same,
                // so a failed request also reaches repeat.
                emitter?.repeat()

            }, {
                emitter?.repeat()
            })
    }

    /**
     * Buckets games into living, other and delayed, sorts each bucket by start time, joins them in
     * that order and keeps the first three. Example: with one living game, two others and two
     * delayed games, the result is the living game and then the two others, earliest first; both
     * delayed games are dropped.
     */
    private fun livingToTop(games: List<GameInfo>): List<GameInfo> {
        val mutableList = games.toMutableList()
        val livingGames = ArrayList<GameInfo>()
        val delayGames = ArrayList<GameInfo>()
        val otherGames = ArrayList<GameInfo>()

        mutableList.forEach {
            when {
                // Living is checked first, so a living game that also reports a delay goes into
                // the living bucket.
                it.gameStatus == GameStatus.Living.status -> livingGames.add(it)
                it.isGameDelay() -> delayGames.add(it)
                else -> otherGames.add(it)
            }
        }

        if (livingGames.size > 1) {
            livingGames.sortBy { it.startUtcMillis }
        }
        if (otherGames.size > 1) {
            otherGames.sortBy { it.startUtcMillis }
        }
        if (delayGames.size > 1) {
            delayGames.sortBy { it.startUtcMillis }
        }
        val gamesList = ArrayList<GameInfo>()
        gamesList.addAll(livingGames)
        gamesList.addAll(otherGames)
        gamesList.addAll(delayGames)
        // subList returns a view over gamesList; the caller copies it into a new ArrayList before
        // publishing.
        return if (gamesList.size > 3) {
            gamesList.subList(0, 3)
        } else {
            gamesList
        }
    }

    private fun filterForTeamIds(
        teamId: String,
        games: List<GameInfo>
    ): Pair<List<GameInfo>, Int> {
        return if (teamId.isEmpty()) {
            livingToTop(games) to games.size
        } else {
            // Empty pieces are dropped, so for "12,,34" the ids are 12 and 34, and a game matches
            // if either its left or its right id is one of them.
            val ids = teamId.split(",").filter { it.isNotEmpty() }
            val filterFunc: (GameInfo) -> Boolean = { ids.contains(it.leftId) || ids.contains(it.rightId) }
            val filterList = games.filter(filterFunc)
            livingToTop(filterList) to filterList.size
        }

    }

    override fun onCleared() {
        super.onCleared()
        fetchDailyGameScheduleList?.dispose()
    }
}
