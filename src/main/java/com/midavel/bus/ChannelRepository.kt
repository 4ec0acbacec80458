/*
 * Broadcasts (tagId, menuId) pairs through one app-wide PublishSubject. Subscribers receive only
 * the pairs marked after they subscribe.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * desc   :tab显示位置变化通知的总线
 */

object ChannelRepository {
    private val allEventSubject = PublishSubject.create<Pair<String, String>>()
    fun markChannel(tagId: String = "", menuId:String = "") {
        allEventSubject.onNext(Pair(tagId, menuId))
    }

    fun observeChannel(): Observable<Pair<String, String>> {
        return allEventSubject
    }
}
