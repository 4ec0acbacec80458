/*
 * Loads play data for the video id in MediaPlayParams through PlayerRepository, keeps the latest
 * response and exposes its url and quality list. loadData and switchSource both go through
 * getPlayData, which posts either success or an IPlayerError. tryToPlay then posts the url to
 * playerUrl.
 */
package com.midavel.player.playdataprovider

import android.util.Log
import com.midavel.player.bean.IProvideUrl
import com.midavel.player.bean.MediaPlayParams
import com.midavel.player.bean.ResponseVideoData
import com.midavel.player.playhendler.IPlayerError
import io.reactivex.disposables.Disposable

class VidPlayDataProvider(
    val mediaDetail: MediaPlayParams
) : MediaDataProvider() {

    private var playDate: ResponseVideoData? = null

    override var nextPlayTime: Long? = null

    var subscribe: Disposable? = null

    override var currentProviderUrl: IProvideUrl? = null
        get() = playDate?.data?.qualities?.find {
            it.name == currentQuality
        }

    private val playerRepository = PlayerRepository()

    var currentQuality: String = mediaDetail.playQuality ?: ""

    val url: String
        get() = playDate?.data?.url ?: ""

    override val providerUrls: List<IProvideUrl>
        get() = playDate?.data?.qualities ?: emptyList()

    override fun loadData() {
        Log.i(TAG, "load with Vid")
        getPlayData(mediaDetail.vid ?: "", mediaDetail.playQuality ?: "")
    }

    private fun getPlayData(vid: String, quality: String) {
        // Disposing the previous request first means only the newest request can overwrite
        // playDate and currentQuality.
        subscribe?.dispose()
        subscribe = if (mediaDetail.isLiving) {
            playerRepository.fetchPlayData(
                vid, quality, "true"
            )
        } else {
            playerRepository.fetchPlayData(
                vid, quality, ""
            )
        }.subscribe({
            // 为qualities对象的那几个播放地址设置vid
            it.data?.qualities?.forEach { bean ->
                bean.vid = it.data?.vid ?: ""
            }
            playDate = it

            // 反馈当前清晰度
            currentQuality = quality
            loadDataSuccess.postValue(Unit)
            subscribe?.dispose()
        }, { throwable ->
            subscribe?.dispose()
            error.postValue(IPlayerError(throwable.toString()))
        })
    }

    /**
     * Posts the url, which is empty before any load; only a positive position updates
     * nextPlayTime, so a position of 0 keeps any earlier value.
     */
    override fun tryToPlay(position: Long) {
        playerUrl.postValue(url)
        /**
         * 设置接下来继续播放的时间
         */
        if (position > 0)
            nextPlayTime = position
    }

    override fun stop() {
        subscribe?.dispose()

    }

    override fun switchSource(index: Int, position: Long) {
        super.switchSource(index, position)
        nextPlayTime = position
        // Throws when index is outside the quality list, which stays empty until data has loaded;
        // an empty name or vid skips the request, though nextPlayTime is still set.
        val quality = providerUrls.get(index)
        val vid = mediaDetail.vid ?: ""
        val name = quality.name
        if (name.isNotEmpty() && vid.isNotEmpty()) {
            getPlayData(vid, name)
        }
    }
}
