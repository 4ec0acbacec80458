/*
 * Broadcasts Boolean entrance events through a PublishSubject. markEntrance sends true by default,
 * and late subscribers miss earlier events.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * desc   :【今日看点】入口事件
 */

object HomeAiBarRepository {
    private val allEventSubject = PublishSubject.create<Boolean>()
    fun markEntrance(isShow: Boolean = true) {
        allEventSubject.onNext(isShow)
    }

    fun observeEntrance(): Observable<Boolean> {
        return allEventSubject
    }
}
