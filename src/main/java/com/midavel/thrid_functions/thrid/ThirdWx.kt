/*
 * Wraps the WeChat open SDK for login and for opening mini programs, through one IWXAPI kept in
 * the companion object and created lazily with the application context. login sends an
 * authorization request and then subscribes this instance on the default EventBus. The result
 * later arrives as a WxLoginEvent, which onWxLoginEvent turns into a WxLoginCallBack call before
 * unsubscribing. Only one ThirdWx stays subscribed at a time, because each new login unregisters
 * the previous observer first. pullMatchWx and pulljfWx check that WeChat is installed before
 * launching a mini program, and show a toast if it is not.
 */
package com.midavel.thrid_functions.thrid

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.midavel.thrid_functions.R
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.midavel.thrid_functions.utils.ThirdUtils
import com.midavel.thrid_functions.wxapi.model.WxMatchShare
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdWx {
    var loginCallBack: WxLoginCallBack? = null

    companion object {
        /**
         * Holds the most recent instance that started a login, so that the next login can
         * unsubscribe it.
         */
        private var loginEventObserver: ThirdWx? = null
        val TAG = "WxLogin"
        var WX_APP_ID = "YOUR_WX_APP_ID"
        var thridWx: IWXAPI? = null
        const val WX_LOGIN_SCOPE = "snsapi_userinfo"

        /**
         * Unregistering first means that when two ThirdWx instances both start a login, only the
         * later one receives the result.
         */
        private fun updateRegister(register: ThirdWx) {
            unRegisterEvent()
            loginEventObserver = register
            EventBus.getDefault().register(loginEventObserver)
        }

        @Synchronized
        private fun unRegisterEvent() {
            if (loginEventObserver != null)
                EventBus.getDefault().unregister(loginEventObserver)
        }

    }

    /**
     * For miniMid "123" this gives "/pages/match/detail/main?item=" followed by the Gson JSON of
     * WxMatchShare("123", "android") and "&showmodule=popularity".
     */
    private fun buildMiniProgramUrl(miniMid: String): String {
        val share = WxMatchShare(miniMid, "android")
        return String.format("/pages/match/detail/main?item=%s&showmodule=%s", Gson().toJson(share), "popularity")
    }

    /**
     * 拉起比赛详情小程序
     */
    fun pullMatchWx(context: Context, gameId: String) {
        createWx(context)
        // createWx has just made sure thridWx exists, so the !! here holds.
        if (!thridWx!!.isWXAppInstalled) {
            ThirdUtils.showToast(context, R.string.err_msg_wechat_app_not_installed)
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小游戏原始id
        req.path = buildMiniProgramUrl(gameId)
        // 0 is the SDK's release mini program type.
        req.miniprogramType = 0
        thridWx?.sendReq(req)
    }

    /**
     * 拉起指定小程序
     */
    fun pulljfWx(context: Context, userName: String?, path: String?) {
        createWx(context)
        if (!thridWx!!.isWXAppInstalled) {
            ThirdUtils.showToast(context, R.string.err_msg_wechat_app_not_installed)
            return
        }
        val req = WXLaunchMiniProgram.Req()
        // The caller's values are passed through unchanged, including null.
        req.userName = userName // 填小游戏原始id
        req.path = path
        req.miniprogramType = 0
        thridWx!!.sendReq(req)
    }

    /**
     * Only the first call creates and registers the shared instance, and later calls reuse it.
     */
    private fun createWx(context: Context) {
        if (thridWx == null) {
            thridWx = WXAPIFactory.createWXAPI(context.applicationContext, WX_APP_ID, true)
            thridWx?.registerApp("YOUR_WX_APP_ID")
        }
    }

    fun login(context: Context) {
        if (thridWx == null) {
            thridWx = WXAPIFactory.createWXAPI(context.applicationContext, WX_APP_ID, true)
        }
        if (!thridWx!!.isWXAppInstalled) {
            // When WeChat is missing, loginCallBack must already be set, because it is
            // dereferenced with !!.
            loginCallBack!!.onNotInstall()
            return
        }
        val req = SendAuth.Req()
        req.scope = WX_LOGIN_SCOPE
        // Uses the current time in milliseconds as the state string that WeChat echoes back with
        // the response.
        req.state = System.currentTimeMillis().toString()
        thridWx!!.sendReq(req)
        // Subscribing is what lets onWxLoginEvent receive the WxLoginEvent posted on the bus.
        updateRegister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginEvent(wxBean: ThirdBusinessEvent.WxLoginEvent) {
        Log.e("AccountManager", "wxBean = " + wxBean.code)
        // 0 means the user authorized, -2 means the user cancelled, and any other code is reported
        // as a failure with errStr.
        if (wxBean.errCode == 0) {
            loginCallBack?.onSuccess(wxBean)
        } else if (wxBean.errCode == -2) {
            loginCallBack?.onCancel()
        } else {
            loginCallBack?.onFailed(wxBean.errStr)
        }
        // Unsubscribes after the first event, so each login produces at most one callback.
        EventBus.getDefault().unregister(this)
    }

    interface WxLoginCallBack {
        fun onSuccess(wxBean: ThirdBusinessEvent.WxLoginEvent)
        fun onFailed(msg: String)
        fun onNotInstall()
        fun onCancel()
    }

    /**
     * Returns this so that setting the callback and calling login can be chained.
     */
    fun setLoginCallBack_2(callBack: WxLoginCallBack): ThirdWx {
        loginCallBack = callBack
        return this
    }
}
