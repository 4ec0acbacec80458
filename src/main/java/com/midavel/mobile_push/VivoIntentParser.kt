/*
 * Turns a vivo notification click intent into a MixPushMessage tagged with the vivo provider
 * platform, with the body extra as payload, and delivers it to the push client's registered
 * receiver as a click.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushMessage
import com.mixpush.vivo.VivoPushProvider

//vivo
class VivoIntentParser : MixPushParser<Intent> {
    override fun isAccept(compareKey: String): Boolean =
        PushChannel.vivo.host == compareKey

    override fun parsePushData(context: Context, intent: Intent) {
        // This is null when the extra is absent; unlike the Huawei parser, there is no fallback to
        // an empty string.
        val payloadStr = intent.getStringExtra(PushParseParams.PUSH_BODY_KEY)
        val message = MixPushMessage()
        message.platform = VivoPushProvider.VIVO
        message.payload = payloadStr
        MixPushClient.getInstance().handler.pushReceiver.onNotificationMessageClicked(
            context,
            message
        )
    }

}
