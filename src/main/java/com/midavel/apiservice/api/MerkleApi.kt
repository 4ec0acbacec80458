/*
 * Declares Retrofit endpoints for customer status, enrollment, notification settings, phone
 * change, unregistering and profile lookup. Each one returns an RxJava Observable that emits the
 * raw Retrofit Response wrapping a Gson JsonObject. Every call is a GET, so all arguments travel
 * as URL query parameters. Callers check the Response status and body themselves, because non-2xx
 * codes arrive as normal emissions rather than stream errors.
 */
package com.midavel.apiservice.api

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MerkleApi {

    /**
     * Paths with a leading slash resolve from the host root and replace any path in the base URL,
     * while paths without one are appended to it. Because the defaulted parameters come first,
     * Kotlin callers pass customer_id by name: checkUserStatus(customer_id = "42") sends
     * auto_enroll=true&channel=app&customer_id=42.
     */
    @GET("/data/customer/token_with_status")
    fun checkUserStatus(@Query("auto_enroll") auto_enroll: Boolean = true,
                        @Query("channel") channel: String = "app",
                        @Query("customer_id") customer_id: String
    ): Observable<Response<JsonObject>>

    @GET("api/text_confirmation")
    fun sendSmsCode(@Query("phone") phone: String): Observable<Response<JsonObject>>


    @GET("2018-12-01/api/enroll_or_activate.json")
    fun enrollOrActivate(@Query("vendor") vendor: String,
                         @Query("vendor_id") vendor_id: String,
                         @Query("external_customer_id") external_customer_id: String,
                         @Query("confirmation_code") confirmation_code: String
    ): Observable<Response<JsonObject>>

    @GET("data/customer/update_customer_info.json")
    fun updateNotification(@Query("custom_attributes[allow_app_notification]") allow_app_notification: Int,
                           @Query("vendor") vendor: String,
                           @Query("vendor_id") vendor_id: String
    ): Observable<Response<JsonObject>>

    /**
     * The Kotlin parameter phone fills the new_external_customer_id query key and is sent together
     * with confirmation_code.
     */
    @GET("data/customer/update_external_customer_id.json")
    fun changePhone(@Query("vendor") vendor: String,
                    @Query("vendor_id") vendor_id: String,
                    @Query("new_external_customer_id") phone: String,
                    @Query("confirmation_code") confirmation_code: String
    ): Observable<Response<JsonObject>>

    @GET("api/close.json")
    fun unRegister(@Query("external_customer_id") external_customer_id: String
    ): Observable<Response<JsonObject>>

    @GET("/2016-12-01/data/customer/show.json")
    fun fetchUserDetailForCustomId(@Query("customer_id") customer_id: String,
                                   @Query("include") include: String = "",
                                   @Query("include_vendors") include_vendors: String = ""
    ): Observable<Response<JsonObject>>

    /**
     * Overloads the customer_id variant on the same path but identifies the customer by vendor and
     * vendor_id. Those two arguments are also passed by name, since the defaulted ones precede
     * them.
     */
    @GET("/data/customer/token_with_status")
    fun checkUserStatus(@Query("auto_enroll") auto_enroll: Boolean = true,
                        @Query("channel") channel: String = "app",
                        @Query("vendor") vendor: String,
                        @Query("vendor_id") vendor_id: String): Observable<Response<JsonObject>>

    /**
     * Shares the show.json path with fetchUserDetailForCustomId but is keyed by vendor. The
     * empty-string defaults are still sent, as vendor_id=, include= and include_vendors=.
     */
    @GET("/2016-12-01/data/customer/show.json")
    fun fetchUserDetailForVendor(@Query("vendor") vendor: String,
                                 @Query("vendor_id") vendor_id: String = "",
                                 @Query("include") include: String = "",
                                 @Query("include_vendors") include_vendors: String = ""
    ): Observable<Response<JsonObject>>

    @GET("/mock/606ea3abb43557571f7266dc/example/cms/addfeeds")
    fun request(@Query("type") type: String, @Query("page") page: String): Observable<Response<JsonObject>>
}
