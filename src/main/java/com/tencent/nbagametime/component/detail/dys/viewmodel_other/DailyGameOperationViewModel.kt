/*
 * Loads today's operation cards and publishes them in the order the page shows them.
 * fetchDailyOperation takes today's operations from OperationControlManager, tags each one with
 * the current page and wraps it in DailyGameOperationData. If any of them is a game, today's
 * schedule is also fetched, and the cards are re-ordered and filtered by the live or finished
 * state of their games. The final list gets its exposure positions bound and is posted to
 * gameOperationList, while any failure posts its message to errorMessage. Only one request runs at
 * a time, because each fetch and onCleared dispose the previous subscription.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_other

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.bindExposurePosition
import com.midavel.nbasdk.bean.GameInfo
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class DailyGameOperationViewModel(val currentPage: String) : ViewModel(), PageNameGetter {

    val gameOperationList = MutableLiveData<List<IDailyGameOperation>>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Holds the subscription of the latest fetch, so that a new fetch or onCleared can cancel it.
     */
    var disposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun fetchDailyOperation() {
        fetchCurrentDayGame()
    }

    // Live games first, then finished games (each sorted by start time), then the rest.
    private fun List<GameInfo>.filterLivingAndEnd(): List<GameInfo> {
        // One pass splits the games into live, finished and other. Only the first two groups are
        // sorted, and sortBy keeps equal start times in their input order. For example, live A at
        // 20:00, finished B at 18:00, live C at 19:00 and scheduled D become C, A, B, D.
        val outputList = toMutableList().run {
            val liveGameList = ArrayList<GameInfo>()
            val endGameList = ArrayList<GameInfo>()
            val otherGameList = ArrayList<GameInfo>()
            forEach {
                if (it.isGameLiving()) {
                    liveGameList.add(it)
                } else if (it.isGameEnd()) {
                    endGameList.add(it)
                } else {
                    otherGameList.add(it)
                }
            }
            if (liveGameList.size > 1) {
                liveGameList.sortBy {
                    it.startUtcMillis
                }
            }
            if (endGameList.size > 1) {
                endGameList.sortBy {
                    it.startUtcMillis
                }
            }
            ArrayList<GameInfo>().apply {
                addAll(liveGameList)
                addAll(endGameList)
                addAll(otherGameList)
            }
        }
        return outputList
    }

    private fun fetchCurrentDayGame() {
        // Cancels any earlier request so that a stale result cannot overwrite the newer one.
        disposable?.dispose()
        disposable = OperationControlManager.fetchTodayGameOperation()
            .flatMap { optationPlace -> if (optationPlace.today_game.isEmpty()) Observable.just(listOf()) else Observable.just(optationPlace.today_game) }
            .flatMap { operationList ->
                if (operationList.isEmpty()) Observable.just(listOf())
                else {
                    operationList.map { operationItem ->
                        operationItem.exposure_page = currentPage
                        DailyGameOperationData(operationItem)
                    }.let { dataList ->
                        dataList.filter { it.isGame }.run {
                            // If none of the operations is a game, the schedule is not requested
                            // and the list is posted in its original order.
                            if (isEmpty()) Observable.just(dataList)
                            else buildGameOperationList(dataList)
                        }
                    }
                }
            }
            .subscribe({ list ->
                list.bindExposurePosition()
                gameOperationList.value = list
            }, {
                // On failure only errorMessage changes, and the previous gameOperationList value
                // stays.
                errorMessage.value = it.message
            })
    }

    private fun buildGameOperationList(gameOperationItemList: List<IDailyGameOperation>): Observable<List<IDailyGameOperation>> {
        return AppConfig.getCurrentDay().let {
            // The schedule's games are ordered by filterLivingAndEnd before matching, and that
            // order decides the order of the matched cards.
            NbaRepository.fetchDailyGameScheduleList(it).ioToMain().flatMap { result ->
                Observable.just(
                    filterOperation(gameOperationItemList, result.filterLivingAndEnd())
                )
            }
        }
    }

    // Result order: matched live/finished games in schedule order, then unmatched game
    // operations, then non-game operations. Matched games that are neither live nor finished are dropped.
    private fun filterOperation(
        originalOperations: List<IDailyGameOperation>, orderGames: List<GameInfo>
    ): List<IDailyGameOperation> {
        val gameList = arrayListOf<IDailyGameOperation>()
        val otherList = arrayListOf<IDailyGameOperation>()
        originalOperations.forEach { data ->
            if (data.isGame) gameList.add(data) else otherList.add(data)
            data.isGame
        }

        // For each schedule game, the first game operation with the same gameId is taken. If two
        // operations share a gameId, only the first is matched, and the other stays in gameList.
        val matchedGames = orderGames.fold(arrayListOf<IDailyGameOperation>()) { acc, gameInfo ->
            gameList.firstOrNull { it.gameId == gameInfo.gameId }?.apply {
                this.gameInfo = gameInfo
                acc.add(this)
            }
            acc
        }

        return mutableListOf<IDailyGameOperation>().also {
            it.addAll(matchedGames.filter { gameData ->
                gameData.gameInfo?.let { info -> info.isGameLiving() || info.isGameEnd() } == true
            })
            // Every matched card is removed, including those the filter above dropped, so a
            // matched game that is neither live nor finished disappears. Example: operations X
            // (g1), Y (g2) and non-game Z, with g2 live and g1 not started, give the result Y, Z.
            gameList.removeAll(matchedGames)
            it.addAll(gameList)
            it.addAll(otherList)
        }
    }
}
