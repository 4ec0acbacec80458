package com.tencent.nbagametime.pvcount

import com.jalmetec.function.pvcount.channelRoute.ReflectField
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.manager.login.LoginManager

/**
 * Every value except the login ones is read once, when the object is first accessed. uuid, userId
 * and memberStatus are read from LoginManager on each access, so a later login or logout is seen.
 */
object AdobeHelper {

    val uuid: String?
        get() = LoginManager.getter().loginInfo.uuid
    val channelRoute: String
    val userId: String?
        get() = LoginManager.getter().loginInfo.openId
    private val isLogin: Boolean
        get() = LoginManager.getter().isLogin
    val memberStatus: String
        get() = if (isLogin) {
            "authenticated"
        } else {
            "guest"
        }
    val appName: String

    init {
        // The channel name gets a leading colon, so a channel named abc becomes ":abc".
        channelRoute = ":" + ReflectField.getChannelName()
        // The app name gets a leading slash, so an app named Foo becomes "/Foo".
        appName = "/" + AppUtil.getAppName(Utils.getContext())
    }

    @JvmStatic
    fun getDeviceType() = "Android_Device"
}
