/*
 * Logout endpoint on the main Retrofit, returning the parsed NBAResponse directly.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.NBAResponse
import retrofit2.http.GET

interface LogoffApi {

    @GET("user/logout2")
    suspend fun logout(): NBAResponse<Any?>
}
