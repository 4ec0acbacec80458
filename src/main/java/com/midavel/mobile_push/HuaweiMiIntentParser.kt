/*
 * Turns a Huawei notification click intent into a MixPushMessage tagged with the Huawei provider
 * platform and delivers it to the push client's registered receiver as a clicked notification.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushMessage
import com.mixpush.huawei.HuaweiPushProvider

//华为
class HuaweiMiIntentParser : MixPushParser<Intent> {
    override fun isAccept(compareKey: String): Boolean =
        PushChannel.huawei.host == compareKey

    override fun parsePushData(context: Context, intent: Intent) {
        // Reading through the extras bundle means a missing bundle or missing key gives an empty
        // payload rather than null.
        val payload = intent.extras?.getString(PushParseParams.PUSH_BODY_KEY) ?: ""
        val message = MixPushMessage()
        message.platform = HuaweiPushProvider.HUAWEI
        message.payload = payload
        // Dispatches to whichever receiver the push client currently holds.
        MixPushClient.getInstance().handler.pushReceiver.onNotificationMessageClicked(
            context,
            message
        )
    }

}
