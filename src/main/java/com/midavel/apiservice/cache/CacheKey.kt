/*
 * Holds string constants; isNeedCache checks whether the IS_CACHE header equals IS_CACHE_TRUE.
 */
package com.midavel.apiservice.cache

/**
 *  缓存标识
 */
object CacheKey {
    const val CACHE_CONTROL = "CACHE_CONTROL"
    const val IS_CACHE = "IS_CACHE"
    const val CACHE_PARAMS = "CACHE_PARAMS"
    const val IS_CACHE_TRUE = "true"
}
