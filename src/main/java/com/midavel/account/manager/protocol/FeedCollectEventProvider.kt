/*
 * Optimistic collect toggling shared over EventBus. handleCollectLike checks login, then
 * dealCollect flips the shown state and count through onChange and asks UserHandleManager.Collect
 * to persist it. On success an EventFeedCollect tagged with this instance's hash code is posted,
 * and each registered provider with the same newsId adopts it in onNewFav, so register must run
 * before toggling and unRegister when the owner goes away. On failure the earlier state is shown
 * again.
 */
package com.midavel.account.manager.protocol

import android.content.Context
import com.midavel.account.manager.UserHandleManager
import com.midavel.base.event.EventCommunityHandle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 处理收藏逻辑
 */
interface FeedCollectEventProvider : LoginFirst {
    var onChange: ((isCollect: Boolean, collectNum: Long, isHandleView: Boolean) -> Unit)?
    var isCurrentCollect: Boolean
    var collectNum: Long
    val newsId: String
    fun changeSelfStatus(isLike: Boolean, likeNum: Long) {
        onChange?.invoke(isLike, likeNum, false)
    }

    /**
     * 获取收藏 点赞 逻辑
     */
    fun checkCollectLike(newId: String): Pair<Boolean, Long>? {
        // A logged-out user gets null without the collect store being consulted.
        return if (!isLogin()) {
            null
        } else {
            UserHandleManager.Collect.getHandleItems(newId)
        }
    }


    fun handleCollectLike(context: Context, newId: String) {
        // An empty id skips the login prompt as well as the toggle.
        if (newId.isEmpty()) {
            return
        }
        checkLogin(context) {
            dealCollect(newId)
        }
    }

    fun dealCollect(newId: String) {
        // Snapshot taken before the optimistic update so onFailed can restore it.
        val originIsCollect = isCurrentCollect
        val originCollectNum = collectNum

        val nowCollect = !isCurrentCollect
        // The count moves by one and is clamped at zero, e.g. collectNum 4 collected gives 5,
        // while uncollecting at 0 stays 0 rather than -1.
        val nowLikeNum: Long = if (nowCollect) {
            collectNum + 1
        } else {
            val re = collectNum - 1
            if (re < 0) 0 else re
        }
        // Display changes before the request returns, with isHandleView false.
        changeSelfStatus(nowCollect, nowLikeNum)
        UserHandleManager.Collect.handleItem(nowCollect, nowLikeNum, newId, object : UserHandleManager.HandleCallBack<Pair<Boolean, Long>> {
            // isCurrentCollect and collectNum are not written in dealCollect; they change only
            // when this broadcast reaches onNewFav, so an unregistered instance keeps its old
            // fields.
            override fun onHandle(it: Pair<Boolean, Long>) {
                val isCollected = it.first
                val collected = it.second
                EventBus.getDefault().post(
                    EventCommunityHandle.EventFeedCollect(
                        newId,
                        isCollected,
                        collected,
                        this@FeedCollectEventProvider.hashCode()
                    )
                )
            }

            // Restores only what onChange displays, since the fields were never changed.
            override fun onFailed() {
                changeSelfStatus(originIsCollect, originCollectNum)
            }
        })
    }


    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unRegister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFav(event: EventCommunityHandle.EventFeedCollect) {
        // Events for other news ids are ignored.
        if (newsId == event.newId) {
            collectNum = event.collectedNum
            isCurrentCollect = event.isCollected
            onCollectEvent(event.isCollected, event.collectedNum)
            // True only on the instance that started the toggle, found by comparing hash codes.
            val isHandleView = hashCode() == event.handleHashCode
            onChange?.invoke(event.isCollected, event.collectedNum, isHandleView)
        }
    }

    /**
     * 用于子类更新其他收藏数
     */
    fun onCollectEvent(isCollected: Boolean, collectedNum: Long)
}
