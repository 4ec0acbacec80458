/*
 * Answers Flutter calls on one channel by invoking host callbacks held in the companion object.
 * The host assigns those callbacks, and any left null makes its call answer null. Unknown method
 * names get notImplemented.
 */
package com.midavel.flutter_plugin

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UserInfoPlugin : AbsNbaPlugin() {
    companion object {
        var saveUserToken: ((String) -> Unit)? = null
        var fetchUserToken: (() -> String?)? = null
        var fetchUserInfo: (() -> String?)? = null
        var toLogin: (((String) -> Unit) -> Unit)? = null
    }

    override val channelTag = "flutter_user_info_provider"

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {

        when (method) {
            "save_user_token" -> {
                // A missing or non-string argument becomes an empty string, so the save callback
                // is skipped and null is returned.
                val token = call.arguments as? String ?: ""
                if (token.isNotEmpty()) {
                    result.success(saveUserToken?.invoke(token))
                } else {
                    result.success(null)
                }
            }
            "fetch_user_token" -> result.success(fetchUserToken?.invoke())
            "fetch_user_info" -> result.success(fetchUserInfo?.invoke())
            "toLogin" -> {
                // The call stays pending until the host's login callback delivers a value. The
                // elvis answers null at once only when toLogin itself is null.
                toLogin?.invoke {
                    //登录完成后把结果返回给 flutter
                    result.success(it)
                } ?: result.success(null)
            }
            else -> result.notImplemented()
        }

    }


}
