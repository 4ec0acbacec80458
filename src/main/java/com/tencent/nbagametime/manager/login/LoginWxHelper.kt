/*
 * Provides a single coroutine scope on Dispatchers.IO that sends three token requests through
 * launchTask and reports each outcome to an AccessCallback. requestWxAccess exchanges a code via
 * txWxApi, while refreshToken and checkAccessToken go through wxApi. In every request, a null
 * response calls neither callback method.
 */
package com.tencent.nbagametime.manager.login

import com.tencent.nbagametime.network.launchTask
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.network.retrofit.awaitSimple
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class LoginWxHelper private constructor() : CoroutineScope {

    /**
     * With a SupervisorJob, a failing request does not cancel the other requests running in this
     * scope.
     */
    private val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    fun requestWxAccess(code: String, callback: AccessCallback) {
        launchTask(null, {
            ApiServices.txWxApi.requestAccessToken(code).awaitData()
        }, {
            it?.let {
                callback.onSuccess(it)
            }
        }, {
            callback.onError(it)
        }, false)
    }

    /**
     * Only errcode 0 counts as success; any other code reaches onError with errmsg as the
     * exception message.
     */
    fun refreshToken(refreshToken: String, callback: AccessCallback) {
        launchTask({
            ApiServices.wxApi.refreshAccessToken(
                "YOUR_WX_APP_ID",
                "refresh_token",
                refreshToken
            ).awaitSimple()
        }, {
            it?.let { resp ->
                if (resp.errcode == 0) callback.onSuccess(resp)
                else callback.onError(Exception(resp.errmsg))
            }
        }, {
            callback.onError(it)
        })
    }

    /**
     * The token and open id are read from LoginManager at call time, and the response reaches
     * onSuccess without an errcode check, unlike in refreshToken.
     */
    fun checkAccessToken(accessCallback: AccessCallback) {
        launchTask({
            ApiServices.wxApi.checkAccessToken(LoginManager.getInstance().loginInfo.wxAccessToken,
                    LoginManager.getInstance().loginInfo.wxOpenId).awaitSimple()
        }, {
            it?.let { accessResp ->
                accessCallback.onSuccess(accessResp)
            }
        }, {
            accessCallback.onError(it)
        })
    }

    companion object {

        /**
         * The helper is created once, on first access, and lazy synchronizes that first creation.
         */
        @JvmStatic
        val instance: LoginWxHelper by lazy { Holder.helper }
    }

    private object Holder {
        val helper = LoginWxHelper()
    }
}
