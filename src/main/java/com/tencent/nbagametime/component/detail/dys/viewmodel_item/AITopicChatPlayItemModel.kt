/*
 * Resolves a playable URL for one video id at a chosen quality and publishes it with the requested
 * play mode through LiveData for the player UI, and passes play start and stop reports to an
 * optional listener. loadUrl is the entry point: a Play request reuses the last cached response
 * when there is one, while a SwitchClarity request always fetches again. getPlayData disposes the
 * previous subscription before each request, so only the latest fetch delivers results, and it
 * stores every response in videoData. Fetch errors are posted to loadState as LoadingError.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.player.bean.ResponseVideoData
import com.midavel.player.playdataprovider.PlayerRepository
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.jalmetec.function.flowmedia.FlowMediaUtils
import com.tencent.nbagametime.component.detail.dys.QualityUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 爱聊话题 播放器数据
 */
class AITopicChatPlayItemModel(
    private val vid: String,
    private val callback: ProgressLintener? = null
) : ViewModel(), PlayItemViewModel {

    /**
     * Receives the player's start and stop reports; handlePlayStartReport and handlePlayStopReport
     * pass their arguments through unchanged.
     */
    interface ProgressLintener {

        fun startCallBack(watchType: String)

        fun stopCallBack(
            playActualDuration: Int,
            playCount: Int,
            stopWay: String,
            currentPosition: Long,
            duration: Long
        )
    }

    private val playerRepository: PlayerRepository = PlayerRepository()

    /**
     * Holds the latest fetch; getPlayData disposes it before starting a new one, and onCleared
     * disposes it last.
     */
    var subscribe: Disposable? = null

    /**
     * Set by every successful fetch, including a clarity switch, so a later Play request reuses
     * the URL of the most recently fetched quality.
     */
    private var videoData: ResponseVideoData? = null

    override val playUrl = MutableLiveData<Pair<String, PlayMode>>()

    override val videoQualityList = MutableLiveData<Pair<String, List<VideoQuality>>>()

    override val chaptersList = MutableLiveData<List<ChaptersItem>>()

    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()

    /**
     * Starts from QualityUtils.findQualityWithNet with an empty quality list and changes only
     * after a clarity switch succeeds.
     */
    private var currentQuality: String = QualityUtils.findQualityWithNet(vid, emptyList())


    override fun onCleared() {
        super.onCleared()
        // Cancels any fetch still in flight so its callbacks cannot write to LiveData after the
        // model is cleared.
        subscribe?.dispose()
    }

    override fun getVideoTitle(): String {
        return ""
    }

    override fun getVideoUrl(): String {
        // Empty string until a URL has been published.
        return playUrl.value?.first ?: ""
    }

    override fun loadUrl(mode: PlayMode) {

        when (mode) {
            is PlayMode.Play -> {
                // Stamps the mode with playTag, which is always empty here, before the mode is
                // published with the URL.
                mode.let { it.playTag = playTag }
                // Fetches only when nothing is cached yet; otherwise the cached URL is published
                // without a request.
                if (videoData == null) {
                    subscribe = getPlayData(
                        vid,
                        currentQuality
                    ).subscribe(
                        {
                            playUrl.value = Pair(
                                it,
                                mode
                            )
                        },
                        {
                            // A failure with no message falls back to the fixed error text.
                            loadState.postValue(
                                DYSVideoBusinessState.LoadingError(
                                    it.message
                                        ?: "视频获取失败"
                                )
                            )
                        })
                } else {
                    // If the cached response has no url, an empty string is published.
                    playUrl.value = Pair(
                        videoData?.data?.url
                            ?: "",
                        mode
                    )
                }
            }
            is PlayMode.SwitchClarity -> run {

                val quality = mode.quality

                // Always fetches, because the requested quality selects a different URL.
                subscribe =
                    getPlayData(
                        vid,
                        quality
                    ).subscribe(
                        {
                            // Quality is recorded and cached only on success, so a failed switch
                            // leaves currentQuality as it was.
                            currentQuality = quality
                            FlowMediaUtils.getter()
                                .cacheQuality(
                                    vid,
                                    quality
                                )
                            playUrl.value = Pair(
                                it,
                                mode
                            )
                        },
                        {
                            loadState.postValue(
                                DYSVideoBusinessState.LoadingError(
                                    it.message
                                        ?: "视频获取失败"
                                )
                            )
                        })
            }
        }
    }

    private fun getPlayData(id: String, quality: String): Observable<String> {
        subscribe?.dispose()
        return playerRepository
            .fetchPlayData(
                id,
                quality,
                ""
            )
            .flatMap { data ->
                val vid = data?.data?.vid ?: ""
                // Copies the response's vid onto each quality entry, using an empty string when
                // the response has none.
                data?.data?.qualities?.forEach { quality ->
                    quality.vid = vid
                }
                // Caching happens inside the stream, so it occurs before any subscriber sees the
                // URL.
                videoData = data
                // Emits an empty string rather than failing when the response has no url.
                Observable.just(videoData?.data?.url ?: "")
            }

    }

    override val playTag: String get() {
        return ""
    }

    override fun switchClarity(
        clarity: VideoQuality,
        currentPosition: Long
    ) {


        // A clarity with a null name re-requests the current quality; the playback position
        // travels inside the SwitchClarity mode.
        loadUrl(
            PlayMode.SwitchClarity(
                currentPosition,
                clarity.name
                    ?: currentQuality
            )
        )
    }


    override fun handlePlayStartReport(watchType: String) {
        // Does nothing when no listener was given.
        callback?.startCallBack(watchType)
    }


    override fun handlePlayStopReport(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long
    ) {
        callback?.stopCallBack(
            playActualDuration,
            playCount,
            stopWay,
            currentPosition,
            duration
        )
    }

    override fun getPosition(): String {
        return ""
    }
}
