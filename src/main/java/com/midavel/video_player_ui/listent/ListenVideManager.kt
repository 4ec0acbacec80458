/*
 * Keeps one process-wide holder for listen-only background video playback. init registers activity
 * lifecycle callbacks and a lock-screen receiver, and the foreground and background callbacks then
 * start, update or stop ListenVideoService by sending it action strings. canPlayBack is the single
 * gate for every service action: it needs a player handle, a checker that accepts the top
 * activity, enabled notifications and both user and admin flags. State is shared through the
 * control object's isAppForeground and currentInPlayBack flags, which these callbacks set. init
 * must run first, because mApp stays null until then and no action can be sent.
 */
package com.midavel.video_player_ui.listent

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.midavel.base.interfaces.AppForegroundListener
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.library.utils.ActivityUtil
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.Unit

object ListenVideManager : AppForegroundListener() {
    /**
     * In this file both flags start true and are read only by acceptPlayBack; either being false
     * makes canPlayBack false.
     */
    var userAcceptPlayBack = true
    var adminAcceptPlayBack = true
    /**
     * Set by setListenVideoPlayerHandle and cleared by removePlayerHandle, which the ViewPager
     * extension also calls on every page selection; while it is null, canPlayBack is false and
     * player commands are dropped.
     */
    var playBackHandle: VideoPlayBackPlayerHandle? = null
    /**
     * Created and registered at most once, by startLockScreenListen.
     */
    private var lockScreenBroadcastReceiver: LockScreenBroadcastReceiver? = null
    /**
     * Set by init; before that, notificationEnable reports false, so canPlayBack fails.
     */
    private var mApp: Application? = null
    const val LogTag = "ListenVideo"

    /**
     * 是否接受回调
     */
    var checker: ((Context?) -> Boolean)? = null

    /**
     * Returns false when init has not run, since there is no context to query.
     */
    private fun notificationEnable(): Boolean {
        return mApp?.let {
            NotificationManagerCompat.from(it).areNotificationsEnabled()
        } ?: false
    }

    /**
     * All four conditions must hold; for example checker true, notifications on and user true with
     * admin false gives false.
     */
    fun acceptPlayBack(): Boolean {
        val accept = checker?.invoke(ActivityUtil.getInstance().topTaskActivity) ?: false
        val enable = notificationEnable()
        Log.e(LogTag, "accept = $accept")
        return accept && enable && userAcceptPlayBack && adminAcceptPlayBack
    }

    fun removePlayerHandle() {
        playBackHandle = null
    }

    /**
     * If background playback is already active when a new handle arrives, the notification is
     * refreshed for the new player; updateNotification still checks foreground and canPlayBack
     * itself.
     */
    fun setListenVideoPlayerHandle(handle: VideoPlayBackPlayerHandle) {
        playBackHandle = handle
        if (NBAPlayBackControl.currentInPlayBack) {
            updateNotification()
        }
    }

    /**
     * Each call registers the lifecycle callbacks again, while the lock-screen receiver is created
     * only on the first call.
     */
    fun init(application: Application) {
        this.mApp = application
        application.registerActivityLifecycleCallbacks(this)
        startLockScreenListen(application)
    }


    fun canPlayBack(): Boolean {
        return playBackHandle != null && acceptPlayBack()
    }


    /**
     * Sends the update action only while the app is in the background and canPlayBack holds; in
     * the foreground nothing is sent.
     */
    fun updateNotification(state: PlayBackVideoState? = null) {
        if (!NBAPlayBackControl.isAppForeground
            && canPlayBack()
        ) {
            mApp?.applicationContext?.run {
                ListenVideoService.sendAction(this, "com.tencent.nbagametime.UPDATE_NOTIFY")
            }
        }
    }

    /**
     * Forwards a command from the notification receiver to the current handle, and drops it when
     * no handle is set.
     */
    fun handlePlayer(state: PlayBackVideoState) {
        playBackHandle?.onPlayBackStateChange(state)
    }

    /**
     * Switches the handle's player between play and pause; without a handle or a player nothing
     * happens.
     */
    fun togglePlay() {
        playBackHandle?.run {
            player?.run {
                if (isPlaying()) {
                    pause()
                } else {
                    play()
                }
            }
        }
    }

    /**
     * The null check stops the receiver from being created or registered twice; every screen event
     * is ignored while canPlayBack is false.
     */
    private fun startLockScreenListen(context: Context) {
        if (lockScreenBroadcastReceiver == null) {
            lockScreenBroadcastReceiver =
                LockScreenBroadcastReceiver {
                    if (!canPlayBack()) {
                        return@LockScreenBroadcastReceiver
                    }
                    when (it.action) {
                        // Unlocking while the app is in the background tells the service the
                        // screen is open; in the foreground only the log is written.
                        Intent.ACTION_USER_PRESENT -> {
                            Log.d(
                                LogTag,
                                "User_Pass  listenAble = ${canPlayBack()}"
                            )
                            if (!NBAPlayBackControl.isAppForeground) {
                                ListenVideoService.sendAction(
                                    context,
                                    "com.tencent.nbagametime.LISTEN_SCREEN_OPEN"
                                )

                            }
                        }
                        // Screen off always notifies the service once canPlayBack has passed
                        // above.
                        Intent.ACTION_SCREEN_OFF -> {
                            ListenVideoService.sendAction(
                                context,
                                "com.tencent.nbagametime.LISTEN_SCREEN_LOCKED"
                            )
                            Log.d(
                                LogTag,
                                "Screen_Lock  listenAble = ${canPlayBack()}"
                            )
                        }
                        // Screen on before unlocking is only logged.
                        Intent.ACTION_SCREEN_ON -> {
                            Log.d(
                                LogTag,
                                "Lock_Open  listenAble = ${canPlayBack()}"
                            )
                        }

                    }
                }
            lockScreenBroadcastReceiver?.register(context)
        }
    }


    /**
     * The app is marked as background before the check. currentInPlayBack is set before the
     * service is told, so a handle set later will refresh the notification.
     */
    override fun onAppToBackGround() {
        NBAPlayBackControl.isAppForeground = false
        Log.e(LogTag, "onAppToBackGround listenAble = ${canPlayBack()}")
        if (!canPlayBack()) {
            return
        }
        NBAPlayBackControl.currentInPlayBack = true
        mApp?.applicationContext?.run {
            ListenVideoService.sendAction(this, "com.tencent.nbagametime.LISTEN_TO_BACKGROUND")
        }
    }

    override fun onAppToForeground() {
        NBAPlayBackControl.isAppForeground = true
        Log.e(LogTag, "onAppToBackGround listenAble = ${canPlayBack()}")
        // Continues if playback is allowed now or was already running in the background, so a
        // running session is still stopped after its handle has been removed.
        if (!canPlayBack() && !NBAPlayBackControl.currentInPlayBack) {
            return
        }
        // Clearing this flag is what lets the delayed check below stop the service.
        NBAPlayBackControl.currentInPlayBack = false
        // The service is stopped 1200 ms later on the main thread, not at once, unless background
        // playback has started again by then. The subscription is not kept, and errors go to the
        // empty handler.
        mApp?.let { app ->
            val observable = Observable.just(Unit).delay(1200, TimeUnit.MILLISECONDS)
            observable.ioToMain()
                .subscribe(
                    {
                        if (!NBAPlayBackControl.currentInPlayBack) {
                            app.applicationContext?.run {
                                ListenVideoService.stop(this)
                            }
                        }
                    }, {})
        }
        Log.e(LogTag, "onAppToForeground listenAble = ${canPlayBack()}")
    }
}
