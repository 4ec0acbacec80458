/*
 * Keeps the follow status toward one other party in sync across every registered holder.
 * handleUserAttention asks for login first, and then dealAttention flips the status at once
 * through onChange and sends the request. On success it posts an EventBus event tagged with this
 * object's hash code, and on failure it restores the old status. Each registered provider, the
 * sender included, gets the event in onAttention and compares hash codes to set fromSelf. register
 * must come before any events arrive, and unRegister also drops a pending login receiver.
 */
package com.midavel.account.manager.protocol

import android.content.Context
import com.midavel.account.bean.community.CommunityAttentionType
import com.midavel.account.manager.UserHandleManager
import com.midavel.base.event.EventCommunityHandle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface UserAttentionEventProvider : LoginFirst {

    override var loginEventReceiver: LoginEventReceiver?

    //是否是用户，true：对方是用户，false：对方是树人
    var isUser: Boolean
    val userId: Int?
    var userType: String?
    var attentionStatus: Int

    //状态改变，fromSelf 这次变化来自自己，在自己操作后引起的变化，在收到通知的过程中，也会回调这里，但是fromSelf==false
    var onChange: ((newStatus: Int, fromSelf: Boolean) -> Unit)?

    //自身状态改变
    fun changeSelfStatus(status: Int) {
        onChange?.invoke(status, false)
    }

    //获得状态检查
    fun checkUserAttention(userId: Int?): Int? {
        //没有指定用户或者没有登录，就不用检测状态
        if (userId == null) {
            return null
        }

        if (!isLogin()) {
            return null
        }

        return UserHandleManager.CommunityAttention.getAttentionCatch(userId)
    }

    //处理关注、取消关注
    fun handleUserAttention(context: Context, userId: Int?) {
        if (userId == null) {
            return
        }
        checkLogin(context) {
            dealAttention(userId)
        }
    }

    //处理关注、取消关注
    fun dealAttention(userId: Int) {
        //现在的状态
        val originAttentionStatus = this.attentionStatus
        // Flips the status: any status counted as attention becomes notAttetnion, and anything
        // else becomes attentioned.
        val targetAttentionStatus = if (CommunityAttentionType.isAttention(attentionStatus)) {
            CommunityAttentionType.notAttetnion.type
        } else {
            CommunityAttentionType.attentioned.type
        }

        // Updates listeners before the request returns; originAttentionStatus is kept so that
        // onFailed can roll back.
        changeSelfStatus(targetAttentionStatus)
        UserHandleManager.CommunityAttention.userAttention(targetAttentionStatus, userId, object : UserHandleManager.HandleCallBack<Int> {
            override fun onHandle(newStatue: Int) {
                // The sender's hash code travels with the event so that onAttention can tell this
                // object's own change from others'.
                EventBus.getDefault().post(EventCommunityHandle.EventAuthorAttention(userId, newStatue, this@UserAttentionEventProvider.hashCode()))
            }

            override fun onFailed() {
                super.onFailed()
                changeSelfStatus(originAttentionStatus)
            }
        })
    }


    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unRegister() {
        loginEventReceiver?.unRegister()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttention(event: EventCommunityHandle.EventAuthorAttention) {
        // Events are ignored unless the other party is a user and the ids match, so onFavEvent
        // runs only for matching events.
        if (isUser) {
            val userId = this.userId
            //用户id一样的时候，才需要处理
            if (userId != null && userId == event.userId) {
                //是否是自己操作，造成的回调
                val fromSelf = this.hashCode() == event.handleHashCode
                onChange?.invoke(event.attentionStatus, fromSelf)
                onFavEvent(event)
            }
        }
    }

    fun onFavEvent(eventAuthorAttention: EventCommunityHandle.EventAuthorAttention)
}
