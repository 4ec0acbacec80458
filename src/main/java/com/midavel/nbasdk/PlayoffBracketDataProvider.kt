/*
 * Fetches the playoff bracket, keeps it for five minutes and answers callers with the series text
 * for their two teams. A caller arriving with no fresh bracket is queued as a soft reference, and
 * a fetch starts unless one is still running. On success the bracket is cached, its series are
 * flattened into allSeries, and every queued caller still reachable is answered. On error the
 * queue is simply emptied.
 */
package com.midavel.nbasdk

import android.util.Log
import com.midavel.apiservice.tools.ioToMain
import com.midavel.logger.NbaLogger
import com.midavel.sib.models.PlayoffBracketModel
import com.midavel.sib.models.PlayoffSeries
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference

object PlayoffBracketDataProvider {
    @Volatile
    private var currentBracket: PlayoffBracketModel? = null
    private var disposable: Disposable? = null
    private var lastFetchTime:Long = 0L
    @Volatile
    private var allSeries = ArrayList<PlayoffSeries?>()
    private val pendingCallers = ArrayList<SoftReference<SeriesGetAble>>()
    /**
     * lastFetchTime starts at zero, so the first check is always expired.
     */
    private fun isExpired(duration:Long) = System.currentTimeMillis() - lastFetchTime >duration

    /**
     * Updates the cache as the value passes through, before subscribers see it; null groups,
     * rounds or series lists are skipped, but null series entries are kept.
     */
    private fun Observable<PlayoffBracketModel>.cacheBracket(): Observable<PlayoffBracketModel> {
        return this.flatMap {
            val collected = ArrayList<PlayoffSeries?>()
            currentBracket = it
            lastFetchTime = System.currentTimeMillis()
            currentBracket?.groups?.forEach { group ->
                group?.rounds?.forEach { round->
                    round?.series?.forEach {series->
                        collected.add(series)
                    }
                }
            }
            allSeries = collected
            Observable.just(it)
        }
    }

    private fun disposeRequest(){
        disposable?.dispose()
    }

    /**
     * The error is not passed on, so queued callers get no onGet call.
     */
    private fun clearPending(e: Throwable) {
        pendingCallers.clear()
    }

    private fun notifyCallers(model: PlayoffBracketModel) {
        NbaLogger.i("refreshPlayoffBracket","observers")
        try{
            pendingCallers.forEach {caller->
                caller.get()?.let {
                    notifyOne(it,model)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        pendingCallers.clear()
    }

    private fun notifyOne(caller:SeriesGetAble,model: PlayoffBracketModel) {
        try {
            // Inactive callers and callers rejecting the season are skipped, and any throwable
            // from a caller is printed, so one caller cannot stop the rest.
            if (!caller.isActive) return
            if(caller.isSeasonAccept(model.season.statsSeasonYear)){
                seriesTextFor(caller.getTeamIds()).let {
                    caller.onGet(it)
                    NbaLogger.i("大比分#","直接返回 $it")
                }
            }else{
                NbaLogger.i("大比分#","赛季不符")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun seriesTextFor(ids: List<String>): String {
        // Matches regardless of side: ids ["a","b"] match a series with high "b" and low "a", and
        // no match gives "".
        return allSeries.firstOrNull {
            val high = it?.highSeedOrWest?.teamProfile?.id
            val low = it?.lowSeedOrEast?.teamProfile?.id
            high != null && ids.contains(high) && low != null && ids.contains(low)
        }?.seriesText?:""
    }

    fun requestSeries(call:SeriesGetAble){
        try {
            val bracket = currentBracket
            // the cached bracket is reused for five minutes
            if (bracket == null || isExpired(300000L)) {
                pendingCallers.add(SoftReference(call))
                requestBracket()
            } else {
                notifyOne(call, bracket)
            }
        }catch (e:Throwable){
            pendingCallers.clear()
            e.printStackTrace()
        }
    }

    @Synchronized
    fun requestBracket() {
        // A live subscription means a fetch is in progress, so the new caller just waits in the
        // queue; completion disposes it so the next call can fetch again.
        if(disposable!=null && disposable?.isDisposed==false){
            NbaLogger.i("大比分#","已经有请求")
        } else{
            Log.e("大比分#","访问网络")
            val observable = NbaSdkDataProvider.fetchPlayoffBracket().cacheBracket()
            disposable = observable.ioToMain()
                .subscribe({ notifyCallers(it) },{clearPending(it)} ){disposeRequest()}
        }
    }


}
