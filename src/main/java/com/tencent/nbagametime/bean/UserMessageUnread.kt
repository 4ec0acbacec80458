package com.tencent.nbagametime.bean

import java.io.Serializable

/**
 * Unread message counts by kind (`fetchNewMessageNo`); the Me tab's badge shows their sum.
 */
class UserMessageUnread : Serializable {
    var reply: Long = 0
    var like: Long = 0
    var follow: Long = 0
    var sys: Long = 0
}
