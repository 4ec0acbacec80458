/*
 * Builds cache keys and reads bodies for OkHttp requests and responses: getCacheKey chooses the
 * GET or POST key builder by method, isNeedCache checks the IS_CACHE header, and getDataStr
 * returns response body text or an empty string.
 */
package com.midavel.apiservice.cache

import java.nio.charset.Charset

import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * 获取 post的参数
 */
fun Request.getPostRequestParams(): String {
    if (body == null) {
        return ""
    }
    val buffer = Buffer()
    this.body?.writeTo(buffer)
    val charset = Charset.defaultCharset()
    return buffer.readString(charset)
}

/**
 * 获取post的缓存key
 */
fun Request.getPostCacheKey(): String {
    val post = getPostRequestParams()
    return post + this.url.encodedPath + this.url.host

}

/**
 * 缓存的key
 */
fun Request.getCacheKey(): String? {
    val method = this.method

    return when (method) {

        "GET" -> {
            getGetCacheKey()

        }
        "POST" -> {
            getPostCacheKey()
        }
        else -> {
            // Other methods, such as PUT or DELETE, get no key.
            null
        }
    }

}

/**
 * 是否缓存
 */
fun Request.isNeedCache(): Boolean {
    return CacheKey.IS_CACHE_TRUE == this.header(CacheKey.IS_CACHE)
}

/**
 * 获取 get的缓存key
 */
fun Request.getGetCacheKey(): String {
    val url = this.url
    val paramsMap = mutableMapOf<String, String>()

    // queryParameter gives only a parameter's first value, so repeated values after the first do
    // not change the key.
    for (paramName in url.queryParameterNames) {
        val paramValue = url.queryParameter(paramName)
        if (paramValue != null) {
            paramsMap[paramName] = paramValue
        }
    }
    return url.host + url.encodedPath + paramsMap
}


/**
 * 获取返回值
 */
fun Response.getDataStr(): String {
    return this.newBuilder().body(body).build().body?.string() ?: ""
}
