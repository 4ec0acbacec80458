/*
 * Shows a bottom-sheet payment dialog for one order that pays through Alipay or WeChat and then
 * polls the server until the order settles. Clicking buy asks the view model for payment data,
 * observes its modelOperation to hand that data to the chosen payment SDK, and starts an
 * AutoRepeatAble whose callback runs repeatCheckResult. Each query either reschedules itself, or
 * ends on SUCCESS, FAIL or a stream error with an analytics report, a toast and dismissal. The
 * click handler and polling share count, timeStamp and disposable, and dismiss tears down polling,
 * pending handler posts and observers.
 */
package com.tencent.nbagametime.component.pvalue

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.thrid_functions.pay.AliPayAble
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.pvalue.CashCompositeBean
import com.tencent.nbagametime.bean.pvalue.CheckPayResultBean
import com.tencent.nbagametime.bean.pvalue.NbaCashTradePayBean
import com.tencent.nbagametime.component.pvalue.viewmodel.NbaTradePaymentModel
import com.tencent.nbagametime.utils.AutoRepeatAble

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * callback runs only when a polled order reports SUCCESS; orderId feeds both the payment request
 * and every status query.
 */
class PayDialog(context: Context, val ticketsPage: CashCompositeBean.Data.TicketsPage, val orderId: String = "", private val callback: () -> Unit) :
    Dialog(context, R.style.BottomDialog) {
    private val tradeViewModel: NbaTradePaymentModel = NbaTradePaymentModel()

    /**
     * WeChat timestamp in milliseconds; it stays 0 for Alipay, and only WeChat reports read it.
     */
    private var timeStamp: Long? = 0L
    /**
     * Counts unsettled polls in the current attempt; polling continues while the incremented value
     * is at most 20, and it is reset when payment starts and on a final result.
     */
    private var count:Int = 0
    /**
     * The in-flight order query, disposed before each new one so only one query runs at a time.
     */
    private var disposable: Disposable? = null
    /**
     * Main-thread handler for the delayed success toast; dismiss clears it.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_select_dialog)
        initView()
    }

    private fun initView() {
        window?.let {
            val layoutParams: ViewGroup.LayoutParams = it.attributes
            // Three-fifths of the screen height, e.g. a 2000 px screen gives 1200 px.
            layoutParams.height = ScreenUtil.getScreenHeight(it.context) * 3 / 5
            layoutParams.width = ScreenUtil.getScreenWidth(it.context)
            val params: WindowManager.LayoutParams = layoutParams as WindowManager.LayoutParams
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }


        findViewById<TextView>(R.id.coupong_buy_btn).setOnClickListener {
            // A new observer immediately receives the last stored value, so this snapshot lets the
            // identity checks below ignore a result left over from an earlier click.
            val staleResult = tradeViewModel.modelOperation.value
            // Dropping earlier observers keeps repeated clicks from stacking observers that would
            // each launch a payment.
            tradeViewModel.modelOperation.removeObservers(context.requireFragmentActivity())
            if (findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked) {
                // 支付宝
                val aliPayAble = AliPayAble()
                if (!aliPayAble.isAliPayInstalled(context.requireFragmentActivity())) {
                    Toast.makeText(context.requireFragmentActivity(), "请先安装支付宝", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Alipay requests payment for orderId as given, while the WeChat branch below
                // skips the request when orderId is empty.
                orderId?.let {
                    tradeViewModel.tradePaymentRequest(it, "ALIPAY")
                }

                tradeViewModel.modelOperation.observe(context.requireFragmentActivity()) {
                    if (it === staleResult) return@observe
                    // Re-checked on delivery so a response arriving after the user switched to
                    // WeChat does not open Alipay.
                    if (findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked) {
                        Log.e("alipay", it.toString())
                        // For Alipay, redirectObj is passed straight to the SDK as the order
                        // string; a null value skips payment.
                        it.data?.redirectObj?.let { sign ->
                            aliPayAble.pay(
                                context.requireFragmentActivity(),
                                sign,
                                0,
                                onResult = {
                                    Log.e("alipay", it.toString())
                                },
                            )

                        }
                    }
                }
                // Polling starts right after the request, before any SDK result; resetting count
                // gives this attempt the full 20-poll allowance.
                count = 0
                repeatAble.startRepeat()
            } else if (findViewById<AppCompatCheckBox>(R.id.check_box_wechat).isChecked) {

                //微信
                val weChatInstalled = App.instance?.wxApi?.isWXAppInstalled ?: true
                if (!weChatInstalled) {
                    Toast.makeText(context.requireFragmentActivity(), "请先安装微信", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (orderId != "") {
                    tradeViewModel.tradePaymentRequest(
                        orderId, "WECHAT"
                    )
                }
                tradeViewModel.modelOperation.observe(context.requireFragmentActivity()) {
                    if (it === staleResult) return@observe

                    if (findViewById<AppCompatCheckBox>(R.id.check_box_wechat).isChecked) {
                        // For WeChat, redirectObj is JSON carrying the pay fields; any parse
                        // failure or missing key throws into the catch below, so no payment is
                        // sent and polling never starts.
                        if (it?.data?.redirectObj != "") {
                            try {
                                val gson = Gson()
                                val objResult = gson.fromJson(
                                    it.data?.redirectObj,
                                    JsonObject::class.java
                                )

                                val request = PayReq()
                                request.appId = objResult.get("appid").asString
                                request.partnerId = objResult.get("partnerId").asString
                                request.prepayId = objResult.get("prepayId").asString
                                request.packageValue = objResult.get("packageVal").asString
                                request.nonceStr = objResult.get("nonceStr").asString
                                request.timeStamp = objResult.get("timestamp").asString
                                // Server sends seconds; e.g. "12" becomes 12000 ms for the
                                // report's payment_time.
                                timeStamp = (request.timeStamp?.toLong() ?: 0L) * 1000
                                Log.e("PayDialog","timeStamp:${TimeUtil.convertTimestampToDateString(timeStamp?:0)}")
                                request.sign = objResult.get("sign").asString

                                // Unlike Alipay, polling begins only after the request is fully
                                // built and sent.
                                App.instance?.wxApi?.sendReq(request)
                                count = 0
                                repeatAble.startRepeat()
                            } catch (e: Exception) {
                                Log.e("PayDialog", e.toString())
                            }
                        }
                    }
                }
            }
        }
        // The two checkboxes behave as a radio pair; clicking one always leaves it checked, even
        // if it already was.
        findViewById<AppCompatCheckBox>(R.id.check_box_alipay).setOnClickListener {
            findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked = true
            findViewById<AppCompatCheckBox>(R.id.check_box_wechat).isChecked = false
        }
        findViewById<AppCompatCheckBox>(R.id.check_box_wechat).setOnClickListener {
            findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked = false
            findViewById<AppCompatCheckBox>(R.id.check_box_wechat).isChecked = true
        }

        findViewById<ImageView>(R.id.pay_dialog_iv_close).apply {
            this.setOnClickListener {
                if (this@PayDialog.isShowing) {
                    this@PayDialog.dismiss()
                }
                // Stops polling even when the dialog was already hidden.
                repeatAble.stopRepeat()

            }
        }
    }

    /**
     * Every final path (close, success, failure, error) ends here: it stops the poller, drops
     * pending handler posts, and detaches observers so a late payment response cannot launch an
     * SDK.
     */
    override fun dismiss() {
        super.dismiss()
        repeatAble.stopRepeat()
        handler.removeCallbacksAndMessages(null)
        tradeViewModel.modelOperation.removeObservers(context.requireFragmentActivity())
    }

    /**
     * Initialized at construction, before onCreate wires the buttons; canRepeat is always true, so
     * the 20-poll limit in repeatCheckResult bounds the polling.
     */
    private val repeatAble = AutoRepeatAble(onRepeat = {
        repeatCheckResult()
    }, canRepeat = { true }, repeatTime = 1)



    /**
     * Issues one order-status query; follow-up polls come from its own calls to
     * repeatAble.repeat().
     */
    private fun repeatCheckResult() {
        disposable?.dispose()
        disposable =
            RetrofitManager.nbaApiService.tradeOrderQueryRequest(orderId).ioToMain().flatMap {
                // Parse the raw response; an unparsable body becomes a ParseJsonError
                val bean: CheckPayResultBean? = try {
                    // The raw response is parsed from its string form; any exception yields null.
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<CheckPayResultBean>(it.toString(), object : TypeToken<CheckPayResultBean>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<CheckPayResultBean>() {}.type.toString(), e)
                    null
                }
                // A null bean becomes an error, which takes the error branch below and dismisses
                // the dialog.
                if (bean == null) {
                    Observable.error<CheckPayResultBean>(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(bean)
                }
            }.subscribe({
                // A nonzero code means no usable result yet; with count starting at 0, at most 20
                // further polls are scheduled, then polling stops silently with the dialog open.
                if (it.code != 0) {
                    Log.e("PayDialog", "继续轮询")
                    if (++count <= 20){
                        repeatAble.repeat()
                    }

                    return@subscribe
                }
                // Success: the callback runs before reporting, and the channel comes from the
                // checkbox state at report time.
                if (it?.data?.status == "SUCCESS") {
                    callback()
                    repeatAble.stopRepeat()
                    Log.e("PayDialog", "支付成功")
                    val eventParamMap = ReportEvent.payResultReport()
                    eventParamMap.payment_result = "success"
                    eventParamMap.orderID = orderId.toString()
                    if (findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked){
                        eventParamMap.payment_channel = "ALIPAY"
                    }else{
                        eventParamMap.payment_channel = "WECHAT"
                        eventParamMap.payment_time = TimeUtil.convertTimestampToDateString(timeStamp?:0L)
                    }
                    DataTreatingManager.reportEvent(eventParamMap)
                    // The toast and dismiss wait 500 ms; a dismiss before then cancels this post.
                    handler.postDelayed({
                        Log.d("PayDialog", "Showing toast after delay")
                        PayDialogUtil.showLongCustomToast(
                            "支付成功",
                            R.drawable.success_bg_pay
                        )
                        this@PayDialog.dismiss()
                    }, 500)
                    count = 0

                }
                else if (it.data?.status =="FAIL"){
                    // FAIL ends polling at once: the query is disposed, the result reported, and
                    // the dialog dismissed without delay.
                    disposable?.dispose()
                    Log.e("PayDialog", "支付失败")
                    val eventParamMap = ReportEvent.payResultReport()
                    eventParamMap.payment_result = "failure"
                    eventParamMap.orderID = orderId.toString()

                    if (findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked){
                        eventParamMap.payment_channel = "ALIPAY"
                    }else{
                        eventParamMap.payment_channel = "WECHAT"
                        eventParamMap.payment_time = TimeUtil.convertTimestampToDateString(timeStamp?:0L)
                    }
                    DataTreatingManager.reportEvent(eventParamMap)
                    PayDialogUtil.showLongCustomToast(
                        "支付失败",
                        R.drawable.close_bg_pay
                    )
                    count = 0
                    this@PayDialog.dismiss()
                }
                else if (++count <= 20){
                    // Any other status keeps polling and shares the same 20-poll limit as nonzero
                    // codes.
                    repeatAble.repeat()
                }


            }, {
                // Network or parse errors dismiss first, then report with a localized label as
                // payment_result.
                disposable?.dispose()
                this@PayDialog.dismiss()
                Log.e("PayDialog", "支付异常")
                val eventParamMap = ReportEvent.payResultReport()
                eventParamMap.payment_result = "支付异常"
                eventParamMap.orderID = orderId.toString()

                if (findViewById<AppCompatCheckBox>(R.id.check_box_alipay).isChecked){
                    eventParamMap.payment_channel = "ALIPAY"
                }else{
                    eventParamMap.payment_channel = "WECHAT"
                    eventParamMap.payment_time = TimeUtil.convertTimestampToDateString(timeStamp?:0L)
                }
                DataTreatingManager.reportEvent(eventParamMap)
                // The toast uses the application context, so it still shows after the dialog is
                // gone.
                PayDialogUtil.showLongCustomToast(
                    "支付异常",
                    R.drawable.close_bg_pay
                )
            })

    }
}
