package com.tencent.nbagametime.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Unread message counts per kind, as unread_num answers them: replies, likes, new followers and
 * system messages.
 */
@Keep
data class UserMessageUnread(
    val reply: Long = 0,
    val like: Long = 0,
    val follow: Long = 0,
    val sys: Long = 0
) : Serializable
