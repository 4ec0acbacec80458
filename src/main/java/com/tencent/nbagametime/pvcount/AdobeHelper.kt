package com.tencent.nbagametime.pvcount

import com.jalmetec.function.pvcount.channelRoute.ReflectField
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.manager.login.LoginManager

/**
 * Every value is read once, when the object is first accessed. A later login or logout does not
 * change any of them.
 */
object AdobeHelper {

    val uuid: String?
    val channelRoute: String
    val userId: String?
    private val isLogin: Boolean
    val memberStatus: String
    val appName: String

    init {
        uuid = LoginManager.getter().loginInfo.uuid
        // The channel name gets a leading colon, so a channel named abc becomes ":abc".
        channelRoute = ":" + ReflectField.getChannelName()
        userId = LoginManager.getter().loginInfo.openId
        isLogin = LoginManager.getter().isLogin
        // memberStatus reflects the login state at initialization only.
        memberStatus = if (isLogin) {
            "authenticated"
        } else {
            "guest"
        }
        // The app name gets a leading slash, so an app named Foo becomes "/Foo".
        appName = "/" + AppUtil.getAppName(Utils.getContext())
    }

    @JvmStatic
    fun getDeviceType() = "Android_Device"
}
