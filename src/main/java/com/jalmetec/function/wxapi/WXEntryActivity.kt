/*
 * Receives callbacks from the WeChat open SDK. onCreate and onNewIntent pass the launching intent
 * to IWXAPI.handleIntent, which calls back onReq for requests coming from WeChat or onResp for the
 * results of share or login calls. A request may open a page named in the message's JSON. Share
 * results become toasts, and login results are posted on EventBus. Both callbacks finish the
 * activity when they are done.
 */
package com.jalmetec.function.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.jalmetec.function.R
import com.jalmetec.function.wxapi.model.WxBean
import com.jalmetec.function.wxapi.model.WxJump
import com.jalmetec.library.utils.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Stays null until onCreate builds it; onNewIntent uses a safe call, so if creation failed,
     * later intents are simply not handled.
     */
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
            // handleIntent parses the intent and calls onReq or onResp on this handler; any
            // exception is only printed, and the activity is not finished here.
            wxApi!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            // Stores the new intent so that later getIntent calls return it instead of the one
            // that first started the activity.
            setIntent(intent)
            wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onReq(baseReq: BaseReq) {
        // Only get-message and show-message requests are dispatched; any other type is ignored,
        // and the activity finishes in every case.
        when (baseReq.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> handleGetMessage()
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> handleShowMessage(baseReq as ShowMessageFromWX.Req)
        }
        finish()
    }

    private fun handleShowMessage(req: ShowMessageFromWX.Req) {
        val mediaObject = req.message.mediaObject
        val extInfo = (mediaObject as WXAppExtendObject).extInfo
        try {
            // extInfo is JSON mapped onto WxJump. A page of "splash" starts the activity loaded by
            // class name, and any other page starts nothing. Parse errors and class-lookup errors
            // are printed and swallowed.
            when (Gson().fromJson(extInfo, WxJump::class.java).page) {
                "splash" -> startActivity(Intent(this, Class.forName("com.tencent.nbagametime.ui.activity.SplashActivity")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }

    private fun handleGetMessage() {

    }

    override fun onResp(baseResp: BaseResp?) {
        // A null response has nothing to report, so the activity just finishes.
        if (null == baseResp) {
            finish()
            return
        }
        if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//微信分享
            // Each known share error code shows its own toast; any unlisted code falls back to the
            // generic failure text.
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> ToastUtils.show(R.string.share_success)
                BaseResp.ErrCode.ERR_COMM -> ToastUtils.show(R.string.share_failed)
                BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.show(R.string.share_cancel)
                BaseResp.ErrCode.ERR_SENT_FAILED -> ToastUtils.show(R.string.share_send_failed)
                BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils.show(R.string.share_denied)
                BaseResp.ErrCode.ERR_UNSUPPORT -> ToastUtils.show(R.string.share_unsupport_error)
                else -> ToastUtils.show(R.string.share_failed)
            }
        } else if (baseResp.type == 1) {//微信登录
            // Type 1 responses are cast to SendAuth.Resp. A null code or errStr is replaced so
            // that WxBean's non-null fields always hold; for example, a cancel with no errStr
            // posts the fallback cancel text.
            val response = baseResp as SendAuth.Resp
            val code = response.code ?: ""
            val bean = WxBean(code, baseResp.errCode, baseResp.errStr ?: "登录已取消")
            // Posted to the default EventBus for any WxBean subscriber; nothing is posted for the
            // other response types.
            EventBus.getDefault().post(bean)
        }
        finish()
    }
}
