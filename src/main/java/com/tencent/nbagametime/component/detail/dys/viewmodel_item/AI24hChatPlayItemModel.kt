/*
 * Supplies a single video's playable url to the player through LiveData. If there is no vid, the
 * given url is published directly. Otherwise it fetches play data from PlayerRepository at the
 * current quality and keeps the response for later Play requests and for danmu lookup. A clarity
 * switch fetches again, and only a successful fetch commits and caches the new quality. Failures
 * are posted to loadState, and start and stop reports are passed on to the optional callback.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.bean.plyer.DanmuItem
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

class AI24hChatPlayItemModel(
    private val vid: String?,
    private val url: String,
    private val title: String?,
    private val callback: ProgressLintener? = null,
) : ViewModel(), PlayItemViewModel {

    /**
     * Receives the play start and stop reports that the player passes through this model.
     */
    interface ProgressLintener {
        fun startCallBack(watchType: String)
        fun stopCallBack(
            playActualDuration: Int,
            playCount: Int,
            stopWay: String,
            currentPosition: Long,
            duration: Long,
        )
    }

    /**
     * Empty tag that loadUrl copies onto each Play mode.
     */
    override val playTag: String = ""
    override fun getPosition(): String = ""
    override val playUrl: MutableLiveData<Pair<String, PlayMode>> = MutableLiveData()
    override val videoQualityList: MutableLiveData<Pair<String, List<VideoQuality>>> =
        MutableLiveData()
    override val chaptersList: MutableLiveData<List<ChaptersItem>> = MutableLiveData()
    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()

    override fun getVideoTitle(): String = title ?: ""

    /**
     * Returns the url last published, or an empty string before the first load.
     */
    override fun getVideoUrl(): String = playUrl.value?.first ?: ""

    private val playerRepository = PlayerRepository()
    /**
     * Holds only the latest request: getPlayData disposes the previous one before it starts a new
     * one, so a clarity switch cancels any load still pending.
     */
    var subscribe: Disposable? = null

    private var videoData: ResponseVideoData? = null
    /**
     * Starts from QualityUtils given the vid and an empty list; it changes only after a clarity
     * switch succeeds.
     */
    private var currentQuality = QualityUtils.findQualityWithNet(vid, emptyList())

    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
    }

    override fun danmuProvider(onDanmus: (List<DanmuItem>) -> Unit) {
        // Comes from the cached response, so the list is empty until a fetch has succeeded.
        onDanmus.invoke(videoData?.data?.danmus ?: emptyList())
    }

    override fun loadUrl(mode: PlayMode) {
        // Without a vid, every mode publishes the fixed url unchanged; nothing is fetched and the
        // quality never changes.
        if (vid == null) {
            playUrl.value = Pair(url, mode)
            return
        }
        when (mode) {
            is PlayMode.Play -> {
                mode.playTag = playTag
                // Reuses the cached response; after a successful switch this holds the switched
                // response, so Play replays that url.
                if (videoData != null) {
                    playUrl.value =
                        Pair(videoData?.data?.url ?: "", mode)
                } else {
                    subscribe = getPlayData(vid, currentQuality).subscribe({
                        playUrl.value = Pair(it, mode)
                    }, {
                        // An error without a message falls back to the fixed failure text shown
                        // here.
                        loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
                    })
                }
            }
            is PlayMode.SwitchClarity -> {
                // If this fetch fails, currentQuality and the cached quality keep their previous
                // values.
                val switchQuality = mode.quality
                subscribe = getPlayData(vid, switchQuality).subscribe({
                    currentQuality = switchQuality
                    FlowMediaUtils.getter().cacheQuality(vid, currentQuality)
                    playUrl.value =
                        Pair(it, mode)
                }, {
                    loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
                })
            }
        }

    }

    /**
     * Disposes the previous request, then fetches with an empty third argument. It copies the
     * returned vid onto every quality item, stores the whole response in videoData and emits its
     * url, or an empty string if there is none. These side effects run only once the result is
     * subscribed.
     */
    private fun getPlayData(vid: String, quality: String): Observable<String> {
        subscribe?.dispose()
        return playerRepository.fetchPlayData(vid, quality, "")
            .flatMap {
                val newVid = it?.data?.vid ?: ""
                it?.data?.qualities?.forEach { item ->
                    item.vid = newVid
                }
                videoData = it
                val url = it?.data?.url ?: ""
                Observable.just(url)
            }
    }

    /**
     * If the clarity has no name, the current quality is used, so the same quality is fetched
     * again at the given position.
     */
    override fun switchClarity(clarity: VideoQuality, currentPosition: Long) {
        loadUrl(
            PlayMode.SwitchClarity(
                position = currentPosition,
                quality = clarity.name ?: currentQuality
            )
        )
    }

    /**
     * Does nothing when no callback was supplied.
     */
    override fun handlePlayStartReport(watchType: String) {
        callback?.startCallBack(watchType)
    }

    override fun handlePlayStopReport(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long,
    ) {
        // Passes all values on unchanged; does nothing when the callback is null.
        callback?.stopCallBack(
            playActualDuration = playActualDuration,
            playCount = playCount,
            stopWay = stopWay,
            currentPosition = currentPosition,
            duration = duration
        )
    }
}
