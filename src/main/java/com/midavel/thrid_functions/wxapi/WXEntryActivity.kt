/*
 * Receives WeChat SDK callbacks for the app. In single-process mode it builds its own IWXAPI in
 * onCreate and passes each incoming intent to a private handler; in multi-process mode the
 * overridden onReq and onResp hand everything to AbsWXCallbackActivity. The handler turns share
 * responses into a toast plus a WxShareEvent, and login responses into a WxLoginEvent on the
 * default EventBus, so listeners get results without holding this activity. A WeChat show-message
 * request may open the splash screen.
 */
package com.midavel.thrid_functions.wxapi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.google.gson.Gson
import com.midavel.thrid_functions.R
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.midavel.thrid_functions.wxapi.model.WxJump
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.dcloud.ProcessMediator
import io.dcloud.share.mm.AbsWXCallbackActivity
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页：单进程时自行处理微信请求与响应，多进程时交给 AbsWXCallbackActivity 处理。
 */
class WXEntryActivity : AbsWXCallbackActivity() {

    /**
     * Used only when api was created, so only in single-process mode; each callback ends with
     * finish(), so the activity closes after every request or response.
     */
    private val wXAPIEventHandler = object : IWXAPIEventHandler {
        override fun onReq(baseReq: BaseReq) {
            /**
             * 微信侧调起应用
             */
            when (baseReq.type) {
                ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                    // The SDK delivers COMMAND_SHOWMESSAGE_FROM_WX requests as
                    // ShowMessageFromWX.Req, which this cast relies on.
                    goToShowMsg(baseReq as ShowMessageFromWX.Req)
                }
                ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> {
                    goToMain()
                }
                else -> {
                }
            }
            finish()
        }

        override fun onResp(baseResp: BaseResp?) {
            if (baseResp==null){
                finish()
                return
            }
            // For share results, every error code gets a toast, with unknown codes falling back to
            // share_failed, and then the raw code is posted for listeners.
            if  (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> showToast(R.string.share_success)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> showToast(R.string.share_cancel)
                    BaseResp.ErrCode.ERR_SENT_FAILED -> showToast(R.string.share_send_failed)
                    BaseResp.ErrCode.ERR_UNSUPPORT -> showToast(R.string.share_unsupport_error)
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> showToast(R.string.share_denied)
                    else -> showToast(R.string.share_failed)
                }
                EventBus.getDefault().post(ThirdBusinessEvent.WxShareEvent(baseResp.errCode))
            }else if (baseResp.type ==  ConstantsAPI.COMMAND_SENDAUTH){

                // A null code becomes an empty string and a null errStr becomes "登录已取消", so
                // WxLoginEvent always gets non-null strings; for example, a null code and null
                // errStr post ("", errCode, "登录已取消").
                val baseResp=baseResp as SendAuth.Resp
                EventBus.getDefault().post(
                    ThirdBusinessEvent.WxLoginEvent(
                    baseResp.code ?: "",
                    baseResp.errCode,
                   baseResp. errStr ?: "登录已取消"
                )
                )

            }
            finish()
        }
    }
    /**
     * Stays null in multi-process mode or if creation throws; later handleIntent calls check it
     * first.
     */
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In multi-process mode the base class handles the intent instead.
        if (!ProcessMediator.isMultiProcess) {
            try {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
                api!!.handleIntent(intent, wXAPIEventHandler)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // setIntent keeps getIntent current, so onActivityResult re-handles the newest intent.
            setIntent(intent)
            if (api != null) {
                api!!.handleIntent(intent, wXAPIEventHandler)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In single-process mode nothing happens here, because wXAPIEventHandler does the work.
     */
    override fun onReq(baseReq: BaseReq) {
        if (ProcessMediator.isMultiProcess) {
            super.onReq(baseReq)
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        if (ProcessMediator.isMultiProcess) {
            super.onResp(baseResp)
        }
    }

    private fun goToMain() {
    }

    /**
     * 微信端自定义跳转,需要跳转到该项目的 SplashActivity
     *
     * @param req
     */
    private fun goToShowMsg(req: ShowMessageFromWX.Req) {
        val mediaObject = req.message.mediaObject as WXAppExtendObject
        val extInfo = mediaObject.extInfo
        try {
            // extInfo is parsed as JSON into WxJump and only page is read; a parse or class-lookup
            // failure is caught and logged, and the activity still finishes.
            val (page) = Gson().fromJson(extInfo, WxJump::class.java)
            if (TextUtils.equals(page, "splash")) {
                // 跳转到 SplashActivity
                val SplashActivity = Class.forName("com.tencent.nbagametime.ui.activity.SplashActivity")
                startActivity(Intent(this, SplashActivity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    fun showToast( msg: Int) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (api != null) {
            api!!.handleIntent(intent, wXAPIEventHandler)
        }
    }
}
