package com.tencent.nbagametime.component.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.ChooseMsg
import com.tencent.nbagametime.bean.aichat.GuestMsg
import com.tencent.nbagametime.bean.aichat.GuideMsg
import com.tencent.nbagametime.bean.aichat.MasterMsg
import com.tencent.nbagametime.bean.aichat.TopicMsg

internal class AIChatRowsListener(private val activity: AIChatActivity) :
    Function2<List<ContentMsg>, Boolean?, Unit> {
    override fun invoke(rows: List<ContentMsg>, isCanAddHeader: Boolean?) {
        rows.forEach {
            // The checks run in order, so the first match wins. For example, a row with both
            // recTopic and qst becomes a GuideMsg, and one with none of these fields that is
            // neither switch nor user becomes a GuestMsg.
            when {
                it.recTopic != null -> {
                    // Each wrapper gets a fresh ContentMsg holding only the fields its branch
                    // copies; the other fields of the row are dropped.
                    activity.chatMsgItems.add(0, GuideMsg(ContentMsg(id= it.id,senderId = it.senderId,aiRole = it.aiRole,recTopic = it.recTopic)))
                }
                it.lastChat != null -> {
                    activity.chatMsgItems.add(0, TopicMsg(ContentMsg(id = it.id,lastChat = it.lastChat)))
                }
                it.qst != null ->{//选择发送消息
                    activity.chatMsgItems.add(0, ChooseMsg(ContentMsg(id = it.id,senderId = it.senderId,qst = it.qst,aiRole = it.aiRole)))
                }
                it.isSwitch() -> activity.chatMsgItems.add(0, MasterMsg(ContentMsg(id = it.id,senderId = it.senderId,text = it.text,subMsgType = it.subMsgType,type = it.type,user = it.user)))
                it.isUser() -> activity.chatMsgItems.add(0, MasterMsg(ContentMsg(id = it.id,senderId = it.senderId,text = it.text,user = it.user)))
                else -> activity.chatMsgItems.add(0, GuestMsg(ContentMsg(senderId = it.senderId,text = it.text,aiRole = it.aiRole)))
            }
        }
        activity.run {
            // The whole list is marked changed because every existing position shifted down by the
            // batch size.
            chatMsgAdapter.notifyItemRangeChanged(0, chatMsgItems.size)
            (findViewById<RecyclerView>(R.id.swipe_target).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                rows.size,
                0
            )
            // A null flag is treated as true, keeping refresh enabled.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(isCanAddHeader ?: true)
        }
    }
}
