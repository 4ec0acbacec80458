package com.tencent.nbagametime.bean.aichat

import com.midavel.apiservice.bean.aichat.ContentMsg

/**
 * The rows of the AI chat list; select marks the newest message row above the trailing item.
 */
open class AIChat {
    var select: Boolean = false
}

data class MasterMsg(var contentMsg: ContentMsg? = null) : AIChat()

data class GuestMsg(var contentMsg: ContentMsg? = null) : AIChat()

data class ChooseMsg(var contentMsg: ContentMsg? = null) : AIChat()

data class GuideMsg(var contentMsg: ContentMsg? = null) : AIChat()

data class TopicMsg(var contentMsg: ContentMsg? = null) : AIChat()

class LoadingMsg(var noSelectTopic: Boolean? = null) : AIChat()

data class Img(var url: String? = null) : AIChat()
