/*
 * Adds an app version header and a bearer token from TokenManager to each request. It then checks
 * the response path: for the login, quick login, reactivate and token refresh paths it reads the
 * body and stores any data.token back into TokenManager. Later requests then send the new token.
 */
package com.midavel.apiservice.interceptor

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.TokenManager
import com.midavel.apiservice.tools.APiLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class NbaHeaderInterceptor : Interceptor {
    companion object {
        private const val TAG = "intercept_Header"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        APiLogger.i(TAG, "NbaHeaderInterceptor")
        val request = chain.request()
        val newBuilder = request.newBuilder()
        // NbaApiConfig.context must be set before any request is made, since the !! throws
        // otherwise.
        val token = TokenManager.getToken(NbaApiConfig.context!!)
        val appVersion = NbaApiConfig.appInfoProvider?.appVersion() ?: ""
        newBuilder.addHeader("NBA-App-Ver", appVersion)
        newBuilder.addHeader("Authorization", "Bearer $token")
        var response = chain.proceed(newBuilder.build())
        response = cacheToken(response)
        return response
    }

    /**
     * 存储和请求鉴权相关的所有接口的Token
     */
    private fun cacheToken(response: Response): Response {
        val path = response.request.url.encodedPath
        val tokenPaths = arrayOf("/imsr/v2/user/token/refresh", "/imsw/v2/user/login", "/imsw/v2/user/reactivate", "/imsw/v2/user/quick_login")
        // Matching is by substring, so any path that contains one of these entries also counts.
        if (tokenPaths.none { path.contains(it) }) {
            return response
        }
        // Reading the body consumes it, so a new body is built from the same string and returned
        // in place of the original.
        val jsonString = response.body?.string() ?: ""
        val body = ResponseBody.create(response.body?.contentType(), jsonString)
        val newResponse = response.newBuilder().body(body).build()
        try {
            // If the body is not a JSON object or has no string data.token, the stored token is
            // left alone. Parse errors are only printed, and the rebuilt response is still
            // returned.
            val loginResponseModel = Gson().fromJson(jsonString, JsonObject::class.java) ?: return newResponse
            val token = (loginResponseModel.get("data") as? JsonObject)?.get("token")?.asString ?: return newResponse
            TokenManager.setToken(token, NbaApiConfig.context!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newResponse
    }
}
