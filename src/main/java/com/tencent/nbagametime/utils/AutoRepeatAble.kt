/*
 * Runs a polling loop: start() calls onRepeat with this instance, and each repeat() call schedules
 * the next start() after repeatTime seconds. A round is scheduled, and later fired, only while
 * both canRepeat() and canAutoRepeat hold; stopRepeat() clears the flag and disposes the pending
 * timer.
 */
package com.tencent.nbagametime.utils

import android.util.Log

import com.tencent.nbagametime.nba.AppConfig

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 *
 * 自动重复操作
 *
 */
class AutoRepeatAble(
        /**
         * 发射需要做轮询的操作
         */
        private val onRepeat: (repeatAble: AutoRepeatAble) -> Unit,
        /**
         * 是否可以继续轮询
         */
        private val canRepeat: () -> Boolean,
        override var repeatTime: Long = AppConfig.matchScheduleRefreshInterval) : RepeatAble {

    override var canAutoRepeat = true
    override var autoRefresh: Disposable? = null


    fun stopRepeat() {
        canAutoRepeat = false
        autoRefresh?.dispose()
    }

    fun startRepeat() {
        canAutoRepeat = true
        start()
    }

    fun start() {
        onRepeat(this)
    }

    override fun repeat() {
        if (canRepeat() && canAutoRepeat){
            // Dropping the previous timer keeps at most one pending round per instance.
            autoRefresh?.dispose()
            // delay without a scheduler runs on RxJava's computation scheduler, so start() fires
            // off the caller's thread.
            autoRefresh = Observable.just(Unit)
                    .delay(repeatTime, TimeUnit.SECONDS)
                    .subscribe {
                        Log.i("autoRefresh", "autoRefresh")
                        if (canRepeat() && canAutoRepeat) { start() }
                    }
        }
    }
}
