/*
 * Receives callbacks from the push library. A tapped notification's payload goes to a new
 * NbaPushManager for routing, and pass-through intents go to PushParserManager. Registration
 * success is ignored, and message arrival defers to the base class.
 */
package com.tencent.nbagametime.nba.manager

import android.content.Context
import android.content.Intent
import com.mixpush.core.MixPushMessage
import com.mixpush.core.MixPushPlatform
import com.mixpush.core.MixPushReceiver
import com.midavel.mobile_push.PushParserManager
import com.tencent.nbagametime.App

class NBAMobilePushReceiver : MixPushReceiver() {

    private fun isAppOffLine(): Boolean {
        // A null App instance counts as offline, so routing then takes the deep-link scheme path.
        return !(App.getInstance()?.isAppOnLine() ?: false)
    }

    override fun onRegisterSucceed(context: Context?, platform: MixPushPlatform?) {

    }

    override fun onNotificationMessageClicked(context: Context?, message: MixPushMessage?) {
        //用户点击通知栏消息唤醒应用
        if (context == null || message == null) return
        // A null payload becomes an empty string, which the router rejects without reporting a
        // click.
        NbaPushManager().router(
            context,
            message.payload ?: "",
            isAppOffLine()
        )
    }

    override fun onNotificationMessageArrived(context: Context?, message: MixPushMessage?) {
        super.onNotificationMessageArrived(context, message)
    }

    /**
     *  透传消息回调，交给 PushParserManager 解析
     */
    override fun onIntentCallback(context: Context?, intent: Intent?) {
        context?.let {
            intent?.let {
                PushParserManager.parser(context, intent)
            }
        }
    }
}
