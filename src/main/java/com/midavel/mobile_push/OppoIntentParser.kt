/*
 * Turns an OPPO notification click intent into a MixPushMessage, taking the title and description
 * from the intent's data URI and the payload from the body extra, then delivers it as a click.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushMessage
import com.mixpush.oppo.OppoPushProvider

//OPPO
class OppoIntentParser : MixPushParser<Intent> {
    override fun isAccept(compareKey: String): Boolean =
        PushChannel.oppo.host == compareKey

    override fun parsePushData(context: Context, intent: Intent) {
        // Title and description come from query parameters; for example, a data URI ending in
        // ?title=Hi gives the title "Hi" and the description "".
        val data = intent.data
        intent.extras
        val message = MixPushMessage()
        message.platform = OppoPushProvider.OPPO
        // With no data URI, the title and description keep MixPushMessage's own defaults.
        data?.let {
            message.title = data.getQueryParameter("title") ?: ""
            message.description = data.getQueryParameter("description") ?: ""
        }
        // The payload is null if the body extra is missing.
        message.payload = intent.getStringExtra(PushParseParams.PUSH_BODY_KEY)

        MixPushClient.getInstance().handler.pushReceiver.onNotificationMessageClicked(
            context,
            message
        )
    }
}
