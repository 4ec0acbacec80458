/*
 * Gathers the SDK's data requests in one singleton. Most methods ask the network object from
 * NbaSdkHelper for a model, wrap non-null data in an SDK bean and hand it to a CallBack, an Rx
 * Observable or a CancelAble handle. Most report null data as NbaSdkRequestError.DataEmpty and
 * forward network errors. The Observable-returning methods are cold, so no request starts until
 * they are subscribed. Two disposable fields hold the latest player-code and daily-schedule
 * subscriptions. Starting either again disposes the previous one, so only the newest call's result
 * reaches its callback.
 */
package com.midavel.nbasdk

import android.annotation.SuppressLint
import com.midavel.nbasdk.bean.GameCalenderData
import com.midavel.nbasdk.bean.GameCalenderMerge
import com.midavel.nbasdk.bean.GameDayInMonth
import com.midavel.nbasdk.bean.GameDayInMonthMerge
import com.midavel.nbasdk.bean.GameDetail
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameInfoData
import com.midavel.nbasdk.bean.GamePreviewInfo
import com.midavel.nbasdk.bean.GameStatus
import com.midavel.nbasdk.bean.SdkGameInfo
import com.midavel.nbasdk.protocol.CancelAble
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.GamePreviewServiceModel
import com.midavel.sib.models.GameSnapshotServiceModel
import com.midavel.sib.models.LeagueTeamsResponse
import com.midavel.sib.models.PlayerList
import com.midavel.sib.models.PlayoffBracketModel
import com.midavel.sib.models.SeasonScheduleDailyServiceModel
import com.midavel.sib.models.SeasonScheduleServiceModel
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**********
 *
 *  This is the entry point for the SDK data requests (game details, schedules, playoff bracket).
 *  Results are delivered in one of two ways:
 *  1. Call back to trigger the changes
 *  2. Rx to trigger the changes, it's up to you to disposable.
 *
 * **********/
object NbaSdkDataProvider {

    /**
     * Receives either the mapped result or the failure of a callback-style request.
     */
    interface CallBack<T> {
        fun onSuccess(data: T)
        fun onFailed(t: Throwable)
    }

    /**
     * Loads preview data for games that have not started, snapshot data otherwise.
     */
    fun getGameDetails(
        gameId: String,
        gameStatus: GameStatus,
        callback: CallBack<GameInfoData>
    ) {
        // Only NotStart chooses the preview endpoint; every other GameStatus value goes to the
        // snapshot endpoint and yields a GameDetail.
        if (GameStatus.NotStart == gameStatus) {
            NbaSdkHelper.getNetwork().getGamePreview(
                gameId,
                object : ResponseCallback<GamePreviewServiceModel> {
                    override fun onError(sibError: SibError) {
                        callback.onFailed(sibError)
                    }

                    override fun onSuccess(response: Response<GamePreviewServiceModel>) {
                        val data = response.getData()
                        if (data != null) {
                            // Both branches deliver through the same CallBack<GameInfoData>, so
                            // GamePreviewInfo and GameDetail are both handed over as GameInfoData.
                            val result = GamePreviewInfo(data)
                            callback.onSuccess(result)
                        } else {
                            callback.onFailed(
                                NbaSdkRequestError.DataEmpty()
                            )
                        }
                    }
                })
        } else {
            NbaSdkHelper.getNetwork().getGameSnapshot(
                gameId,
                object : ResponseCallback<GameSnapshotServiceModel> {
                    override fun onError(sibError: SibError) {
                        callback.onFailed(sibError)
                    }

                    override fun onSuccess(response: Response<GameSnapshotServiceModel>) {
                        val data = response.getData()
                        if (null != data) {
                            val gameDetail = GameDetail(data)
                            // season is set after construction from the snapshot model, so the
                            // bean carries it next to what its constructor took from data.
                            gameDetail.season = data.season
                            callback.onSuccess(gameDetail)
                        } else {
                            callback.onFailed(NbaSdkRequestError.DataEmpty())
                        }
                    }
                })
        }
    }

