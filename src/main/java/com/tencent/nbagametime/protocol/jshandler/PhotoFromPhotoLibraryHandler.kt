/*
 * Lets a web page ask for a photo-library pick: handler stores the page's callback and runs cb,
 * and callBack later sends {"result": file} through that stored callback.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.google.gson.JsonObject
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class PhotoFromPhotoLibraryHandler(private val cb:()
->Unit): BridgeHandler {
    var function:CallBackFunction? = null;
    override fun handler(data: String?, function: CallBackFunction?) {
        this.function = function;
        cb()
    }
    fun callBack(file:String) {
        val obj = JsonObject()
        obj.addProperty("result", file)
        function?.onCallBack(obj.toString())
    }
}
