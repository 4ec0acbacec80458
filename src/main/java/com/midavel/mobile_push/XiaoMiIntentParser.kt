/*
 * Rebuilds a Xiaomi notification click as a MixPushMessage, copying the title and description from
 * the MiPushMessage carried in the intent extras and decoding its content into the payload, then
 * delivers it as a click.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushMessage
import com.mixpush.mi.MiPushProvider
import com.xiaomi.mipush.sdk.MiPushMessage

//小米
class XiaoMiIntentParser : MixPushParser<Intent> {
    override fun isAccept(compareKey: String): Boolean =
        PushChannel.xiaomi.host == compareKey

    override fun parsePushData(context: Context, intent: Intent) {
        // The parser returns without dispatching unless the extras hold a MiPushMessage under this
        // key; the safe cast also rejects values of any other type.
        val message = intent.extras?.get("key_message") as? MiPushMessage ?: return
        val mixPushMessage = MixPushMessage()
        mixPushMessage.platform = MiPushProvider.MI
        mixPushMessage.description = message.description
        // The content is percent-decoded, so "a%20b" becomes "a b"; Uri.decode leaves '+'
        // unchanged.
        mixPushMessage.payload = Uri.decode(message.content)
        mixPushMessage.title = message.title

        MixPushClient.getInstance().handler.pushReceiver
            .onNotificationMessageClicked(context, mixPushMessage)
    }

}
