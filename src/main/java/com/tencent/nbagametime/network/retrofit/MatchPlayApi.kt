/*
 * Declares two Retrofit GET calls to team endpoints. Each returns a Call that sends nothing until
 * executed or enqueued, and each gets back an NBAResponse that wraps MatchPlayRes.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.MatchPlayRes
import com.tencent.nbagametime.model.NBAResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MatchPlayApi {

    /**
     * 选队页面
     */
    @GET("dailyserver/team/select")
    fun selectTeam(
        @Query("vendor") vendor: String,
        @Query("vendor_id") vendorId: String,
        @Query("customerId") customerId: String,
        @Query("source") source: String,
        @Query("mid") mid: String,
        @Query("timestamp") timestamp: String
    ): Call<NBAResponse<MatchPlayRes>>

    /**
     * Takes the same query parameters as selectTeam, plus teamId and isShare; Retrofit sends
     * isShare as its decimal text.
     */
    @GET("dailyserver/team/praise")
    fun praiseTeam(
        @Query("vendor") vendor: String,
        @Query("vendor_id") vendorId: String,
        @Query("customerId") customerId: String,
        @Query("source") source: String,
        @Query("mid") mid: String,
        @Query("teamId") teamId: String,
        @Query("isShare") isShare: Int,
        @Query("timestamp") timestamp: String
    ): Call<NBAResponse<MatchPlayRes>>

}
