/*
 * Concrete FeedCollectEventProvider that keeps collect state in plain mutable fields.
 * setCollectStatus seeds the news id, collect flag and count so that onNewFav can match incoming
 * events; the per-event hook is empty.
 */
package com.midavel.account.manager.protocol

class FeedCollectEventHandle(override var onChange: ((Boolean, Long, Boolean) -> Unit)? = null) : FeedCollectEventProvider {
    override var loginEventReceiver: LoginEventReceiver? = null
    override var isCurrentCollect: Boolean = false
    override var newsId: String = ""
    override var collectNum: Long = 0


    fun setCollectStatus(newId: String, isCollect: Boolean, collectCount: Long) {
        newsId = newId
        isCurrentCollect = isCollect
        collectNum = collectCount
    }

    override fun onCollectEvent(isCollected: Boolean, collectedNum: Long) {

    }
}
