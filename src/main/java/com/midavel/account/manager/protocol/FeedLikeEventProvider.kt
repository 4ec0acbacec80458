/*
 * Like counterpart of the collect flow. handleFeedLike checks login, then dealLike flips the like
 * state optimistically through onChange and persists it through UserHandleManager.Fav. A
 * successful result is posted as an EventFeedLike tagged with this instance's hash code, and every
 * registered provider for the same newsId adopts it in onNewFav; on failure the earlier state is
 * redisplayed. canHandleLike decides whether an existing like may be undone.
 */
package com.midavel.account.manager.protocol

import android.content.Context
import android.util.Log
import com.midavel.account.manager.UserHandleManager
import com.midavel.base.event.EventCommunityHandle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 处理点赞逻辑 ps onChange 可传递 null 用于最外层处理
 */
interface FeedLikeEventProvider : LoginFirst {
    var onChange: ((isLike: Boolean, likeNum: Long, isHandleView: Boolean) -> Unit)?
    var currentIsLIke: Boolean
    var likeNum: Long
    val newsId: String
    var canHandleLike: Boolean
    fun changeSelfStatus(isLike: Boolean, likeNum: Long) {
        onChange?.invoke(isLike, likeNum, false)
    }

    /**
     * 获取收藏 点赞 逻辑
     */
    fun checkFeedLike(newId: String): Pair<Boolean, Long>? {
        // A logged-out user gets null without the like store being read.
        return if (!isLogin()) {
            null
        } else {
            UserHandleManager.Fav.getHandleItems(newId)
        }
    }


    fun handleFeedLike(context: Context, newId: String) {
        if (newId.isEmpty()) {
            return
        }
        checkLogin(context.applicationContext) {
            dealLike(newId)
        }
    }

    fun dealLike(newId: String) {
        // With canHandleLike false, a liked item cannot be unliked, though an unliked item can
        // still be liked.
        if (!canHandleLike&&currentIsLIke){
            return
        }
        // Snapshot kept so onFailed can restore the shown state.
        val originIsLike = currentIsLIke
        val originLikeNumber = likeNum

        val nowLkie = !currentIsLIke
        // e.g. likeNum 5 liked gives 6; unliking at 0 stays 0.
        val nowLikeNum: Long = if (nowLkie) {
            likeNum + 1
        } else {
            val re = likeNum - 1
            if (re < 0) 0 else re
        }
        // The optimistic display update comes first, with isHandleView false.
        changeSelfStatus(nowLkie, nowLikeNum)
        UserHandleManager.Fav.handleItem(nowLkie, nowLikeNum, newId, object : UserHandleManager.HandleCallBack<Pair<Boolean, Long>> {
            // it.first is the like flag and it.second the count; currentIsLIke and likeNum change
            // only when onNewFav receives this event.
            override fun onHandle(it: Pair<Boolean, Long>) {
                EventBus.getDefault().post(
                    EventCommunityHandle.EventFeedLike(
                        newId,
                        it.first,
                        it.second,
                        this@FeedLikeEventProvider.hashCode()
                    )
                )
            }

            override fun onFailed() {
                // Restores the display only, since the fields were never modified.
                changeSelfStatus(originIsLike, originLikeNumber)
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
     * 点赞事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFav(event: EventCommunityHandle.EventFeedLike) {
        // Events for other news ids are dropped.
        if (newsId == event.newId) {
            likeNum = event.likeNum
            currentIsLIke = event.isLike
            val isHandleView = hashCode() == event.handleHashCode
            Log.e("isHandleView", "$isHandleView _ ${hashCode()} _${event.handleHashCode}")
            // The subclass hook runs before onChange and, unlike the collect variant, also
            // receives isHandleView.
            onFavEvent(event.isLike, likeNum, hashCode() == event.handleHashCode)
            onChange?.invoke(
                event.isLike,
                likeNum,
                isHandleView
            )
        }
    }

    fun onFavEvent(isLike: Boolean, likeNum: Long, isHandleView: Boolean)
}
