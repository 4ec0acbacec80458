/*
 * Declares the CNY endpoints served by the server Retrofit. The vendor argument of each call
 * defaults to loginTypeKey(), which is evaluated at the call site on every call.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.CNYActivity
import com.tencent.nbagametime.model.CNYGame
import com.tencent.nbagametime.model.CNYMarquee
import com.tencent.nbagametime.model.CNYRankList
import com.tencent.nbagametime.model.CNYUploadRes
import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.network.loginTypeKey
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface CNYService {

    @GET("server/cny/isOver")
    fun getCNYActivity(
            @Query("uid") uid: String,
            @Query("vendor") loginVendor: String = loginTypeKey(),
    ): Call<NBAResponse<CNYActivity>>

    @GET("server/cny/rank/total")
    fun getCNYRank(
            @Query("uid") uid: String,
            @Query("vendor") loginVendor: String = loginTypeKey(),
    ): Call<NBAResponse<CNYRankList>>

    /**
     * Sent form-encoded; the uid argument goes out as the form field named token.
     */
    @FormUrlEncoded
    @POST("server/cny/begin")
    fun getCNYGame(
            @Field("token") uid: String,
            @Field("vendor") loginVendor: String = loginTypeKey(),
    ): Call<NBAResponse<CNYGame>>

    /**
     * The game list is serialized to a JSON body by the Gson converter. The token argument fills
     * the uid header, and vendor also goes in a header.
     */
    @Headers("Content-Type: application/json")
    @POST("server/cny/save")
    fun uploadCNYData(
            @Header("uid") token: String,
            @Body cnyGames: List<CNYGame>,
            @Header("vendor") loginVendor: String = loginTypeKey(),
    ): Call<NBAResponse<List<CNYUploadRes>>>

    /**
     * As a suspend function it returns the parsed body directly instead of a Call, so it cannot be
     * used with awaitData.
     */
    @GET("server/cny/getWinPrizeByRSL")
    suspend fun getMarquee(
        @Query("vendor") loginVendor: String = loginTypeKey(),
    ): NBAResponse<CNYMarquee>
}
