/*
 * Opens a Live800 chat from native code: it configures the SDK for the activity, then starts a
 * session with the user's id and name, logging each outcome through a fresh Live800Result.
 */
package com.midavel.flutterbugly.live800

import android.app.Activity
import com.midavel.live800lib.Live800ChatLibPlugin

const val Live800Tag = "Live800"

fun openLive800(userId: String, userName: String, activity: Activity) {
    val live800ChatLibPlugin = Live800ChatLibPlugin()
    //引入sdk
    live800ChatLibPlugin.configSdkForNative(activity, Live800Result())

    //发起会话
    live800ChatLibPlugin.startServiceForNative(mapOf("userId" to userId, "name" to userName), Live800Result())
}
