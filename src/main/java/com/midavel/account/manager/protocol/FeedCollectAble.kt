/*
 * Default collect hooks do nothing: the status lookup returns null and the collect callback is
 * never invoked.
 */
package com.midavel.account.manager.protocol

import kotlin.Pair

interface FeedCollectAble {
    fun isFeedCollect(newsId: String): Pair<Boolean, Long>? {
        return null
    }

    fun feedCollect(newsId: String, onCollected: (isCollect: Boolean) -> Unit) {

    }

}
