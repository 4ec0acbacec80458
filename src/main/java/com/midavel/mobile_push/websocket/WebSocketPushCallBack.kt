/*
 * Receives every non-AI push that arrives over the WebSocket.
 */
package com.midavel.mobile_push.websocket

import com.midavel.mobile_push.bean.PushSocketData


interface WebSocketPushCallBack{

    /**
     * 长链接推送消息。
     */
    fun onPushArrive(data: PushSocketData)
}
