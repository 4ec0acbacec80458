/*
 * Declares one Retrofit GET to match/pbpstats that sends playerId and mid; it returns an
 * unexecuted Call of NBAResponse<PlayerDataRes>.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.PlayerDataRes
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PlayerService {

    @GET("match/pbpstats")
    fun fetchPlayerStats(@Query("playerId") playerId: String,
                         @Query("mid") mid: String): Call<NBAResponse<PlayerDataRes>>
}
