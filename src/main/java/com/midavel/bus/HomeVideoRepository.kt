/*
 * Holds one Boolean in a BehaviorSubject, so new subscribers get the latest value at once.
 * obtainDark exposes the subject itself for direct reads or emits.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * desc   :顶部视频黑场通知的总线
 */

object HomeVideoRepository {
    private val allEventSubject = BehaviorSubject.create<Boolean>()
    fun markDark(dark: Boolean) {
        allEventSubject.onNext(dark)
    }
    fun observeDark(): Observable<Boolean> {
        return allEventSubject
    }
    fun obtainDark(): BehaviorSubject<Boolean> {
        return allEventSubject
    }
}
