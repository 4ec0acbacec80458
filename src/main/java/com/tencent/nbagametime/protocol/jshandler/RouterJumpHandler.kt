/*
 * Opens a URL sent by a web page. http and https links start the intent built by
 * ClickDispatcher.toHtmlIntent, and any other scheme is passed to SectionSchemeRouter.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class RouterJumpHandler(val mActivity: Context) : BridgeHandler {
    /**
     * Keeps the last URL received; it is overwritten on every call.
     */
    var jumpUrl = ""
    override fun handler(data: String?, function: CallBackFunction?) {
        val urlObj = Gson().fromJson(data, JsonObject::class.java)["url"].asString
        jumpUrl = urlObj

        // An empty URL does nothing, and no path here ever calls function, so the page gets no
        // reply.
        if (jumpUrl.isNotEmpty()) {
            val parseUri = Uri.parse(jumpUrl)
            //路由跳转
            when (parseUri.scheme) {
                "http", "https" -> {
                    val intent = ClickDispatcher.toHtmlIntent(jumpUrl, false, mActivity, "")
                    mActivity.startActivity(intent)
                }
                else->{
                    SectionSchemeRouter().route(mActivity,parseUri)
                }
            }
        }
    }
}
