/*
 * Loads one game's header details through NbaSdkDataProvider and, while that game is live and
 * refreshing is allowed, requests them again after a configured delay. requestHeadInfo stores the
 * game id and status so that the timer and startAutoRefresh can repeat the same request. Each
 * success, and each failure after a first success, goes to autoRefresh, which schedules the next
 * request. The stop and start methods flip a shared flag and cancel the pending timer.
 * requestPopData separately loads the day's games for a picker and reports where the current game
 * sits in that list.
 */
package com.tencent.nbagametime.component.detail.game

import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.NbaSdkDataProvider
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameInfoData
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.nba.AppConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MatchDetailFPresenter : RxPresenter<MatchDetailFView>() {
    /**
     * The pending delayed refresh; only one is kept, because every new schedule disposes the
     * previous one first.
     */
    private var autoRefresh: Disposable? = null
    private var mCurrentGameId: String? = null
    private var currentGameStatus = ""
    /**
     * The last live data that was scheduled; on a later failure it keeps the loop going instead of
     * showing an error.
     */
    private var refreshTagInfo: GameInfoData? = null

    /**
     * Passed as the selected position when the pop list fails to load.
     */
    private var selectPosition = 0

    private fun getUpdateFrequency(): Long {
        return AppConfig.gameRefreshInterval
    }

    fun disposeRefresh() {
        autoRefresh?.dispose()
    }

    private var isCanAutoRefresh = true

    /**
     * Does nothing unless the flag is set and the game is live, so the refresh chain ends when the
     * game stops being live.
     */
    private fun autoRefresh(refreshTagInfo: GameInfoData) {
        if (!isCanAutoRefresh(refreshTagInfo))
            return

        this.refreshTagInfo = refreshTagInfo

        // Refresh once after the configured interval while the game is live
        autoRefresh?.dispose()
        autoRefresh = Observable.just(Unit)
            .delay(getUpdateFrequency(), TimeUnit.SECONDS)
            .subscribe {
                NbaLogger.i("gameRefresh#", "autoRefresh")
                // Checked again because the flag may have changed during the wait.
                if (!isCanAutoRefresh(refreshTagInfo))
                    return@subscribe
                // 已用新协程封装
                GlobalScope.launch(Dispatchers.Main) {
                    view?.autoRefresh(refreshTagInfo)
                }
                // Its callback calls autoRefresh again, so each refresh schedules the next.
                requestHeadInfo(mCurrentGameId, currentGameStatus)
            }
    }

    /**
     * True only when refreshing is enabled and this game is live.
     */
    fun isCanAutoRefresh(t: GameInfoData) = isCanAutoRefresh && t.isLiving

    fun requestHeadInfo(mCurrentGameId: String?, gameStatus: String) {
        if (mCurrentGameId == null) {
            return
        }
        this.mCurrentGameId = mCurrentGameId
        this.currentGameStatus = gameStatus
        NbaLogger.i("gameRefresh#", "requestHeadInfo $mCurrentGameId")
        // An unknown status string stops here, so no request is made, no error is shown and no
        // refresh is scheduled.
        val gStatus = GameStatus.statusOf(gameStatus) ?: return
        NbaSdkDataProvider.getGameDetails(mCurrentGameId, gStatus, object : NbaSdkDataProvider.CallBack<GameInfoData> {
            override fun onFailed(e: Throwable) {
                refreshTagInfo?.let {
                    autoRefresh(it)
                } ?: run {
                    view?.showError()
                }
            }
            override fun onSuccess(t: GameInfoData) {
                view?.updateHeadView(t)
                autoRefresh(t)
            }
        })
    }

    fun requestPopData(date: String) {
        val callBack = object : NbaSdkDataProvider.CallBack<List<GameInfo>> {
            override fun onFailed(e: Throwable) {
                view?.updateHeadPop(e, null, selectPosition)
            }

            override fun onSuccess(data: List<GameInfo>) {

                // This is -1 when the current game is not in the day's list.
                val selectPos = data.indexOfFirst { it.gameId == mCurrentGameId }

                view?.updateHeadPop(null, data, selectPos)
            }
        }
        // Summer league dates use a different endpoint but the same callback.
        if (AppConfig.isDateInSummerLeague(date)) {
            NbaSdkDataProvider.fetchSummaryLeagueDayGame(date, callBack)
        } else {
            NbaSdkDataProvider.fetchGamesByDate(date, callBack)
        }
    }

    /**
     * Fetches at once instead of waiting one interval. It does nothing if no game id has been
     * stored yet.
     */
    fun startAutoRefresh() {
        isCanAutoRefresh = true
        NbaLogger.i("gameRefresh#", "startAutoRefresh $mCurrentGameId")
        autoRefresh?.dispose()
        requestHeadInfo(mCurrentGameId, currentGameStatus)
    }

    fun stopAutoRefresh() {
        isCanAutoRefresh = false
        NbaLogger.i("gameRefresh#", "stopAutoRefresh $mCurrentGameId")
        autoRefresh?.dispose()
    }
}
