package com.tencent.nbagametime.honor

import android.content.Context
import android.util.Log
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.midavel.mobile_push.PushChannel

/**
 * Honor devices get their push token from the Honor push service; the callback gets the token and
 * the Honor PushChannel type.
 */
object HonorPushManager {

    fun isSupportHonor(context: Context): Boolean =
        HonorPushClient.getInstance().checkSupportHonorPush(context)

    fun init(context: Context, onRegister: (String, Int) -> Unit) {
        HonorPushClient.getInstance().init(context, true)
        HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String> {
            override fun onSuccess(result: String?) {
                if (!result.isNullOrEmpty()) onRegister(result, PushChannel.honor.type)
            }

            override fun onFailure(errorCode: Int, errorString: String?) {
                Log.e("Push#", "honor push token failure: $errorCode $errorString")
            }
        })
    }
}
