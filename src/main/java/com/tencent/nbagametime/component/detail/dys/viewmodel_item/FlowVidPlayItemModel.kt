/*
 * Supplies the player with a stream URL and quality options for one feed entry, as a view model.
 * loadUrl is the entry point: a plain play request reuses the cached response when one exists.
 * Otherwise that request, and every clarity switch, goes through getPlayData, which fetches from
 * PlayerRepository, caches the response, updates currentQuality and publishes the quality list
 * before the URL reaches playUrl. Failures are posted to loadState. The single subscribe field
 * holds the pending request, which each new fetch and release dispose. Exposure and report calls
 * are passed to the FeedHandel together with the feed.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.player.bean.ResponseVideoData
import com.midavel.player.playdataprovider.PlayerRepository
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.utils.PreLoadManager
import com.jalmetec.function.flowmedia.FlowMediaUtils
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.quality
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.component.detail.dys.QualityUtils
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FlowVidPlayItemModel(
    val feed: FeedBean, private val feedHandle: FeedHandel

) : ViewModel(), PlayItemViewModel {

    /**
     * Holds only the latest request, so a newer fetch cancels an older one and the older result
     * can no longer reach playUrl.
     */
    var subscribe: Disposable? = null

    /**
     * 是否是直播视频
     */
    private val isLiving = feed.atype == "32"

    /**
     * 默认视频标识
     */
    private var vid = feed.vid

    private val playerRepository = PlayerRepository()

    /**
     * Set by the first successful fetch and replaced on each later one; while non-null, Play mode
     * skips the network.
     */
    private var videoData: ResponseVideoData? = null
    /**
     * Starts as QualityUtils' pick for this vid from the feed's qualities, or from an empty list
     * when the feed has none; every successful fetch overwrites it.
     */
    private var currentQuality: String = QualityUtils.findQualityWithNet(
        vid, feed.quality ?: emptyList()
    )

    override val playUrl: MutableLiveData<Pair<String, PlayMode>> = MutableLiveData()

    override val videoQualityList: MutableLiveData<Pair<String, List<VideoQuality>>> =
        MutableLiveData()

    override val chaptersList: MutableLiveData<List<ChaptersItem>> = MutableLiveData()

    /**
     * 加载元数据的状态
     */
    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()

    /**
     * Disposes any pending request and drops the preload entry keyed by the last published URL, or
     * by an empty string if no URL was ever published.
     */
    override fun release() {
        super.release()
        subscribe?.dispose()
        // 释放预加载
        PreLoadManager.removePreLoad(playUrl.value?.first ?: "")
    }

    override fun loadUrl(mode: PlayMode) {
        Log.i(
            VidPlayTag,
            """loadUrl()  
      title = ${feed.title} 
      quality = $currentQuality 
      vid = $vid
      mode = $mode
    """.trimMargin()
        )
        when (mode) {
            is PlayMode.Play -> {
                // The mode carries this item's playTag (newsId, or empty) along with the URL.
                mode.playTag = playTag

                // A cached response is used at once, with an empty URL if its data has none.
                videoData?.let {
                    val url = it.data?.url ?: ""
                    playUrl.value = url to mode
                } ?: run {
                    // No cached response yet, so fetch at the current quality; errors post
                    // LoadingError with the throwable's message or a fixed fallback text.
                    subscribe = getPlayData(vid, currentQuality).subscribe({
                        playUrl.value = it to mode
                    }, {
                        loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
                    })
                }
            }

            is PlayMode.SwitchClarity -> {
                val quality = mode.quality
                // A clarity switch always fetches, even when a response is cached, and on success
                // records the quality both here and in FlowMediaUtils' cache for this vid.
                subscribe = getPlayData(vid, quality).subscribe({
                    currentQuality = quality
                    FlowMediaUtils.getter().cacheQuality(vid, quality)
                    playUrl.value = it to mode
                }, {
                    loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
                })
            }
        }
    }

    /**
     * Disposing first cancels any earlier request before the new one is built.
     */
    private fun getPlayData(vid: String, quality: String): Observable<String> {
        subscribe?.dispose()
        // Live items pass "true" as the third argument, other items an empty string.
        return (if (isLiving) {
            playerRepository.fetchPlayData(vid, quality, "true")
        } else {
            playerRepository.fetchPlayData(vid, quality, "")
        }).flatMap {
            // 给每个清晰度填上返回数据的 vid
            val dataVid = it.data?.vid ?: ""
            // Stamps every quality with the vid from the response, or with an empty string when
            // the response has none, before the list is wrapped.
            it.data?.qualities?.forEach { qualityItem ->
                qualityItem.vid = dataVid
            }
            videoData = it
            currentQuality = quality
            // Publishes the requested quality with the wrapped list, or with an empty list when
            // the response has no qualities.
            videoQualityList.value = currentQuality to
                    (it.data?.qualities?.map { qualityItem ->
                        PlayQuality(qualityItem)
                    } ?: emptyList())
            // Downstream subscribers receive only the URL, which is empty when it is missing.
            Observable.just(it.data?.url ?: "")
        }
    }

    // -----------------------------------------------------------
    //      [ PlayItemViewModel ]
    // -----------------------------------------------------------

    override fun switchClarity(clarity: VideoQuality, currentPosition: Long) {
        // A null name falls back to the current quality; for example, position 30000 then becomes
        // SwitchClarity(30000, currentQuality), which refetches the same quality.
        val quality = clarity.name ?: currentQuality
        loadUrl(PlayMode.SwitchClarity(currentPosition, quality))
    }

    override val playTag: String get() {
        return feed.newsId ?: ""
    }

    override fun handleItemExposure() {
        feedHandle.handleExposure(feed)

        Log.e("HandleReport", "handleItemExposure")
    }

    override fun handlePlayStartReport(watchType: String) {
        feedHandle.handlePlayStartReport(feed, watchType)

        Log.e("HandleReport", "handlePlayStartReport")
    }

    override fun handlePlayStopReport(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long
    ) {
        feedHandle.handlePlayStopReport(
            playActualDuration, playCount, stopWay, currentPosition, duration, feed
        )

        Log.e("HandleReport", "handlePlayStopReport")
    }
}
