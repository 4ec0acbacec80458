/*
 * A GlideUrl whose cache key is the URI with its auth_key query removed, so URLs that differ only
 * in that value share one cached image. If parsing fails, the full URI is kept as the key.
 */
package com.tencent.nbagametime.utils

import android.net.Uri
import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.tencent.nbagametime.extension.removeQuery

class OperationGlideUrl(uri: String): GlideUrl(uri) {

    private var key: String? = null

    init {
        val result = try {
            val url = Uri.parse(uri)
            url.removeQuery("auth_key").toString()
        } catch (e : Exception) {
            uri
        }
        key = result
        Log.i("ShipAuthKeyGlideUrl","key =$result")
    }

    override fun getCacheKey(): String {
        return key ?: super.getCacheKey()
    }
}
