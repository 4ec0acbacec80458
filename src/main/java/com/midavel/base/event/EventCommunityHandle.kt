/*
 * Groups community payloads for feed likes, collections and author follows, each carrying a target
 * id, the new state and an int handleHashCode.
 */
package com.midavel.base.event

/**
 * 社区事件
 */
sealed class EventCommunityHandle {

    /**
     * Only this one is a data class, so events with equal fields are equal.
     */
    data class EventFeedLike(val newId: String,
                             val isLike: Boolean,
                             val likeNum: Long,
                             val handleHashCode: Int)

    class EventFeedCollect(val newId: String,
                           val isCollected: Boolean,
                           val collectedNum: Long,
                           val handleHashCode: Int)

    class EventAuthorAttention(val userId: Int,
                               val attentionStatus: Int,
                               val handleHashCode: Int)
}