    /**
     * just get game status
     *
     */
    fun getGameStatus(
        gameId: String,
        callback: CallBack<String>
    ) {
        // Uses the same snapshot request and GameDetail mapping as getGameDetails, but delivers
        // only the status string.
        NbaSdkHelper.getNetwork().getGameSnapshot(
            gameId,
            object : ResponseCallback<GameSnapshotServiceModel> {
                override fun onError(sibError: SibError) {
                    callback.onFailed(sibError)
                }

                override fun onSuccess(response: Response<GameSnapshotServiceModel>) {
                    val data = response.getData()
                    if (null != data) {
                        val gameDetail = GameDetail(data)
                        gameDetail.season = data.season
                        callback.onSuccess(gameDetail.gameStatus)
                    } else {
                        callback.onFailed(NbaSdkRequestError.DataEmpty())
                    }
                }
            })
    }

    /**
     * requests the league teams, the result is ignored
     *
     */
    fun getInit() {
        // Fires the league teams request and discards both outcomes; no result or error reaches
        // the caller.
        NbaSdkHelper.getNetwork().getLeagueTeams(object :
            ResponseCallback<LeagueTeamsResponse> {
            override fun onError(e: SibError?) {
                //empty implement
            }

            override fun onSuccess(response: Response<LeagueTeamsResponse>?) {
            }
        })
    }


    fun setFetching(status: Boolean) {
        //empty impl

    }

    /**
     * Latest player-code lookup subscription, replaced on each fetchPlayerCode call.
     */
    private var playerCodeDisposable: Disposable? = null


