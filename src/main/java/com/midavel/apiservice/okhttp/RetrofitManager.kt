/*
 * Builds the Retrofit API instances once, when this object is first accessed, each backed by its
 * own OkHttpClient. Every client shares CacheCookieJar and adds a User-Agent. It applies
 * CacheConfigManager's settings when a manager is returned, then runs the signing, header, 403 and
 * logging interceptors. The fast client differs only in its 3-second timeouts instead of 30. The
 * NBA APIs use NBA_BASE_URL and the Merkle API uses MK_BASE_URL. Responses are parsed with Gson
 * except for NewNBAApi, and calls are adapted to RxJava 2.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.apiservice.okhttp

import com.midavel.apiservice.api.MerkleApi
import com.midavel.apiservice.api.NBAApi
import com.midavel.apiservice.api.NBAApi2
import com.midavel.apiservice.api.NewNBAApi
import com.midavel.apiservice.cache.CacheConfigManager
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.interceptor.MerkleSignInterceptor
import com.midavel.apiservice.interceptor.NbaHeaderInterceptor
import com.midavel.apiservice.interceptor.NbaRequestSignInterceptor
import com.midavel.apiservice.services.MerkleApiService
import com.midavel.apiservice.services.NbaApiService
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    const val TAG = "RetrofitManager"

    /**
     * Passes the response through unchanged. It only calls the onHttpForbidden callback, if one is
     * set, when the status is 403.
     */
    private val forbiddenInterceptor = Interceptor {chain ->
        var response = chain.proceed(chain.request())
        if(response.code() == 403){
            NbaApiConfig.onHttpForbidden?.invoke()
        }
        response
    }


    /**
     * These are initialized in declaration order on first access. createClient runs once per API,
     * so four separate 30-second clients and one fast client are built.
     */
    val merkleRetrofitApi: MerkleApi = createRetrofitApi2()
    val nbaRetrofitAPI: NBAApi = createNBAApi()
    val nbaFastRetrofitAPI: NBAApi = createNBAFastApi()
    val nbaRetrofitAPI2: NBAApi2 = createNBAApi2()
    val newNbaRetrofitAPI: NewNBAApi = createNewNBAApi()
    val nbaApiService: NbaApiService = NbaApiService()
    val merkleApiService: MerkleApiService = MerkleApiService()

    private fun createFastClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the logging interceptor pass traffic through without writing any
        // output.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
        builder.cookieJar(CacheCookieJar)

        // Sends an empty User-Agent value when NbaApiConfig.userAgent is null.
        builder.addInterceptor(Interceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder()
            request.addHeader("User-Agent", NbaApiConfig.userAgent ?: "")
            return@Interceptor chain.proceed(request.build())
        })


        // The !! throws if NbaApiConfig.context is unset, and a null manager skips the cache
        // configuration.
        val configManager = CacheConfigManager.getInstance(NbaApiConfig.context!!)
        configManager?.configCatch(builder)

        // Application interceptors run in the order they are added. So the signing and header
        // interceptors see the request after the User-Agent step, the 403 check sees the response
        // first on the way back, and logging is innermost.
        return builder.addInterceptor(NbaRequestSignInterceptor())
            .addInterceptor(MerkleSignInterceptor())
            .addInterceptor(NbaHeaderInterceptor())
            .addInterceptor(forbiddenInterceptor)
            .addInterceptor(loggingInterceptor).build();
    }


    private fun createClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
        // These timeouts are ten times the 3 seconds of createFastClient; the rest of the setup
        // matches that method.
        builder.retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        builder.cookieJar(CacheCookieJar)

        builder.addInterceptor(Interceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder()
            request.addHeader("User-Agent", NbaApiConfig.userAgent?: "")
            return@Interceptor chain.proceed(request.build())
        })


        val configManager = CacheConfigManager.getInstance(NbaApiConfig.context!!)
        configManager?.configCatch(builder)

        return builder.addInterceptor(NbaRequestSignInterceptor())
            .addInterceptor(MerkleSignInterceptor())
            .addInterceptor(NbaHeaderInterceptor())
            .addInterceptor(forbiddenInterceptor)
            .addInterceptor(loggingInterceptor).build()
    }



    private fun createNBAApi2(): NBAApi2 {
        return Retrofit.Builder().client(createClient())
            .baseUrl(NbaApiConfig.NBA_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(NBAApi2::class.java)
    }

    private fun createNBAApi(): NBAApi {
        return Retrofit.Builder().client(createClient())
            .baseUrl(NbaApiConfig.NBA_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(NBAApi::class.java)
    }

    private fun createNBAFastApi(): NBAApi {
        return Retrofit.Builder().client(createFastClient())
            .baseUrl(NbaApiConfig.NBA_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(NBAApi::class.java)
    }

    /**
     * This is the only API here built on MK_BASE_URL.
     */
    private fun createRetrofitApi2(): MerkleApi {
        return Retrofit.Builder().client(createClient())
            .baseUrl(NbaApiConfig.MK_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(MerkleApi::class.java)
    }

    private fun createNewNBAApi(): NewNBAApi {
        // Uses KotlinConverterFactory instead of Gson, unlike the other APIs here.
        return Retrofit.Builder()
            .baseUrl(NbaApiConfig.NBA_BASE_URL)
            .client(createClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(KotlinConverterFactory())
            .build()
            .create(NewNBAApi::class.java)
    }

}
