/*
 * A single shared helper sends two match-play requests: selectTeam fetches the current state, and
 * praiseTeam submits a team id. Each request is handed to launchTask as a request block, a result
 * block and an error block, and the outcome is reported through ResultCallback. The coroutine
 * context pairs the main dispatcher with one SupervisorJob, which cancel() cancels.
 */
package com.tencent.nbagametime.ui.match.detail

import com.tencent.nbagametime.model.MatchPlayRes
import com.tencent.nbagametime.network.currentTimestamp
import com.tencent.nbagametime.network.customId
import com.tencent.nbagametime.network.launchTask
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.network.uuid

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

class MatchPlayHelper private constructor() : CoroutineScope {
    interface ResultCallback {
        fun onSuccess(result: MatchPlayRes)
        fun onError(e: Exception)
    }


    /**
     * Under a SupervisorJob, a failing child does not cancel its siblings. No code here replaces
     * this job once cancel() has run.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun cancel() {
        coroutineContext.cancel()
    }

    fun requestMatchPlay(mid: String, callback: ResultCallback) {
        launchTask(null, {
            ApiServices.matchPlayApi.selectTeam(
                loginTypeKey(),
                uuid(),
                customId(),
                "app",
                mid,
                currentTimestamp()
            ).awaitData()
        }, { result ->
            result?.let {
                // onSuccess runs only for a non-null result, so a null result triggers neither
                // callback.
                callback.onSuccess(it)
            }
        }, {
            callback.onError(it)
        }, false)
    }

    fun submitMatchPlay(mid: String, teamId: String, callback: ResultCallback) {
        launchTask(null, {
            ApiServices.matchPlayApi.praiseTeam(
                loginTypeKey(),
                uuid(),
                customId(),
                "app",
                mid,
                teamId,
                0,
                currentTimestamp()
            ).awaitData()
        }, { result ->
            result?.let {
                callback.onSuccess(it)
            }
        }, {
            callback.onError(it)
        }, false)
    }

    /**
     * Holder.instance is created when Holder is first accessed, and the companion's lazy property
     * caches that access.
     */
    private object Holder {
        val instance = MatchPlayHelper()
    }

    companion object {
        @JvmStatic
        val instance: MatchPlayHelper by lazy { Holder.instance }
    }
}
