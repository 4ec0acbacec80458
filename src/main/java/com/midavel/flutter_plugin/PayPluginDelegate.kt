/*
 * Serves payment calls from Flutter on Android. handleMethodCall routes each method name to a
 * WeChat or Alipay handler, and each handler answers the MethodChannel.Result it was given. Alipay
 * payment answers through the callback passed to AliPayAble. WeChat payment instead stores the
 * Result in wexinPayResult, subscribes to EventBus and answers when a WxPaidEvent arrives. Set
 * activity before making calls, because several handlers depend on it, and call cancel() to end
 * the coroutine scope's job.
 */
package com.midavel.flutter_plugin

import android.app.Activity
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.midavel.thrid_functions.pay.AliPayAble
import com.midavel.thrid_functions.pay.WxPayAble
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayPluginDelegate : CoroutineScope, WxPayAble {

    /**
     * When this is null, pay does nothing and isAliPayInstalled replies with an error; the WeChat
     * API also takes its application context from it.
     */
    var activity: Activity? = null
    private var wxApiInstance: IWXAPI? = null

    // Lazily created and registered on first access; the setter only stores the value
    override var wxApi: IWXAPI? = null
        get() {
            // The instance is built once and cached; if creation yields null, the next access
            // tries again, so the activity should be attached before the first access.
            if (wxApiInstance == null) {
                wxApiInstance = WXAPIFactory.createWXAPI(
                    activity?.applicationContext, "YOUR_WX_APP_ID", true
                )?.apply {
                    this.registerApp("YOUR_WX_APP_ID")
                }
            }
            return wxApiInstance
        }
        set(value) {
            field = value
        }

    val job = Job()
    val aliPayAble = AliPayAble()

    /**
     * Coroutines launched in this scope run on the main thread and stop when cancel() cancels job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "wechat_isInstalled" -> {
                isWechatInstalled(result)
            }
            "aliPay_pay" -> {
                pay(call, result)
            }
            "isAliPayInstalled" -> {
                isAliPayInstalled(result)
            }
            "wechat_pay" -> {
                doWechatPay(call, result)
            }
            else -> result.notImplemented()
        }
    }

    private fun isWechatInstalled(result: MethodChannel.Result) {
        // Replies null rather than false when no API instance could be made.
        result.success(wxApi?.isWXAppInstalled)
    }

    var wexinPayResult: MethodChannel.Result? = null
    private fun doWechatPay(call: MethodCall, result: MethodChannel.Result) {
        // Arguments that are not a map leave every PayReq field null.
        val argument = call.arguments as? Map<String, Any?>
        Log.d("wechatPay", "doWechatPay argument:${call.arguments}")
        val req = PayReq()
        // timestamp must arrive as an Int or the cast throws; 12345 becomes "12345", and a missing
        // value becomes the text "null".
        req.appId = argument?.get("appId") as String?
        req.partnerId = argument?.get("partnerId") as String?
        req.prepayId = argument?.get("prepayId") as String?
        req.packageValue = argument?.get("package") as String?
        req.nonceStr = argument?.get("noncestr") as String?
        req.timeStamp = (argument?.get("timestamp") as Int?).toString()
        req.sign = argument?.get("sign") as String?

        wexinPayResult = result
        // Unregistering first keeps a repeated call, made before the previous event arrives, from
        // registering twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this@PayPluginDelegate)
        EventBus.getDefault().register(this@PayPluginDelegate)
        sendWxPayRequest(req)
    }

    /**
     * MAIN delivery means the Flutter Result is answered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPaidEvent(wxBean: ThirdBusinessEvent.WxPaidEvent) {
        val resp = wxBean.resp
        Log.d("wechatPay", "onWxPaidEvent, code:${resp.errCode}")
        // Success replies with a map holding only returnKey; failure replies with resp.errCode as
        // text for the error code, plus the message the checker supplies.
        checkWxPayResult(wxBean, {
            val retMap = HashMap<String, Any?>().apply {
                this["returnKey"] = resp.returnKey
            }
            wexinPayResult?.success(retMap)
        }, { _, msg ->
            wexinPayResult?.error(resp.errCode.toString(), msg, null)
        })
        // Unsubscribing after each event means only a fresh doWechatPay call will receive a later
        // result.
        EventBus.getDefault().unregister(this@PayPluginDelegate)
    }

    fun cancel() {
        job.cancel()
    }

    private fun pay(call: MethodCall, result: MethodChannel.Result) {
        // A missing payEnv falls back to 0 and a missing order falls back to an empty string.
        val payEnv: Int? = call.argument("payEnv")
        val order: String = call.argument("order") ?: ""

        activity?.let {
            aliPayAble.pay(it, order, payEnv ?: 0) { res ->
                result.success(res)
            }
        }
    }

    private fun isAliPayInstalled(result: MethodChannel.Result) {
        activity?.let {
            result.success(aliPayAble.isAliPayInstalled(it))
        } ?: result.error("-1", "can't find packageManager", null)
    }

    private suspend fun doGetVersionTask(): String {
        return withContext(Dispatchers.IO) {
            // PayTask is built and queried on an IO thread; a null version becomes an empty
            // string.
            PayTask(activity).version ?: ""
        }
    }
}
