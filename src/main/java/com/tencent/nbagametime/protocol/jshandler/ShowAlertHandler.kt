/*
 * Bridge handler that turns a JSON request from web content into a two-button native alert and
 * reports the user's choice back through the callback. handler copies the request fields into
 * instance properties, and createSaveDialog then reads those properties to build the dialog, so
 * the two must run in that order and each request overwrites the previous values.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.nbagametime.component.pvalue.PValueCashpointActivity
import com.tencent.nbagametime.ui.dialog.H5SimpleAlertDialog
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class ShowAlertHandler(val mActivity: Context) : BridgeHandler {

    var title : String = ""
    var subtitle : String = ""
    var cancelTitle : String = ""
    var confirmTitle : String = ""
    var type : String = ""

    override fun handler(data: String?, function: CallBackFunction?) {
        var jsonObject : JsonObject? = Gson().fromJson(data,JsonObject::class.java)
        // A missing key yields an empty string, while a null payload makes jsonObject null and the
        // !! throws.
        title = jsonObject!!.get("title")?.asString ?: ""
        subtitle = jsonObject!!.get("subtitle")?.asString ?: ""
        cancelTitle = jsonObject!!.get("cancelTitle")?.asString ?: ""
        confirmTitle = jsonObject!!.get("confirmTitle")?.asString ?: ""
        type = jsonObject!!.get("type")?.asString ?: ""
        createSaveDialog(mActivity,function)
    }

    private fun createSaveDialog(context : Context,function: CallBackFunction?){
        val dialog = H5SimpleAlertDialog(context)
        dialog.isAllowReport = false
        dialog.contentDes = subtitle
        // Empty button labels keep the dialog's own default text.
        dialog.okDes = confirmTitle.ifEmpty { dialog.okDes }
        dialog.cancelDes = cancelTitle.ifEmpty { dialog.cancelDes }
        dialog.popup_window_title = title
        dialog.onlyOk = false
        // Confirm reports "confirm" before dismissing; only type "play_recharge" also starts
        // PValueCashpointActivity.
        dialog.onAgree = {
            function?.onCallBack("confirm")
            dialog.dismiss()
            if (type == "play_recharge"){
                PValueCashpointActivity.start(mActivity)
            }
        }
        // Cancel reports "cancel", so the callback receives exactly one of the two strings per
        // dialog.
        dialog.onCancel = {
            function?.onCallBack("cancel")
            dialog.dismiss()
        }
        dialog.show()
    }
}
