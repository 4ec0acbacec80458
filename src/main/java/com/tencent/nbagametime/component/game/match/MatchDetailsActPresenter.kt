/*
 * Loads one game's details for the view. checkMatchStatus first asks the SDK for the game's status
 * and then hands it to fetchPreMatchDetails. That method records the id and status, maps the
 * status string, requests the details, and drives the view through its progress, error and content
 * callbacks.
 */
package com.tencent.nbagametime.component.game.match

import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.nbasdk.NbaSdkDataProvider
import com.midavel.nbasdk.bean.GameInfoData
import com.midavel.nbasdk.bean.GameStatus

/**
 *比赛详情
 */
class MatchDetailsActPresenter : RxPresenter<MatchDetailActLaunchView>() {
    private var currentGameID: String = ""
    private var currentGameStatus: String = ""


    fun checkMatchStatus(gameId: String) {
        NbaSdkDataProvider.getGameStatus(gameId, object : NbaSdkDataProvider.CallBack<String> {
            override fun onFailed(e: Throwable) {
                e.printStackTrace()
                view?.hideProgress()
                view?.showError()
            }

            override fun onSuccess(status: String) {
                fetchPreMatchDetails(gameId, status)
            }
        })
    }

    fun fetchPreMatchDetails(gameId: String, gameStatus: String) {
        view?.showProgress()
        currentGameID = gameId
        currentGameStatus = gameStatus
        // An unrecognised status string maps to null, so the view shows an error and no detail
        // request is sent; hideProgress is needed because showProgress already ran.
        val status = GameStatus.statusOf(gameStatus) ?: run {
            view?.hideProgress()
            view?.showError()
            return
        }
        NbaSdkDataProvider.getGameDetails(currentGameID, status, object : NbaSdkDataProvider.CallBack<GameInfoData> {
            override fun onSuccess(t: GameInfoData) {
                view?.hideProgress()
                view?.onFetchMatchInfo(t)
            }

            override fun onFailed(e: Throwable) {
                view?.hideProgress()
                view?.showError()
            }
        })
    }

}
