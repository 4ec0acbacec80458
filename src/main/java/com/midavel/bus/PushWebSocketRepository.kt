/*
 * Starts the BehaviorSubject at false, so subscribers get false before any mark. markWebSocket
 * sends true by default.
 */
package com.midavel.bus

import io.reactivex.subjects.BehaviorSubject

/**
 * desc   :获取push数据通知的总线
 */

object PushWebSocketRepository {
    private val allEventSubject = BehaviorSubject.createDefault(false)
    fun markWebSocket(isCollected: Boolean = true) {
        allEventSubject.onNext(isCollected)
    }

    fun observeWebSocket(): BehaviorSubject<Boolean> {
        return allEventSubject
    }
}
