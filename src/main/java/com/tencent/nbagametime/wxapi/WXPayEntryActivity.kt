/*
 * Receives WeChat SDK responses. Payment results are posted on the default EventBus as a
 * WxPaidEvent, after the base class has handled them.
 */
package com.tencent.nbagametime.wxapi

import android.util.Log
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import io.dcloud.share.mm.AbsWXCallbackActivity
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AbsWXCallbackActivity() {
    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        if (resp != null) {
            // Only pay-type responses that are really PayResp objects are forwarded. Other
            // response types are left to the superclass.
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (resp is PayResp) {
                    Log.i("wechatPay", "baseResp:$resp")
                    EventBus.getDefault().post(ThirdBusinessEvent.WxPaidEvent(resp))
                }
            }
        }
    }

}
