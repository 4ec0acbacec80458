/*
 * Runs the background-listening notification as a foreground service that is driven only by start
 * intents. Callers go through sendAction, which uses startForegroundService just for
 * ACTION_TO_BACKGROUND; every other action is a plain start that refreshes a service already
 * running. Each onStartCommand reads ListenVideManager.playBackHandle again and rebuilds the whole
 * notification from it, so any action simply redraws the current state, while a missing handle
 * stops the service. The notification's buttons are broadcasts to the receiver that onCreate
 * registers and onDestroy unregisters.
 */
package com.midavel.video_player_ui.listent

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

/**
 * Keeps a video playing as audio while the app is in the background: a foreground service whose notification
 * shows the current video (from ListenVideManager's handle) with previous / play or pause / next / close
 * buttons. The buttons broadcast the LISTEN_* actions to the ListenVideoHandleBroadCastReceiver it registers.
 */
class ListenVideoService : Service() {

    companion object {
        const val ACTION_TO_BACKGROUND = "com.tencent.nbagametime.LISTEN_TO_BACKGROUND"
        const val ACTION_UPDATE_NOTIFY = "com.tencent.nbagametime.UPDATE_NOTIFY"
        const val ACTION_SCREEN_OPEN = "com.tencent.nbagametime.LISTEN_SCREEN_OPEN"
        const val ACTION_SCREEN_LOCKED = "com.tencent.nbagametime.LISTEN_SCREEN_LOCKED"
        private const val CHANNEL_ID = "listen_video"
        private const val NOTIFICATION_ID = 0x4c56

        fun sendAction(context: Context, action: String) {
            val intent = Intent(context, ListenVideoService::class.java).setAction(action)
            // A service started through startForegroundService has to call startForeground soon
            // afterwards, and onStartCommand does so on both of its paths for this action.
            if (action == ACTION_TO_BACKGROUND) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, ListenVideoService::class.java))
        }
    }

    /**
     * Created in onCreate and cleared in onDestroy, so it lives as long as the service does.
     */
    private var receiver: ListenVideoHandleBroadCastReceiver? = null

    /**
     * The service is only started and never bound, so binding yields no interface.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        receiver = ListenVideoHandleBroadCastReceiver().also { it.registerReceiver(this) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(ListenVideManager.LogTag, "service: ${intent?.action}")
        // Read on every start, so the notification follows whichever video is current at that
        // moment.
        val handle = ListenVideManager.playBackHandle
        if (handle == null) {
            // Even with nothing to show, a start made through startForegroundService must still
            // enter the foreground before stopping, so a bare notification is posted first.
            if (intent?.action == ACTION_TO_BACKGROUND) {
                startForeground(NOTIFICATION_ID, buildIdleNotification())
            }
            stopSelf()
            // With START_NOT_STICKY the system does not recreate the service after killing it
            // unless a new intent arrives.
            return START_NOT_STICKY
        }
        // Calling startForeground again with the same id replaces the posted notification, which
        // is how ACTION_UPDATE_NOTIFY and the other actions refresh it.
        startForeground(NOTIFICATION_ID, buildNotification(handle))
        return START_NOT_STICKY
    }

    private fun ensureChannel() {
        // Channels exist only from API 26 on, and creating a channel whose id already exists adds
        // no second one, so this runs before every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Listen", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    private fun buildNotification(handle: VideoPlayBackPlayerHandle): Notification {
        ensureChannel()
        // Read once, so the ongoing flag, the middle button's icon and label and its broadcast all
        // agree.
        val playing = handle.isPlaying()
        // While paused, the notification is not ongoing and can be swiped away; the middle button
        // sends PAUSE while playing and PLAY otherwise.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(handle.getName())
            .setContentText(handle.getAuthor())
            .setOngoing(playing)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(android.R.drawable.ic_media_previous, "Previous", broadcast(ListenVideoHandleBroadCastReceiver.PLAY_PRE))
            .addAction(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (playing) "Pause" else "Play",
                broadcast(if (playing) ListenVideoHandleBroadCastReceiver.PAUSE else ListenVideoHandleBroadCastReceiver.PLAY)
            )
            .addAction(android.R.drawable.ic_media_next, "Next", broadcast(ListenVideoHandleBroadCastReceiver.PLAY_NEXT))
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", broadcast(ListenVideoHandleBroadCastReceiver.CLOSE))
            .build()
    }

    private fun buildIdleNotification(): Notification {
        ensureChannel()
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .build()
    }

    /**
     * The request code is the action's hash, so each button gets its own PendingIntent. The intent
     * is limited to this app's package, and Android 12 and later require the FLAG_IMMUTABLE
     * mutability flag.
     */
    private fun broadcast(action: String): PendingIntent =
        PendingIntent.getBroadcast(
            this, action.hashCode(), Intent(action).setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    override fun onDestroy() {
        // Undoes the registration made in onCreate; stopForeground(true) then also removes the
        // notification.
        receiver?.let { unregisterReceiver(it) }
        receiver = null
        stopForeground(true)
        super.onDestroy()
    }
}
