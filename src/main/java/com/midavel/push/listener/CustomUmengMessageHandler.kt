/*
 * Customizes how incoming push notifications are handled. Each notification message is logged in
 * raw form before the default handling runs. The notification itself is built by the injected
 * creator when one is given. Click intents keep the default behaviour unchanged.
 */
package com.midavel.push.listener

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.util.Log
import com.midavel.push.creator.NotificationCreator
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

internal class CustomUmengMessageHandler(
    private val notificationCreator: NotificationCreator?
) : UmengMessageHandler() {

    /**
     * 接收通知回调
     * */
    override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
        Log.i("Push#", "MessageHandler notification receiver:${msg.raw}")
        super.dealWithNotificationMessage(context, msg)
    }

    /**
     * 自定义通知栏样式的回调
     * */
    override fun getNotification(context: Context, msg: UMessage): Notification {
        // With no creator supplied, the base handler's default notification style is used instead.
        return if (notificationCreator == null) {
            Log.e("Push#", "未指定 Notification 构造者")
            super.getNotification(context, msg)
        } else {
            notificationCreator.createNotification(context, msg)
        }
    }

    /**
     * 自定义 Activity 以及其他的 action 的 Intent
     * */
    override fun getClickPendingIntent(context: Context, msg: UMessage): PendingIntent {
        return super.getClickPendingIntent(context, msg)
    }


}
