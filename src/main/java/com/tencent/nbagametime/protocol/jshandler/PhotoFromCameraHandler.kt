/*
 * Hands a web page's front-or-rear camera request to native code, then returns the captured file
 * to that page. handler must run before callBack, because callBack replies through the function
 * that handler stored.
 */
package com.tencent.nbagametime.protocol.jshandler

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class PhotoFromCameraHandler(private val cb:(data:Boolean)
->Unit): BridgeHandler {
    var function:CallBackFunction? = null;
    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            this.function = function;
            val isFront =
                Gson().fromJson(data, JsonObject::class.java).get("isFront")?.asString == "0"
            cb(isFront)
        }catch (e:Exception){
            // Null or malformed data ends here and is treated as a rear-camera request.
            cb(false)
        }
    }

    fun callBack(file: String) {
        val obj = JsonObject()
        obj.addProperty("result", file)
        function?.onCallBack(obj.toString())
    }
}
