/*
 * Declares badge queries served by the server Retrofit, returning NBAResponse-wrapped Calls that
 * awaitData can unwrap; getBadgeTasks puts badgeId in the path and sends uid and vendor as query
 * parameters.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.BadgeBean
import com.tencent.nbagametime.model.BadgeTasks
import com.tencent.nbagametime.model.NBAResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BadgeService {

    @GET("server/badge/get")
    fun getBadge(
            @Query("uid") uid: String,
            @Query("vendor") vendor: String
    ): Call<NBAResponse<BadgeBean>>

    @GET("server/badge/get/{badgeId}")
    fun getBadgeTasks(
            @Path("badgeId") badgeId: String,
            @Query("uid") uid: String,
            @Query("vendor") vendor: String
    ): Call<NBAResponse<BadgeTasks>>
}
