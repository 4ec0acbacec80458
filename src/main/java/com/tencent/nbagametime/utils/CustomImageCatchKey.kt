package com.tencent.nbagametime.utils

import android.net.Uri

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.midavel.logger.NbaLogger
import com.tencent.nbagametime.extension.removeQuery

class CustomImageCatchKey : DefaultCacheKeyFactory(){

    val tag = "NbaImageCacheKey"

    /**
     * Drops auth_key, so URLs that differ only there share one cache entry.
     */
    override fun getCacheKeySourceUri(sourceUri: Uri): Uri {
        val  result = sourceUri.removeQuery("auth_key")
        NbaLogger.i(tag,result.toString())
        return  result
    }
}
