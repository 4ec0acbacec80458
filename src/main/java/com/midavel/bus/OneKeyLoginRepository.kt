/*
 * Holds the latest token string in a BehaviorSubject. A subscriber joining after
 * markGetTokenStatus still receives the last string sent.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * desc   :获取token状态通知的总线
 */

object OneKeyLoginRepository {
    private val allEventSubject = BehaviorSubject.create<String>()
    fun markGetTokenStatus(token: String) {
        allEventSubject.onNext(token)
    }

    fun observeGetTokenStatus(): Observable<String> {
        return allEventSubject
    }
}
