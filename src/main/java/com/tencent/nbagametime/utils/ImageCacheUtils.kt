/*
 * Keeps per-key parameter strings in the private SharedPreferences file CACHE_PATH and warms
 * Glide's cache for the matching image. saveIpcParams stores the string and preloads the image,
 * getIpcParams reads it, clearIpcParams blanks it, and isUrlCache asks Glide whether the image is
 * cached.
 */
package com.tencent.nbagametime.utils

import android.content.Context
import android.util.Log
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.Observable

/**
 * 图片缓存工具
 */
object ImageCacheUtils {

    private const val TAG = "Operation# imgC"
    private const val CACHE_PATH = "CACHE_OPERATION_IMAGE_PARAMS"

    /**
     * 缓存图片
     * @param cacheKey 用于缓存的key
     * @param params 解析用的参数
     */
    fun saveIpcParams(cacheKey: String, context: Context, params: String, url: String) {
        Log.i(TAG, "cacheLunch : params = $params")
        Log.i(TAG, "cacheLunch : url = $url")
        // The inner apply is Kotlin's scope function on the Editor, and the outer apply() writes
        // asynchronously.
        context.getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE)
                .edit()
                .apply {
                    putString(cacheKey, params)
                }
                .apply()

        // Preloads with OperationControlManager.application rather than context, so a destroyed
        // Activity does not stop the preload.
        GlideUtils.preLoadGlideUrl(OperationControlManager.application, ShipAuthKeyGlideUrl(url))
    }

    /**
     * 清除缓存的图片参数
     */
    fun clearIpcParams(cacheKey: String,context: Context) {
        Log.i(TAG, "clearLaunch")
        context.getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE)
                .edit()
                .apply {
                    // Stores an empty string rather than removing the key, so getIpcParams returns
                    // "" for both cleared keys and keys never saved.
                    putString(cacheKey, "")
                }
                .apply()
    }

    /**
     * 图片缓存操作
     */
    fun isUrlCache(context: Context, url: String): Observable<Boolean> {
        return GlideUtils.isGlideUrlCache(context, ShipAuthKeyGlideUrl(url))
    }

    /**
     * 获取启动参数
     */
    fun getIpcParams(cacheKey: String,context: Context): String {
         val param = context.getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE)
                 .getString(cacheKey,"") ?: ""
        Log.i(TAG, "getIpcParams $param")
        return param
    }

}
