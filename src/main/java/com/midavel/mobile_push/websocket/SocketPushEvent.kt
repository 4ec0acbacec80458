package com.midavel.mobile_push.websocket

/**
 * 长连接收到推送时通过 EventBus 发送的事件。
 */
object SocketPushEvent
