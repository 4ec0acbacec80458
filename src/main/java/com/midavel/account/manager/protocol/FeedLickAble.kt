/*
 * Like helpers backed by UserHandleManager.Fav: isLike reads the stored status for a news id, and
 * feedLike persists a like and reports the result through onLike.
 */
package com.midavel.account.manager.protocol

import com.midavel.account.manager.UserHandleManager
import kotlin.Pair

interface FeedLickAble {
    fun isLike(newsId: String): Pair<Boolean, Long>? {
        return UserHandleManager.Fav.getHandleItems(newsId)
    }

    fun feedLike(isLike: Boolean, newsId: String, likeCount: Long, onLike: (likeNum: Long, isLike: Boolean) -> Unit) {
        UserHandleManager.Fav.handleItem(isLike, likeCount, newsId, object : UserHandleManager.HandleCallBack<Pair<Boolean, Long>> {
            override fun onFailed() {
                super.onFailed()
            }

            override fun onHandle(it: Pair<Boolean, Long>) {
                // Pair order is swapped: count first, then flag.
                onLike(it.second, it.first)
            }
        })
    }
}
