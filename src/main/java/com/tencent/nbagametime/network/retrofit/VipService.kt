/*
 * Declares the Retrofit calls under server/p for sign-in, sign rule, sign data, daily tasks and
 * detailed records. Every method is a suspend function, so the request runs when a coroutine calls
 * it, and the parsed NBAResponse comes back directly or an exception is thrown, instead of a Call.
 * Every call sends vendor and uid; signIn and completeDailyTask also carry timestamp, uuid and
 * sign.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.PValueSign
import com.tencent.nbagametime.model.PickDetailModel
import com.tencent.nbagametime.model.SignP
import com.tencent.nbagametime.model.Task
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VipService {
    @GET("server/p/sign")
    suspend fun signIn(@Query("sign") sign: String, @Query("vendor") vendor: String,
                       @Query("uid") uid: String, @Query("timestamp") timestamp: String,
                       @Query("uuid") uuid: String): NBAResponse<SignP>

    /**
     * The path begins with a slash, so Retrofit resolves it from the base URL's host root and
     * drops any path the base URL holds, unlike the other methods. All values still go in the
     * query string, with no body, and currentPage and pageSize are sent as decimal text.
     */
    @POST("/server/p/getDetailed")
    suspend fun fetchDetailedRecords(@Query("vendor") vendor: String,
                                     @Query("uid") uid: String,
                                     @Query("timestamp") timestamp: String,
                                     @Query("currentPage") currentPage: Int,
                                     @Query("pageSize") pageSize: Int,
                                     @Query("getToUse") getToUse: Int,
                                     @Query("id") id: String): NBAResponse<PickDetailModel>

    /**
     * The rule payload is parsed as a plain IntArray.
     */
    @GET("server/p/getSignRule")
    suspend fun fetchSignRule(@Query("vendor") vendor: String,
                              @Query("uid") uid: String): NBAResponse<IntArray>

    @GET("server/p/getEveryDayTaskData")
    suspend fun fetchDailyTasks(@Query("vendor") vendor: String,
                                @Query("uid") uid: String): NBAResponse<List<Task>>

    @GET("server/p/getSignData")
    suspend fun fetchSignData(@Query("vendor") vendor: String,
                              @Query("uid") uid: String): NBAResponse<List<PValueSign>>

    /**
     * The payload is typed as Any, so callers get no typed data from it beyond the NBAResponse
     * wrapper.
     */
    @GET("server/p/completeEveryDayTask")
    suspend fun completeDailyTask(@Query("id") id: String, @Query("vendor") vendor: String,
                                  @Query("uid") uid: String, @Query("timestamp") timestamp: String,
                                  @Query("taskType") taskType: String, @Query("uuid") uuid: String,
                                  @Query("sign") sign: String): NBAResponse<Any>
}
