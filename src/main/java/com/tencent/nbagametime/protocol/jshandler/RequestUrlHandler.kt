/*
 * Performs an HTTP request for a web page through RetrofitManager.nbaRetrofitAPI2 and returns the
 * outcome as JSON to the page's callback. The payload names url, method and params. A method of
 * "post" sends params as a request body, and any other method sends them as query values with a
 * GET. Both paths parse the response with parseNbaBase, apply ioToMain and keep the subscription
 * with neverDispose. Each reply is a string map whose "ret" is "true" or "false".
 */
package com.tencent.nbagametime.protocol.jshandler

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.apiservice.tools.parseNbaBase
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class RequestUrlHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val element = Gson().fromJson(data, JsonObject::class.java)
            val url = element.get("url")?.asString
            val method = element.get("method")?.asString
            val params = element.get("params")

            // A missing or empty url ends the call without any reply to the page.
            if (url.isNullOrEmpty()) {
                return
            }
            // Only the exact lowercase "post" selects this branch; "POST", a missing method or any
            // other value falls through to GET.
            if (method == "post") {
                // The value type is Any?, so params keep their JSON types here, and toRequestBody
                // builds the POST body from the map.
                val maps: Map<String, Any?> =
                    Gson().fromJson(params, object : TypeToken<Map<String, Any?>>() {}.type)
                RetrofitManager.nbaRetrofitAPI2.postUrl(url, maps.toRequestBody())
                    .parseNbaBase().ioToMain().subscribe(
                        { nba: NbaApiJson? ->
                            val resultMap = LinkedHashMap<String, String?>()
                            resultMap["ret"] = "true"
                            // Example: a response with code 0 and data {"id":1} gives
                            // {"ret":"true","data":"{\"id\":1}","code":"0"}. Both data and code
                            // are sent as JSON text, with "{}" and "0" used when nba or its
                            // element is null.
                            resultMap["data"] = (nba?.getJsonElement("data") ?: "{}").toString()
                            resultMap["code"] = (nba?.getJsonElement("code") ?: "0").toString()
                            function?.onCallBack(Gson().toJson(resultMap))
                        },
                        {
                            // A failed POST reports only ret false, with no code.
                            val resultMap = LinkedHashMap<String, String>()
                            resultMap["ret"] = "false"
                            function?.onCallBack(Gson().toJson(resultMap))

                        }
                    ).neverDispose()
            } else {
                // GET params are read as string-to-string pairs; with no params field the query
                // map is empty.
                val maps: Map<String, String> = if (params == null) HashMap() else {
                    Gson().fromJson(params, object : TypeToken<Map<String, String>>() {}.type)
                }

                RetrofitManager.nbaRetrofitAPI2.getUrl(url, maps).parseNbaBase().ioToMain()
                    .subscribe(
                        { it: NbaApiJson? ->
                            val resultMap = LinkedHashMap<String, String?>()
                            resultMap["ret"] = "true"
                            resultMap["data"] = (it?.getJsonElement("data") ?: "{}").toString()
                            resultMap["code"] = (it?.getJsonElement("code") ?: "0").toString()
                            function?.onCallBack(Gson().toJson(resultMap))
                        },
                        {
                            val resultMap = LinkedHashMap<String, String>()
                            resultMap["ret"] = "false"
                            // Only a ProtocolErrorCode adds its code, for example
                            // {"ret":"false","code":"401"}; other failures send ret alone.
                            if (it is ApiClientError.ProtocolErrorCode) {
                                resultMap["code"] = (it.code).toString()
                            }
                            function?.onCallBack(Gson().toJson(resultMap))
                        }
                    ).neverDispose()
            }
        } catch (e: Exception) {
            // Only synchronous failures land here, such as malformed JSON or a params shape Gson
            // cannot map. Errors after subscription go to the error lambdas above. The exception
            // text is shown as a toast, and the page still gets ret false.
            ToastUtils.showLongCustomToast(e.toString())
            function?.onCallBack(Gson().toJson(mapOf("ret" to "false")))
        }
    }
}
