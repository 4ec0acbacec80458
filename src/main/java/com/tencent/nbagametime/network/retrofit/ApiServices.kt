/*
 * Builds the HTTP clients and Retrofit instances once, when the object is first accessed, and
 * exposes the API interfaces created from them. Most services share one OkHttpClient that adds a
 * cookie header, device query parameters and a signature. The loyalty Retrofit uses a second
 * client that only signs the url, and both clients share one disk cache. Property initializers run
 * top to bottom, so each client and Retrofit must stay declared above anything that uses it.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.App
import com.tencent.nbagametime.network.Api
import com.tencent.nbagametime.network.GsonDecoder
import com.tencent.nbagametime.network.MerkleApi
import com.tencent.nbagametime.network.sign
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServices {

    /**
     * Application interceptors run in the order they are added: cookie header, then device
     * parameters plus signature, then logging. The logger therefore sees the final signed request.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .cache(createCache())
            .retryOnConnectionFailure(true)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(DeviceInfoInterceptor())
            .addInterceptor(RetrofitLoggingInterceptor())
            .build()

    // Adds a "sig" query parameter signed over the part of the url after the host
    private object LoyaltySignInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest = chain.request()
            val originUrl = originRequest.url()

            val newUrlString = originUrl.url().toString()
            // Splitting the url text on its host leaves the scheme part at index 0 and the path
            // plus query at index 1, e.g. /v1/x?a=1, which is what gets signed; sig is appended
            // afterwards, so it is not part of the signed text.
            val newUrlList = newUrlString.split(originUrl.host())
            val newSig = sign("${newUrlList[1]}")
            val newUrl = originUrl
                .newBuilder()
                .addQueryParameter("sig", newSig)
                .build()
            val newRequest = originRequest
                .newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest)
        }
    }

    /**
     * Reuses the main client's Cache object, so one instance manages the cache directory. This
     * client has no cookie or device interceptors, so loyalty requests carry only the original url
     * plus sig.
     */
    private val loyaltyClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .cache(client.cache())
            .retryOnConnectionFailure(true)
            .addInterceptor(LoyaltySignInterceptor)
            .addInterceptor(RetrofitLoggingInterceptor())
            .build()

    /**
     * 1024 * 1024 * 10 caps the cache at 10 MiB. If App.instance is null, java.io.File treats
     * okhttp_cache as a relative path.
     */
    private fun createCache() = File(App.instance?.cacheDir, "okhttp_cache").let { file ->
        return@let Cache(file, 1024 * 1024 * 10)
    }

    /**
     * Only this Retrofit decodes with the Gson from GsonDecoder; the others use a default Gson.
     */
    private val mainRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Api.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonDecoder.getGson()))
            .build()

    private val serverRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl(if (MerkleApi.useStage) "https://dev-api.example/" else Api.serverBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    private val appRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    private val wxRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://api.weixin.qq.com/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    private val loyaltyRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl(if (MerkleApi.useStage) "https://loyalty-stage.example/" else "https://loyalty.example/")
            .client(loyaltyClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * Each service is created from the Retrofit whose base url and client it needs. The three
     * private ones are not reachable outside this object.
     */
    private val adsService: AdsService = mainRetrofit.create(AdsService::class.java)
    val playerService: PlayerService = mainRetrofit.create(PlayerService::class.java)
    val badgeService: BadgeService = serverRetrofit.create(BadgeService::class.java)
    val cnyService: CNYService = serverRetrofit.create(CNYService::class.java)
    val playoffsApi: PlayoffsApi = mainRetrofit.create(PlayoffsApi::class.java)
    val wxApi: WxApi = wxRetrofit.create(WxApi::class.java)
    val txWxApi: TxWxApi = mainRetrofit.create(TxWxApi::class.java)
    private val checkInApi: CheckInApi = loyaltyRetrofit.create(CheckInApi::class.java)
    @Suppress("UNUSED")
    private val answerApi: AnswerApi = serverRetrofit.create(AnswerApi::class.java)
    val matchPlayApi: MatchPlayApi = appRetrofit.create(MatchPlayApi::class.java)
    val logoffApi: LogoffApi = mainRetrofit.create(LogoffApi::class.java)
    val vipService: VipService = serverRetrofit.create(VipService::class.java)
}
