/*
 * Bridge handler that reads miniID and path from a JSON request and passes them, with the context,
 * to ThirdWx.pulljfWx. The call is gated by the wxMiniAppId list from AppConfig.appFunctionConfig,
 * and the callback is never invoked.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.thrid_functions.thrid.ThirdWx
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class WxMiniHandler(var context: Context) : BridgeHandler {


    override fun handler(data: String?, function: CallBackFunction?) {
        // Any exception, including one from a null payload, is swallowed silently.
        try {
            var jsonObject : JsonObject? = Gson().fromJson(data, JsonObject::class.java)
            val miniID = jsonObject!!.get("miniID")?.asString
            val path = jsonObject!!.get("path")?.asString
            var appConfig = AppConfig.appFunctionConfig
            // A missing config or missing list counts as an empty list.
            val wxMiniAppId = appConfig?.wxMiniAppId ?: arrayListOf()
            // An empty whitelist lets any mini program through
            if (wxMiniAppId.size > 0 && wxMiniAppId.contains(miniID)) {
                // With a non-empty list, a miniID that is not listed results in no call at all.
                ThirdWx().pulljfWx(context, miniID, path)
            } else if (wxMiniAppId.size == 0) {
                ThirdWx().pulljfWx(context, miniID, path)
            }

        } catch (e: Exception) {

        }
    }

}
