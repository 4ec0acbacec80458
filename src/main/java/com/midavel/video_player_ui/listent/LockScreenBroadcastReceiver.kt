/*
 * Forwards screen on, screen off and unlock broadcasts to a callback, dropping null intents.
 */
package com.midavel.video_player_ui.listent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Hands the screen's on, off and unlocked broadcasts to [onScreenEvent] once registered.
 */
class LockScreenBroadcastReceiver(private val onScreenEvent: (Intent) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let(onScreenEvent)
    }

    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // Screen on and off broadcasts reach only receivers registered at runtime; the application
        // context keeps the registration independent of any one activity.
        context.applicationContext.registerReceiver(this, filter)
    }
}
