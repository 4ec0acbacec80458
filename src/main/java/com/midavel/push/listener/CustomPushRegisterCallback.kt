/*
 * Handles the push registration result: a successful device token is passed to PushInitHelper for
 * saving and then logged, while a failure only logs its code and description.
 */
package com.midavel.push.listener

import android.util.Log
import com.midavel.push.PushInitHelper
import com.umeng.message.api.UPushRegisterCallback

class CustomPushRegisterCallback : UPushRegisterCallback {

    override fun onSuccess(deviceToken: String) {
        PushInitHelper.saveDeviceToken(deviceToken)
        Log.i("Push#", ">>>>>> Umeng deviceToken --> $deviceToken")
    }

    override fun onFailure(errCode: String, errDesc: String) {
        Log.e("Push#", "RegisterCall register failure：--> code:${errCode},desc:${errDesc}")
    }
}
