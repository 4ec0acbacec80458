/*
 * Holds one process-wide HttpProxyCacheServer and a config flag in a companion object;
 * proxyCacheServer stays null until setup succeeds.
 */
package com.midavel.flutter_plugin

import android.content.Context
import android.util.Log
import com.midavel.videocache.HttpProxyCacheServer

class NBAVideoCacheManager {
    companion object {
        var proxyCacheServer: HttpProxyCacheServer? = null
        // 是否支持视频缓存
        var isSupportVideoCacheFromConfig: Boolean = false
        fun setup(context: Context) {
            try {
                // On a construction exception the previous value is kept, and the error is only
                // logged.
                proxyCacheServer = HttpProxyCacheServer(context)
            } catch (e: java.lang.Exception) {
                Log.d("VideoCacheManager", "init proxyCacheServer exception: $e")
            }
        }
    }
}
