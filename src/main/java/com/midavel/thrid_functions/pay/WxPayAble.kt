/*
 * Lets an implementer send a WeChat pay request through its own IWXAPI, then route the returned
 * WxPaidEvent to a success or error callback based on its errCode.
 */
package com.midavel.thrid_functions.pay

import android.util.Log
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

interface WxPayAble {

    var wxApi:IWXAPI?

    fun sendWxPayRequest(request: PayReq){
        // Nothing is sent while wxApi is null, so implementers must set it first.
        wxApi?.sendReq(request)
    }

    fun checkWxPayResult(wxBean: ThirdBusinessEvent.WxPaidEvent, onSuccess:(ThirdBusinessEvent.WxPaidEvent)->Unit, onError:(ThirdBusinessEvent.WxPaidEvent,String)->Unit){
        val response = wxBean.resp
        Log.d("wechatPay", "onWxPaidEvent, code:${response.errCode}")
        // Only errCode 0 counts as paid.
        if ( response.errCode == 0){
            onSuccess(wxBean)
        } else {
            val errorMaps = mapOf(-1 to  "普通错误",
                    -2 to "用户取消",
                    -3 to "支付请求发送失败",
                    -4 to "支付授权失败",
                    -5 to "微信不支持",
                    -6 to "ERR_BAN")
            // Codes outside -1 to -6, for example -7, fall back to "unKnowError".
            onError(wxBean,errorMaps[response.errCode] ?: "unKnowError")
        }
    }
}
