/*
 * Bridge handler that starts native login on a JS request and later reports the outcome back
 * through a saved callback. handler reads an optional sub_channel_detail field and keeps the JS
 * callback. After a one-second UI delay it opens login and stores the channel detail on
 * LoginManager. onLogin answers the JS side using whichever callback the latest handler call
 * stored.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.base.utils.UiThreadUtil
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class AppLoginHandler(val mActivity: Context) : BridgeHandler {

    var callback: CallBackFunction? = null

    // 登陆的结果回调
    fun onLogin(isSuccess: Boolean, reason: String) {

        val obj = JsonObject()
        try {
            obj.addProperty("result", isSuccess)
            obj.addProperty("reason", reason)
            callback?.onCallBack(obj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    override fun handler(data: String?, function: CallBackFunction?) {
        val login = data
        var loginChannelDetail = ""
        if (login != null && login.isNotEmpty()) {
            // A missing field or malformed JSON leaves the channel detail empty.
            loginChannelDetail = try {
                val jsonObject = Gson().fromJson(login, JsonObject::class.java)
                jsonObject.get("sub_channel_detail")?.asString ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        try {
            callback = function
            UiThreadUtil.postDelay({
                LoginManager.toLogin(mActivity, "活动调起")
                LoginManager.loginChannelDetail = loginChannelDetail
            }, 1000)
        } catch (e: Exception) {
            LoginManager.loginChannelDetail = ""
            e.printStackTrace()
        }
    }
}
