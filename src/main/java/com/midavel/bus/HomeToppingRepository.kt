/*
 * Broadcasts Boolean events through a PublishSubject. markChannel sends true by default, and only
 * current subscribers receive it.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * desc   :返回顶部通知的总线
 */

object HomeToppingRepository {
    private val allEventSubject = PublishSubject.create<Boolean>()
    fun markChannel(topping: Boolean = true) {
        allEventSubject.onNext(topping)
    }

    fun observeChannel(): Observable<Boolean> {
        return allEventSubject
    }
}
