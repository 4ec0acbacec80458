/*
 * Declares a reply count and reply switch for beans to implement.
 */
package com.tencent.nbagametime.bean.protocol

interface CommentAble {
    var replyNum: Long
    var replySwitch: Boolean
}
