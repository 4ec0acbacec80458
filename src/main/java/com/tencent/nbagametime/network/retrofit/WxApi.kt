package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.WxAccessResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * WeChat's OAuth token calls (wxRetrofit): renewing an access token with the refresh token, and
 * checking that an access token is still valid for the open id (errcode 0: valid).
 */
interface WxApi {

    @GET("sns/oauth2/refresh_token")
    fun refreshAccessToken(
        @Query("appid") appId: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String
    ): Call<WxAccessResp>

    @GET("sns/auth")
    fun checkAccessToken(
        @Query("access_token") accessToken: String,
        @Query("openid") openId: String
    ): Call<WxAccessResp>
}
