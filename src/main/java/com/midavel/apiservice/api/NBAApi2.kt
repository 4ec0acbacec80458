/*
 * Lets callers reach arbitrary endpoints: getUrl sends a GET to the supplied URL with the map
 * entries as query parameters, and postUrl POSTs a prebuilt body; both emit raw
 * Response<JsonObject>.
 */
package com.midavel.apiservice.api

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NBAApi2 {

    @GET
    fun getUrl(@Url url:String, @QueryMap params: Map<String, String>):Observable<Response<JsonObject>>

    @POST
    fun postUrl(@Url url: String, @Body  jsonBody : RequestBody):Observable<Response<JsonObject>>
}
