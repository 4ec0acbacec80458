/*
 * Broadcasts Boolean mute events through a PublishSubject. markMute sends true by default, and
 * late subscribers miss earlier events.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * desc   :播放器静音状态是否切换
 */

object VideoMuteRepository {
    private val allEventSubject = PublishSubject.create<Boolean>()
    fun markMute(mute: Boolean = true) {
        allEventSubject.onNext(mute)
    }

    fun observeMute(): Observable<Boolean> {
        return allEventSubject
    }

}
