/*
 * Collects the WeChat share, login and payment results and the Weibo share result into one sealed
 * type, so a when over them must handle every case.
 */
package com.midavel.thrid_functions.event

import com.tencent.mm.opensdk.modelpay.PayResp

sealed class ThirdBusinessEvent {

    class WxShareEvent(var code:Int) : ThirdBusinessEvent()

    class WxLoginEvent(var code:String,var errCode:Int,var errStr:String) : ThirdBusinessEvent()

    class WxPaidEvent(var resp: PayResp) : ThirdBusinessEvent()

    class WeiBoShareEvent(var isSuccess:Boolean) : ThirdBusinessEvent()
}
