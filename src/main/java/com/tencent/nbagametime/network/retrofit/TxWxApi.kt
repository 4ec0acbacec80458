package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.WxAccessResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app server's WeChat sign-in exchange (mainRetrofit): the code WeChat hands the app for the
 * access token, refresh token and open id.
 */
interface TxWxApi {

    @GET("user/wx/accessToken")
    fun requestAccessToken(@Query("code") code: String): Call<NBAResponse<WxAccessResp>>
}
