package com.midavel.apiservice.cache

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Puts the response cache (CacheInterceptor: POST answers kept on disk, served when the network
 * fails) into an OkHttp client.
 */
class CacheConfigManager private constructor(private val context: Context) {

    fun configCatch(builder: OkHttpClient.Builder) {
        builder.addInterceptor(CacheInterceptor(context))
    }

    companion object {
        @Volatile
        private var instance: CacheConfigManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheConfigManager? =
            instance ?: synchronized(this) {
                instance ?: CacheConfigManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
