/*
 * Starts and cancels background preloading of video URLs, chosen by URL form. URLs containing
 * .m3u8 go to a pool of at most three ExoPreLoader instances, and URLs ending in .mp4 go to
 * VideoCache preload tasks. init must run first, because without an Application the m3u8 path
 * returns without loading anything.
 */
package com.midavel.video_player_ui.utils

import android.app.Application
import com.android.iplayer.video.cache.VideoCache

object PreLoadManager {
    //============预加载工具类===============

    private const val maxSize = 3//最多同时有几个预加载
    private var application: Application? = null
    val players = mutableListOf<ExoPreLoader>()
    private var enable = true//是否开启预加载

    fun init(app: Application) {
        application = app
    }

    fun preLoad(dataSource: String) {
        if (!enable) {
            return
        }
        // contains is checked before endsWith, so a URL with .m3u8 anywhere in it takes the
        // ExoPreLoader path even if it ends in .mp4; URLs matching neither are ignored.
        if (dataSource.contains(".m3u8")) {
            val application = application
            if (application == null) {
                return
            }
            val applicationContext = application.applicationContext
            // Reuses a loader whose isCanUse is true. A new one is created only while fewer than
            // maxSize exist, otherwise this preload is skipped.
            var player = players.findFree()
            if (player == null) {
                if (players.size < maxSize) {
                    player = ExoPreLoader(applicationContext)
                    players.add(player)
                }
            }
            player?.preLoad(application, dataSource)
        } else if (dataSource.endsWith(".mp4")) {
            // 512 * 2048 = 1,048,576 bytes, counted from offset 0.
            VideoCache.getInstance().startPreloadTask(dataSource, 0, 512 * 2048) //预下载 1M缓存
        }
    }

    fun removePreLoad(dataSource: String) {
        if (!enable) {
            return
        }
        if (dataSource.contains(".m3u8")) {
            stopExoPreLoad(dataSource)
        } else if (dataSource.endsWith(".mp4")) {
            VideoCache.getInstance().removePreloadTask(dataSource)
        }

    }

    private fun stopExoPreLoad(url: String) {
        // Releases only the first loader whose loadUrl matches; it stays in players, so the pool
        // never shrinks.
        players.find { it.loadUrl == url }?.release()
    }

    private fun MutableList<ExoPreLoader>.findFree(): ExoPreLoader? {
        //找一个空闲的
        return this.find {
            it.isCanUse
        }
    }
}
