/*
 * Push setup runs in a fixed order: preInitPush pre-configures with the channel, then initPush
 * initializes, installs the message and click handlers and registers the device. Both store the
 * application context, which saveDeviceToken needs. enablePush and disablePush turn the SDK's
 * setting result into one Boolean for the caller.
 */
package com.midavel.push

import android.content.Context
import com.midavel.push.creator.NotificationCreatorImpl
import com.midavel.push.creator.PushRouter
import com.midavel.push.listener.CustomPushRegisterCallback
import com.midavel.push.listener.CustomUmengMessageHandler
import com.midavel.push.listener.CustomUmengNotificationClickHandler
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushSettingCallback

/**
 * Sets up Umeng push: the app key and message secret come from the manifest (UMENG_APPKEY,
 * UMENG_MESSAGE_SECRET). Clicked pushes go to the router set with setRouter.
 */
object PushInitHelper {
    /**
     * saveDeviceToken keeps only the latest token under this file and key, overwriting the
     * previous one.
     */
    private const val PREFS_NAME = "push_init"
    private const val KEY_DEVICE_TOKEN = "device_token"

    /**
     * Null until preInitPush or initPush runs, and while it is null saveDeviceToken writes
     * nothing.
     */
    private var appContext: Context? = null
    private var pushRouter: PushRouter? = null

    fun preInitPush(context: Context, channel: String, isDebug: Boolean) {
        appContext = context.applicationContext
        UMConfigure.preInit(context, null, channel)
    }

    fun initPush(context: Context, channel: String) {
        appContext = context.applicationContext
        UMConfigure.init(context, null, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.messageHandler = CustomUmengMessageHandler(NotificationCreatorImpl())
        // The handler receives the router held at this moment, so setRouter has to run before
        // initPush for clicks to reach it.
        pushAgent.notificationClickHandler = CustomUmengNotificationClickHandler(pushRouter)
        pushAgent.register(CustomPushRegisterCallback())
    }

    fun setRouter(router: PushRouter) {
        pushRouter = router
    }

    fun getPushRouter(): PushRouter? = pushRouter

    fun enablePush(context: Context, callback: (Boolean) -> Unit) {
        PushAgent.getInstance(context).enable(settingCallback(callback))
    }

    fun disablePush(context: Context, callback: (Boolean) -> Unit) {
        PushAgent.getInstance(context).disable(settingCallback(callback))
    }

    fun saveDeviceToken(deviceToken: String) {
        appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()
            ?.putString(KEY_DEVICE_TOKEN, deviceToken)?.apply()
    }

    fun onPushStart(context: Context) {
        PushAgent.getInstance(context).onAppStart()
    }

    /**
     * Success gives true and any failure gives false, dropping the SDK's error code and text.
     */
    private fun settingCallback(callback: (Boolean) -> Unit) = object : UPushSettingCallback {
        override fun onSuccess() = callback(true)

        override fun onFailure(errCode: String, errDesc: String) = callback(false)
    }
}
