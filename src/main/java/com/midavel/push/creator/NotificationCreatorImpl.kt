/*
 * Builds the system notification shown for an incoming Umeng message. The title, text and ticker
 * come from the message, and the small icon comes from app resources. On Android O and later, the
 * channel is registered before the builder is used, because notifications posted to an
 * unregistered channel are not shown.
 */
package com.midavel.push.creator

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.midavel.push.R
import com.umeng.message.entity.UMessage
import java.util.UUID

/**
 * @描述 通知消息构建器
 */
class NotificationCreatorImpl : NotificationCreator {

    override fun createNotification(context: Context, msg: UMessage): Notification {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel whose id already exists does not create a duplicate. Android
            // only updates the channel's name and description.
            val channel = NotificationChannel(CHANNEL_ID, "NBA消息推送", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "NBA"
            notificationManager!!.createNotificationChannel(channel)
        }

        return NotificationCompat.Builder(context, CHANNEL_ID)
                .setTicker(msg.ticker)
                .setSmallIcon(R.drawable.push_default_icon)
                .setAutoCancel(true)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setGroup(UUID.randomUUID().toString())
                .setWhen(System.currentTimeMillis()).build()
    }

    companion object {
        /**
         * The same id is used both to create the channel and to build the notification, so the two
         * stay matched.
         */
        private const val CHANNEL_ID = "nba_push-channel_id"
    }
}
