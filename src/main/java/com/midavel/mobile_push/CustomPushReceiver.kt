/*
 * Receives push-library callbacks and only does real work when the library reports an intent: it
 * passes that intent to PushParserManager, which picks a vendor parser by the intent's data host.
 * Arrival goes to the base class, and registration and click callbacks do nothing here.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import com.mixpush.core.MixPushMessage
import com.mixpush.core.MixPushPlatform
import com.mixpush.core.MixPushReceiver

class CustomPushReceiver : MixPushReceiver() {

    override fun onRegisterSucceed(context: Context, platform: MixPushPlatform?) {
    }

    override fun onNotificationMessageClicked(context: Context, message: MixPushMessage) {

    }

    override fun onNotificationMessageArrived(context: Context?, message: MixPushMessage?) {
        // Keeps whatever handling the base receiver does when a message arrives.
        super.onNotificationMessageArrived(context, message)
    }

    // Hands the clicked notification intent to the matching vendor parser
    override fun onIntentCallback(context: Context, intent: Intent?) {
        PushParserManager.parser(context, intent!!)
    }
}
