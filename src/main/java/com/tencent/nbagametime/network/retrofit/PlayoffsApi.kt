/*
 * Declares one Retrofit GET to SeriesMatch/SeriesMatchList that sends leftId and rightId as query
 * parameters; the returned Call does nothing until it is executed or enqueued.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.PlayoffsMatchRes
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PlayoffsApi {

    @GET("SeriesMatch/SeriesMatchList")
    fun fetchSeriesMatches(@Query("leftId") leftId: String,
                           @Query("rightId") rightId: String): Call<NBAResponse<PlayoffsMatchRes>>
}
