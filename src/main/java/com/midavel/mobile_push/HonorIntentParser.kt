/*
 * Turns an Honor notification click intent into a MixPushMessage and hands it to the push client's
 * registered receiver as a click, with the raw body extra as payload.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushMessage

//荣耀
class HonorIntentParser : MixPushParser<Intent> {
    /**
     * PushParserManager picks this parser only when the intent's data host equals the honor
     * channel host exactly.
     */
    override fun isAccept(compareKey: String): Boolean =
        PushChannel.honor.host == compareKey

    override fun parsePushData(context: Context, intent: Intent) {
        // The payload is null when the extra is absent.
        val payload = intent.getStringExtra(PushParseParams.PUSH_BODY_KEY)
        val message = MixPushMessage()
        // This is a literal name, the same one PushChannel.honor uses as its platform.
        message.platform = "honor"
        message.payload = payload
        MixPushClient.getInstance().handler.pushReceiver.onNotificationMessageClicked(
            context,
            message
        )
    }
}
