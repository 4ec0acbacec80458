/*
 * Holds one serializable chat message. Every field has a default, so absent JSON keys decode
 * without error. The predicates classify a message by exact, case-sensitive matches of source,
 * type and subMsgType against fixed codes, so null or unknown codes make them return false.
 */
package com.midavel.apiservice.bean.aichat

import com.midavel.apiservice.bean.home.User
import kotlinx.serialization.Serializable

@Serializable
data class ContentMsg(
    val id: Long? = 0L,
    val type: String? = "", //GUIDE OVER SWITCH DANMAKU QST
    val subMsgType: String? = "", //TOPIC LIVE
    val source: String? = "", //1-> 用户
    val text: String? = "",
    val senderId: String? = "",
    val recTopic: RecTopic? = null,
    val lastChat: LastChat? = null,
    val qst: Qst? = null,
    var user: User? = null,
    val aiRole: AIChatRole? = null,
    val cid: String? = null,
    val danmakuList: MutableList<Danmaku>? = null,
) {
    fun isUser(): Boolean {
        return source == "1"
    }

    fun isGuide(): Boolean {
        return type == "GUIDE"
    }

    fun isOver(): Boolean {
        return type == "OVER"
    }

    fun isSwitch(): Boolean {
        return type == "SWITCH"
    }

    fun isDanmaku(): Boolean {
        return type == "DANMAKU"
    }

    fun isQst(): Boolean {
        return type == "QST"
    }

    /**
     * Reads subMsgType apart from type, so one message can match both, such as a GUIDE that is
     * also TOPIC.
     */
    fun isTopic(): Boolean {
        return subMsgType == "TOPIC"
    }

    fun isLive(): Boolean {
        return subMsgType == "LIVE"
    }
}
