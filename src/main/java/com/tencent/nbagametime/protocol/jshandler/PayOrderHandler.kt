/*
 * Bridge handler that forwards a JS order payload to the trade order API and reports back. The
 * fields are copied from the JSON into a map and sent as a request body on an IO thread. On
 * success, JS receives the original payload unchanged. On a protocol error with code 102004, it
 * opens PValueCashpointActivity with the order's requestId and partnerId; other errors are dropped
 * without a reply.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.component.pvalue.PValueCashpointActivity
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class PayOrderHandler(val mActivity: Context) : BridgeHandler {
    @SuppressLint("CheckResult")
    override fun handler(data: String?, function: CallBackFunction?) {
        val jsonObject = Gson().fromJson(data, JsonObject::class.java)
        // Absent keys map to null values; amount is read as a Long and every other field as a
        // string.
        val map = mapOf(
            "requestId" to jsonObject.get("requestId")?.asString,
            "amount" to jsonObject.get("amount")?.asLong,
            "currency" to jsonObject.get("currency")?.asString,
            "userId" to jsonObject.get("userId")?.asString,
            "orderTime" to jsonObject.get("orderTime")?.asString,
            "goodInfo" to jsonObject.get("goodInfo")?.asString,
            "partnerId" to jsonObject.get("partnerId")?.asString,
            "memo" to jsonObject.get("memo")?.asString,
            "sign" to jsonObject.get("sign")?.asString,
            "notifyUrl" to jsonObject.get("notifyUrl")?.asString
        )
        // Declared before assignment so the error lambda can reach the subscription it belongs to.
        var disposable: Disposable? = null
        disposable = RetrofitManager.nbaApiService.tradeGameOrderRequest(map.toRequestBody())
            .ioToMain()
            .flatMap {
                Observable.just(it)
            }.subscribe({
                function?.onCallBack(jsonObject.toString())
            }, { e ->
                when (e) {
                    is ApiClientError.ProtocolErrorCode -> {
                        when (e.code) {
                            102004 -> {
                                val requestId = jsonObject.get("requestId")?.asString
                                val partnerId = jsonObject.get("partnerId")?.asString
                                PValueCashpointActivity.start(mActivity, requestId, partnerId)
                            }
                            else -> {

                            }
                        }
                    }
                }
                disposable?.dispose()
            })
    }
}
