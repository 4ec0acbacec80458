package com.tencent.nbagametime.bean

import java.io.Serializable

/**
 * Unread message counts by kind (`fetchNewMessageNo`); the Me tab's badge shows their sum.
 */
class UserMessageUnread : Serializable {
    var reply: Int = 0
    var like: Int = 0
    var follow: Int = 0
    var sys: Int = 0
}
