/*
 * Wraps three OkGo HTTP calls as suspend functions: one requests an SMS confirmation code, one
 * binds a phone to the logged-in account, and one marks a reward coupon as used. Each call builds
 * its URL through Api.buildUrl, starts the request, and suspends until the callback resumes the
 * coroutine with the parsed body or the error. Account identity is read from LoginManager on every
 * call. Only takeReward goes through vendorId, so only takeReward can get the mock app id.
 */
package com.tencent.nbagametime.network

import com.lzy.okgo.OkGo
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.RewardsBeanExtra
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Response

object KTencentApi {

    // Resolved on every access, from the current login state.
    private val vendorId: String
        get() =
        if (MerkleApi.useStage && MerkleApi.isMockEnabled()) {
            MerkleApi.appId
        } else {
            LoginManager.getInstance().loginInfo.vendor_id
        }

    /**
     * Resolves to the response's data field, not the wrapper; failures while setting up the
     * request also reach the caller as exceptions.
     */
    suspend fun sendSMS(phone: String): String =
        suspendCoroutine {
            try {
                val url = Api.buildUrl("server/user/msg/confirmation/code?phone=%s".format(phone))
                OkGo.get(url).execute(object : JsonCallback<NBAResponse<String>>() {

                    // Only one callback should run, because resuming the same continuation a
                    // second time throws IllegalStateException.
                    override fun onSuccess(response: NBAResponse<String>?, call: Call?, httpResponse: Response?) {
                        it.resume(response!!.data)
                    }

                    override fun onError(call: Call?, httpResponse: Response?, e: Exception?) {
                        if (e != null) {
                            it.resumeWithException(e)
                        }
                    }

                })
            } catch (e: Exception) {
                // A synchronous failure, such as one from building the URL, is printed and then
                // rethrown to the suspended caller.
                e.printStackTrace()
                it.resumeWithException(e)
            }
        }

    /**
     * Returns the whole NBAResponse, so callers can read fields beyond data.
     */
    suspend fun submitBind(
        phone: String,
        code: String
    ): NBAResponse<String> = suspendCoroutine {
        try {
            // openid is always the real vendor_id, never the mock app id; loginType 0 sends vendor
            // t_id, and any other value sends t_wxid.
            val url = String.format("server/user/enrollAndBindQQ?openid=%s&vendor=%s",
                    LoginManager.getInstance().loginInfo.vendor_id,
                    if (LoginManager.getInstance().loginInfo.loginType == 0) "t_id" else "t_wxid")
            // The code and phone go as POST parameters, while the identity stays in the query
            // string.
            OkGo.post(Api.buildUrl(url))
                    .params("confirmationCode", code)
                    .params("phone", phone)
                    .execute(object : JsonCallbackWithError<NBAResponse<String>>() {
                        override fun onSuccess(response: NBAResponse<String>?, call: Call?, httpResponse: Response?) {
                            it.resume(response!!)
                        }

                        override fun onError(call: Call?, httpResponse: Response?, e: Exception?) {
                            if (e != null) {
                                it.resumeWithException(e)
                            }
                        }
                    })
        } catch (e: Exception) {
            it.resumeWithException(e)
        }
    }

    /**
     * recordId may be null; the result is the response's data, typed as RewardsBeanExtra.
     */
    suspend fun takeReward(
        recordId: String?,
        receiveDst: String,
        phone: String,
        receivePersonName: String
    ): RewardsBeanExtra = suspendCoroutine {
        try {
            // The uid comes from vendorId, which, like submitBind, reads loginInfo.vendor_id
            // again on every call.
            val url = String.format("server/coupon/mark/used?uid=%s", vendorId)
            OkGo.post(Api.buildUrl(url))
                    .params("recordId", recordId)
                    .params("receiveDst", receiveDst)
                    .params("phone", phone)
                    .params("vendor", loginTypeKey())
                    .params("receivePersonName", receivePersonName)
                    .execute(object : JsonCallback<NBAResponse<RewardsBeanExtra>>() {
                        override fun onSuccess(response: NBAResponse<RewardsBeanExtra>?, call: Call?, httpResponse: Response?) {
                            it.resume(response!!.data)
                        }

                        override fun onError(call: Call?, httpResponse: Response?, e: Exception?) {
                            if (e != null) {
                                it.resumeWithException(e)
                            }
                        }
                    })

        } catch (e: Exception) {
            it.resumeWithException(e)
        }
    }

}
