/*
 * Builds a Weibo SDK client from the app key and redirect URL in the companion object. Each init
 * call creates and registers a new IWBAPI with logging turned on, and nothing is cached.
 */
package com.midavel.thrid_functions.thrid

import android.content.Context
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

/**
 *desc : 微博
 */
class WeiBoSdk {
    companion object {
        const val appId = "YOUR_WEIBO_APP_KEY"
        /**
         * Redirect URL handed to AuthInfo for authorization.
         */
        const val appUrl = "https://api.weibo.com/oauth2/default.html"

        fun init(context: Context): IWBAPI {
            val authInfo = AuthInfo(context, appId, appUrl, "")
            val weiboApi: IWBAPI = WBAPIFactory.createWBAPI(context)
            weiboApi.setLoggerEnable(true)
            weiboApi.registerApp(context, authInfo)
            return weiboApi
        }
    }
}
