package com.midavel.mobile_push.bean

import java.io.Serializable

/**
 * One message of the push websocket: the notification to show and the push it belongs to. Either
 * may be absent.
 */
data class PushSocketData(
    val notification: Notification?,
    val pushBean: PushBean?
) : Serializable {
    /**
     * When the message was cached, in seconds since the epoch.
     */
    var receiveTime: Long = 0

    /**
     * A cached message can be shown again when it still holds a notification.
     */
    val isCanShow: Boolean
        get() = notification != null
}
