/*
 * Holds one page of system messages as plain fields: a status code and the message items. Both
 * classes are Serializable, so a page or a single item can be put into a Bundle.
 */
package com.tencent.nbagametime.bean

import java.io.Serializable

/**
 * One page of the user's system messages (`fetchUserMessage`).
 */
class UserMessageData : Serializable {
    var code: Int = 0
    var data: List<MsgItem> = emptyList()

    class MsgItem : Serializable {
        var id: Long = 0
        var content: String? = null
        var contentTitle: String? = null
        var contentType: Int? = null
        var contentId: String? = null
        var h5: String? = null
        var isVideo: Boolean = false
        var pushTime: String? = null
    }
}
