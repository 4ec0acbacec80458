package com.midavel.mobile_push

import android.app.Application
import android.content.Context
import com.midavel.mobile_push.websocket.PushWebSocketManager
import com.midavel.mobile_push.websocket.WebSocketPushCallBack
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushReceiver

/**
 * The vendor push channels (MixPush) and the in-app push websocket. The register callback gets the
 * vendor token and its PushChannel type, only once a channel has issued a token.
 */
object MixPushManager {

    fun preInitPush(app: Application, receiver: MixPushReceiver, webSocketPushCallBack: WebSocketPushCallBack) {
        MixPushClient.getInstance().setPushReceiver(receiver)
        PushWebSocketManager.bindForApp(app, webSocketPushCallBack)
    }

    fun initPush(context: Context, onRegister: (String, Int) -> Unit) {
        val client = MixPushClient.getInstance()
        client.register(context)
        client.getRegisterId(context) { platform ->
            val token = platform?.regId
            val channel = PushChannel.values().firstOrNull { it.platform == platform?.platformName }
            if (!token.isNullOrEmpty() && channel != null) {
                PushRegisterResultCatch.instance(context).pushType = channel.type
                onRegister(token, channel.type)
            }
        }
    }
}