    fun fetchPlayerCode(
        list: PlayerList,
        playerId: String,
        mCallBack: CallBack<String>
    ) {
        // Disposing the previous lookup first drops an earlier call's result instead of letting it
        // arrive after a newer one.
        playerCodeDisposable?.dispose()
        playerCodeDisposable =
            Observable
                .create<String> { observer: ObservableEmitter<String> ->
                    val player =
                        list.players.firstOrNull { it.playerProfile.playerId == playerId }
                    // The scan for the first player with a matching playerId runs on an io thread,
                    // and the result is observed on the main thread.
                    val code = player?.playerProfile?.code
                    // A missing player or a null code becomes an empty string delivered through
                    // onSuccess, not onFailed; e.g. an id absent from the list yields "".
                    observer.onNext(code ?: "")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The source emits one value and never completes, so the stored subscription
                    // is disposed once that value arrives.
                    this.playerCodeDisposable?.dispose()
                    mCallBack.onSuccess(it)
                }, {
                    // An exception thrown inside the lookup block is reported here through
                    // onFailed.
                    mCallBack.onFailed(it)
                    playerCodeDisposable?.dispose()
                })

    }

    /**
     * Get schedule information for the given league month and year
     */
    fun fetchGameCalendar(
        teamId: String,
        month: Int,
        year: Int,
        callback: CallBack<GameCalenderData>
    ): CancelAble {
        // teamId is not sent with the request; the schedule is requested by month and year only,
        // and teamId is handed to GameCalenderData along with it.
        val sibCancelDeferred = NbaSdkHelper.getNetwork().getLeagueSchedule(
            month, year,
            object : ResponseCallback<SeasonScheduleServiceModel> {
                override fun onError(sibError: SibError) {
                    callback.onFailed(sibError)
                }

                override fun onSuccess(response: Response<SeasonScheduleServiceModel?>) {
                    val data = response.getData()
                    data?.let {
                        callback.onSuccess(GameCalenderData(it, teamId))
                    } ?: let {
                        callback.onFailed(NbaSdkRequestError.DataEmpty())
                    }
                }
            })
        // Cancelling the returned handle cancels the deferred request that getLeagueSchedule
        // returned.
        return CancelAble { sibCancelDeferred.cancel() }
    }

    /**
     * Get schedule information for Current League Month
     * if selectedDate is empty, use current Date
     */
    fun fetchLeagueGameDayInMonth(
        currentDate: String,
        selectedDate: String,
        teamId: String
    ): Observable<GameDayInMonth> {
        // Month and year are resolved when this method is called, not when the Observable is
        // subscribed; e.g. an empty selectedDate uses the date at call time.
        val monthNum: Int
        val yearNum: Int
        if (selectedDate.isEmpty()) {
            val now = Date()
            yearNum = TimeUtils.getYearFromDate(now).toInt()
            monthNum = TimeUtils.getMonthFromDate(now).toInt()
        } else {
            // selectedDate must be readable by TimeUtils; its year and month choose which league
            // month is requested.
            yearNum = TimeUtils.getYearFromTimeStr(selectedDate).toInt()
            monthNum = TimeUtils.getMonthFromTimeStr(selectedDate).toInt()
        }
        // The request starts only on subscription. subscribeOn(io) runs this block, and so the
        // getLeagueSchedule call, on an io thread, while observeOn delivers results on the main
        // thread.
        return Observable.create<GameDayInMonth> { emitter: ObservableEmitter<GameDayInMonth> ->
            NbaSdkHelper.getNetwork().getLeagueSchedule(monthNum, yearNum,
                object : ResponseCallback<SeasonScheduleServiceModel> {
                    override fun onError(sibError: SibError) {
                        // onError on an already disposed create-emitter is routed to the
                        // RxJavaPlugins error handler, so the check skips it once the subscriber
                        // has gone.
                        if (!emitter.isDisposed)
                            emitter.onError(sibError)
                    }

                    override fun onSuccess(response: Response<SeasonScheduleServiceModel?>) {
                        response.data?.let {
                            val gameDayInMonth =
                                GameDayInMonth(it, teamId, selectedDate, currentDate)
                            // Emits one GameDayInMonth and never calls onComplete, so the stream
                            // stays open until the subscriber disposes it.
                            emitter.onNext(gameDayInMonth)
                        } ?: let {
                            if (!emitter.isDisposed)
                                emitter.onError(NbaSdkRequestError.DataEmpty())
                        }
                    }
                })

        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    fun fetchPlayoffBracket(): Observable<PlayoffBracketModel> {
        // No schedulers are applied, unlike the other Observable methods, so the request starts on
        // the subscribing thread and values arrive on whatever thread the network callback uses.
        return Observable.create<PlayoffBracketModel> { emitter: ObservableEmitter<PlayoffBracketModel> ->
            NbaSdkHelper.getNetwork().getPlayoffBracket(
                object : ResponseCallback<PlayoffBracketModel> {
                    override fun onError(e: SibError?) {
                        if (!emitter.isDisposed)
                            emitter.onError(e ?: Exception("data not fetched"))
                        // onComplete after onError, or after disposal, is ignored by the emitter.
                        emitter.onComplete()
                    }

                    override fun onSuccess(response: Response<PlayoffBracketModel?>?) {
                        val data = response?.data
                        if (data != null) {
                            emitter.onNext(data)
                        } else if (!emitter.isDisposed) {
                            emitter.onError(Exception("data not fetched"))
                        }
                        // On success this gives a single-item stream that completes; when null
                        // data led to onError instead, this onComplete is ignored.
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * Latest daily schedule subscription; each fetchGamesByDate call disposes it before starting
     * another, so a slower earlier date cannot overwrite a later one.
     */
    private var dailyScheduleDisposable: Disposable? = null

    /**
     * Gives the caller no handle to cancel; the only cancellation is the next call disposing this
     * one.
     */
    fun fetchGamesByDate(date: String, callback: CallBack<List<GameInfo>>) {
        subscribeDailySchedule(date, callback)
    }

    private fun subscribeDailySchedule(date: String, callback: CallBack<List<GameInfo>>) {
        dailyScheduleDisposable?.dispose()
        // The network call is made from an io thread, and results reach the callback on the main
        // thread through notifyDailySchedule or notifyFailure.
        dailyScheduleDisposable =
            Observable
                .create { emitter: ObservableEmitter<List<GameInfo>> ->
                    emitDailySchedule(date, emitter)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { notifyDailySchedule(callback, it) },
                    { notifyFailure(callback, it) })
    }

    /**
     * Maps one day's league schedule to GameInfo items. Only the first entry of data.dates is
     * read, a missing entry or games list yields an empty list, and null data fails with
     * DataEmpty.
     */
    private fun emitDailySchedule(
        date: String,
        emitter: ObservableEmitter<List<GameInfo>>
    ) {

        NbaSdkHelper.getNetwork()
            .getLeagueSchedule(date,
                object : ResponseCallback<SeasonScheduleDailyServiceModel> {
                    override fun onError(e: SibError?) {
                        e.toString()
                        if (!emitter.isDisposed)
                            // A null SibError is replaced with NotReasonErr so the subscriber
                            // still gets a Throwable.
                            emitter.onError(e ?: NbaSdkRequestError.NotReasonErr())
                    }

                    override fun onSuccess(response: Response<SeasonScheduleDailyServiceModel?>?) {
                        val data = response?.data
                        if (data != null) {
                            // Only the first date is used; if dates holds several days, the games
                            // of the later days are ignored.
                            val status = data.dates?.getOrNull(0)
                            val dailyGames = status?.games
                            val sdkGames: List<GameInfo> =
                                if (status != null && dailyGames != null) {
                                    // 10 is only the initial capacity; e.g. 12 games still produce
                                    // 12 entries because the list grows.
                                    val result = ArrayList<GameInfo>(10)
                                    for (game in dailyGames) {
                                        val gameInfo = SdkGameInfo(game)
                                        // Every game gets the same statsSeasonYear from
                                        // data.season; e.g. three games yield three SdkGameInfo
                                        // sharing one season year.
                                        gameInfo.statsSeasonYear = data.season.statsSeasonYear
                                        result.add(gameInfo)
                                    }
                                    result
                                } else {
                                    emptyList()
                                }
                            // Emits without completing, so the stored subscription stays active
                            // until the next call disposes it.
                            emitter.onNext(sdkGames)
                        } else if (!emitter.isDisposed) {
                            emitter.onError(NbaSdkRequestError.DataEmpty())
                        }
                    }

                }
            )

    }

    /**
     * Runs on the main thread because of observeOn in subscribeDailySchedule.
     */
    private fun notifyDailySchedule(
        callback: CallBack<List<GameInfo>>,
        it: List<GameInfo>
    ) {
        callback.onSuccess(it)
    }

    /**
     * Accepts any CallBack type, since reporting a failure does not depend on the result type.
     */
    private fun notifyFailure(
        callback: CallBack<*>,
        it: Throwable
    ) {
        callback.onFailed(
            it
        )
    }


    /**
     * Unlike fetchLeagueGameDayInMonth, no month or year is worked out here; the date strings go
     * straight to SummaryLeagueCalenderDataRequest, whose list of GameDayInMonth values is
     * combined by GameDayInMonthMerge.marge() into one emission.
     */
    fun fetchSummaryLeagueGameDayInMonth(
        currentDate: String,
        selectedDate: String,
        teamId: String
    ): Observable<GameDayInMonth> {
        return Observable.create<GameDayInMonth> { obs: ObservableEmitter<GameDayInMonth> ->
            SummaryLeagueCalenderDataRequest({ ret: ArrayList<GameDayInMonth> ->
                val gameDayInMonth =
                    GameDayInMonthMerge(ret, teamId, selectedDate, currentDate).marge()
                // Each success callback emits one merged value, and onComplete is never called.
                obs.onNext(gameDayInMonth)
            }, { error: Throwable ->
                if (!obs.isDisposed)
                    // Guarded like the other emitters, since onError after disposal would reach
                    // the global RxJavaPlugins handler.
                    obs.onError(error)
            }).loadCalendar(currentDate, selectedDate, teamId)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /*******
     * get schedule information for summary service.
     *
     * **/
    fun fetchSummaryLeagueCalenderData(
        teamId: String,
        month: Int,
        year: Int,
        callback: CallBack<GameCalenderData>
    ): CancelAble {
        // The summary request's result list is merged by GameCalenderMerge for teamId before
        // delivery, and errors pass to onFailed unchanged.
        val request = SummaryLeagueCalenderRequest({ ret ->
            val data = GameCalenderMerge(
                ret,
                teamId
            ).marge()
            callback.onSuccess(data)
        }, { error -> callback.onFailed(error) })
        request.loadCalendarForTeam(teamId, month, year)
        // Cancelling the handle calls cancelRequests on this request object.
        return CancelAble { request.cancelRequests() }
    }

    /**
     * Results go to the callback unchanged, and no handle is returned, so the caller cannot cancel
     * this request.
     */
    fun fetchSummaryLeagueDayGame(date: String, callback: CallBack<List<GameInfo>>) {

        SummaryLeagueDayGameRequest({ ret ->
            callback.onSuccess(ret)
        }, { error ->
            callback.onFailed(error)
        }).loadGamesForDate(date)
    }

}
