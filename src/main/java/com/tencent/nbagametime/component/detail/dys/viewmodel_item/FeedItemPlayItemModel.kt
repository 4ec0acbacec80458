/*
 * Supplies a video player with the play URL for one feed row. It fetches play data through
 * PlayerRepository and publishes the results through LiveData. loadUrl reuses the last response
 * for a plain Play. Otherwise it calls getPlayData, which stores the response in videoData, posts
 * the quality list and emits the URL. A clarity switch always fetches again, and only a successful
 * switch stores the new quality and caches it through FlowMediaUtils. One Disposable, subscribe,
 * holds the current fetch: each new fetch disposes the old one and onCleared disposes the last.
 * Play start and stop reports go to the optional callback.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.home.Rows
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

class FeedItemPlayItemModel(
    private val rows: Rows?,
    private val callback: ProgressLintener? = null
) : ViewModel(), PlayItemViewModel {

    /**
     * Empty when the row or its data is missing; every fetch and the initial quality lookup use
     * this value.
     */
    private var vid: String = rows?.data?.vid ?: ""
    override val playUrl: MutableLiveData<Pair<String, PlayMode>> = MutableLiveData()

    override val videoQualityList: MutableLiveData<Pair<String, List<VideoQuality>>> =
        MutableLiveData()
    override val chaptersList: MutableLiveData<List<ChaptersItem>> = MutableLiveData()
    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()
    private var videoData: ResponseVideoData? = null
    var subscribe: Disposable? = null

    private val playerRepository = PlayerRepository()

    private var currentQuality: String = ""

    init {
        // Starts from the quality QualityUtils picks for this vid, given an empty list; later only
        // a successful clarity switch replaces it.
        currentQuality = QualityUtils.findQualityWithNet(vid, listOf())
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending fetch from posting to LiveData after the view model is
        // finished.
        subscribe?.dispose()
    }

    override fun danmuProvider(onDanmus: (List<DanmuItem>) -> Unit) {
        // Danmus come from the last fetched response, so before any fetch succeeds the callback
        // gets an empty list.
        val danmuList = videoData?.data?.danmus ?: emptyList()
        onDanmus(danmuList)
    }

    /**
     * Load time between vidStart and vidEnd, measured with elapsedRealtime so changes to the wall
     * clock do not affect it.
     */
    private var vidLoadTimes: Long = 0
    private var vidStartTimes: Long = 0

    private fun vidStart() {
        vidStartTimes = SystemClock.elapsedRealtime()

    }

    private fun vidEnd() {
        // Example: a start at 1000 ms and an end at 1350 ms gives 350, which urlReadyTime then
        // returns.
        vidLoadTimes = SystemClock.elapsedRealtime() - vidStartTimes
    }

    override fun urlReadyTime(): Long {
        return vidLoadTimes
    }

    override fun getPosition(): String {
        // When rows or index is null this yields the text "null", not an empty string.
        return rows?.index.toString()
    }

    override fun getVideoTitle(): String {
        return rows?.data?.title ?: ""
    }

    override fun getVideoUrl(): String {
        // The URL last set on playUrl, or empty before the first load.
        return playUrl.value?.first ?: ""
    }

    override fun getVideoVid(): String {
        return rows?.data?.vid ?: ""
    }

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

    override fun loadUrl(mode: PlayMode) {

        // Both modes start the timer, but only the Play branch calls vidEnd, so a clarity switch
        // leaves urlReadyTime at its previous value.
        vidStart()
        when (mode) {
            is PlayMode.Play -> {
                mode.playTag = playTag
                // videoData is set by an earlier getPlayData, so a repeated Play reuses that URL
                // with no network call and a load time near zero.
                if (videoData != null) {
                    vidEnd()
                    playUrl.value = (videoData?.data?.url ?: "") to mode
                } else {
                    // The first Play fetches at currentQuality; a failure reports the error
                    // message, or a fixed text when the message is null, through loadState.
                    subscribe = getPlayData(vid, currentQuality).subscribe({
                        vidEnd()
                        playUrl.value = it to mode
                    }, {
                        loadState.postValue(
                            DYSVideoBusinessState.LoadingError(
                                it.message ?: "视频获取失败"
                            )
                        )
                    })
                }
            }
            is PlayMode.SwitchClarity -> {
                val clarity = mode.quality
                subscribe = getPlayData(vid, clarity).subscribe({
                    // Quality is stored and cached only on success, so a failed switch keeps the
                    // old quality.
                    currentQuality = clarity
                    FlowMediaUtils.getter().cacheQuality(vid, currentQuality)
                    playUrl.value = it to mode
                }, {
                    loadState.postValue(
                        DYSVideoBusinessState.LoadingError(
                            it.message ?: "视频获取失败"
                        )
                    )
                })
            }
        }
    }

    private fun getPlayData(playId: String, quality: String): Observable<String> {
        // Disposes the previous fetch before building a new one; the caller then stores the new
        // subscription in subscribe.
        subscribe?.dispose()
        return playerRepository.fetchPlayData(playId, quality, "").flatMap {
            val vid = it.data?.vid ?: ""
            // Copies the response's vid onto each quality entry so every entry carries the vid it
            // belongs to.
            it.data?.qualities?.forEach { it.vid = vid }
            videoData = it
            // Posts the requested quality with the wrapped list of qualities, or an empty list
            // when the response has none.
            videoQualityList.postValue(quality to (it.data?.qualities?.map { PlayQuality(it) } ?: listOf()))
            Observable.just(it.data?.url ?: "")
        }
    }


    override fun switchClarity(clarity: VideoQuality, currentPosition: Long) {
        // A null name falls back to the current quality, which fetches the same quality again for
        // the given position.
        val quality = clarity.name ?: currentQuality
        loadUrl(
            PlayMode.SwitchClarity(
                currentPosition,
                quality
            )
        )
    }

    /**
     * Read fresh from the row each time; empty when news_id is missing.
     */
    override val playTag: String get() {
        return rows?.data?.news_id ?: ""
    }

    override fun handlePlayStartReport(watchType: String) {
        // Does nothing when no callback was given.
        callback?.startCallBack(watchType = watchType)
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

}
