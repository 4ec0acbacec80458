/*
 * Holds a Boolean in a BehaviorSubject with no starting value. Subscribers get nothing until the
 * first markDanmu, which defaults to true.
 */
package com.midavel.bus

import io.reactivex.subjects.BehaviorSubject

/**
 * desc   :播放器弹幕状态是否切换
 */

object VideoDanmuRepository {
    private val allEventSubject = BehaviorSubject.create<Boolean>()
    fun markDanmu(mute: Boolean = true) {
        allEventSubject.onNext(mute)
    }

    fun obtainDanmu(): BehaviorSubject<Boolean> {
        return allEventSubject
    }
}
