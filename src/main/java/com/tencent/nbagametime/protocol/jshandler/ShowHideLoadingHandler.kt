/*
 * Bridge handler that shows or hides one native loading dialog on request from web content.
 * handler reads isShow and an optional text from the JSON, then createLoadingDialog either creates
 * and shows the dialog held in simpleAlertDialog or dismisses and clears it.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.nbagametime.ui.dialog.H5LoadingDialog
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class ShowHideLoadingHandler(val mActivity: Context) : BridgeHandler {

    var simpleAlertDialog : H5LoadingDialog ? =null;
    var isShow = false
    var text = ""
    override fun handler(data: String?, function: CallBackFunction?) {
        var jsonObject : JsonObject? = Gson().fromJson(data, JsonObject::class.java)
        isShow = jsonObject!!.get("isShow").asBoolean
        // Without a text key, the text from an earlier call is kept.
        if (jsonObject.has("text")) {
            text = jsonObject!!.get("text").asString
        }
        createLoadingDialog(mActivity,function)
    }

    private fun createLoadingDialog(context: Context, function: CallBackFunction?) {
        simpleAlertDialog?.isAllowReport = false
        if (isShow){
            // A show request while a dialog is already open does nothing, so its text is not
            // updated.
            if (simpleAlertDialog == null) {
                simpleAlertDialog = H5LoadingDialog(context)
                simpleAlertDialog?.contentDes = text
                simpleAlertDialog?.setCanceledOnTouchOutside(false)
                simpleAlertDialog?.show()
            }
        }else{
            simpleAlertDialog?.dismiss()
            // Clearing the reference lets the next show request build a fresh dialog.
            simpleAlertDialog=null
        }
    }


}
