/*
 * Holds (position, dark) pairs in a BehaviorSubject, so each new subscriber first gets the latest
 * pair. obtainDark hands out the subject itself for reading its current value or emitting.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * desc   :顶部视频黑场整体通知的总线
 */

object HomeDarkRepository {
    private val allEventSubject = BehaviorSubject.create<Pair<Int, Boolean>>()
    fun markDark(position: Int, dark: Boolean) {
        allEventSubject.onNext(Pair(position, dark))
    }
    fun observeDark(): Observable<Pair<Int, Boolean>> {
        return allEventSubject
    }
    fun obtainDark(): BehaviorSubject<Pair<Int, Boolean>> {
        return allEventSubject
    }
}
