/*
 * Play item view model for a single vid that resolves the play URL through PlayerRepository and
 * exposes it, paired with the play mode, through LiveData. loadUrl either reuses the cached
 * ResponseVideoData or calls getPlayData, which fetches the response, copies its vid onto every
 * quality, stores it, publishes the quality list and then emits the URL. A clarity switch always
 * fetches again and caches the chosen quality through FlowMediaUtils. The single Disposable
 * subscribe tracks the current request: getPlayData disposes the previous one, and release and
 * onCleared dispose it too. Play start and stop reports go to the optional ProgressLintener, and
 * most other members use the PlayItemViewModel defaults.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.player.bean.ResponseVideoData
import com.midavel.player.playdataprovider.PlayerRepository
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.SubTitleProvider
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.utils.PreLoadManager
import com.jalmetec.function.flowmedia.FlowMediaUtils
import com.tencent.nbagametime.component.detail.dys.QualityUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * isLiving is returned by isLive and decides which live flag getPlayData passes to the repository.
 */
class BannerItemPlayItemModel(private val vid: String, private val videoCover: String="",private val callback: ProgressLintener?=null,val isLiving: Boolean=false,) : ViewModel(),
    PlayItemViewModel {
    var subscribe: Disposable? = null
    private var videoData: ResponseVideoData? = null
    override fun isLive() = isLiving
    override val playUrl = MutableLiveData<Pair<String, PlayMode>>()
    override val videoQualityList = MutableLiveData<Pair<String, List<VideoQuality>>>()
    override val chaptersList = MutableLiveData<List<ChaptersItem>>()

    override val loadState = MutableLiveData<DYSVideoBusinessState>()
    private val playerRepository = PlayerRepository()
    /**
     * The starting quality comes from QualityUtils for this vid before any quality list is known;
     * each successful fetch replaces it.
     */
    private var currentQuality =
        QualityUtils.findQualityWithNet(vid,emptyList())


    /**
     * This override and the ones down to urlReadyTime only call the PlayItemViewModel defaults.
     */
    override fun getPosition(): String {
        return super<PlayItemViewModel>.getPosition()
    }

    override fun getVideoTitle(): String {
        return super<PlayItemViewModel>.getVideoTitle()
    }

    override fun getVideoUrl(): String {
        return super<PlayItemViewModel>.getVideoUrl()
    }

    override fun getVideoVid(): String {
        return super<PlayItemViewModel>.getVideoVid()
    }

    override fun loadUrlNoCache(laodMode: PlayMode, actionUrl: () -> Unit) {
        super<PlayItemViewModel>.loadUrlNoCache(laodMode, actionUrl)
    }

    override fun onPlayerReset(context: Context) {
        super<PlayItemViewModel>.onPlayerReset(context)
    }

    override fun subTitleProvider(): SubTitleProvider? {
        return super<PlayItemViewModel>.subTitleProvider()
    }

    override fun switchClarity(quality: VideoQuality, seekPosition: Long) {
        super<PlayItemViewModel>.switchClarity(quality, seekPosition)
    }

    override fun urlReadyTime(): Long {
        return super<PlayItemViewModel>.urlReadyTime()
    }

    override fun release() {
        super<PlayItemViewModel>.release()
        subscribe?.dispose()
        // Removes the preload entry keyed by the current URL, or by the empty string if no URL was
        // ever set.
        PreLoadManager.removePreLoad(playUrl.value?.first ?: "")
    }

    override val playTag: String get() {
        // The tag is the current URL, so it is empty until the first successful load.
        return playUrl.value?.first ?: ""
    }

    override fun onCleared() {
        subscribe?.dispose()
        super.onCleared()
    }

    override fun danmuProvider(onDanmus: (List<DanmuItem>) -> Unit) {
        // Danmu come from the last fetched response and are delivered at once; before any fetch,
        // or when the response has none, an empty list is passed.
        onDanmus.invoke(videoData?.data?.danmus ?: emptyList())
    }

    override fun loadUrl(mode: PlayMode) {
        if (mode is PlayMode.Play) {
            // The tag is taken before playUrl changes: on the first load it is "", and on a reload
            // it is the previous URL.
            mode.playTag = playTag
            // A cached response is reused with no network call; its URL may be "" if the response
            // had none.
            if (videoData != null) {
                val url = videoData?.data?.url ?: ""
                playUrl.value = url to mode
            } else {
                // playUrl.value uses setValue, which LiveData allows only on the main thread, so
                // this emission must arrive there.
                subscribe = getPlayData(vid, currentQuality).subscribe({
                    playUrl.value = it to mode
                }, {
                    // Errors become a LoadingError with the throwable's message, or a fixed
                    // fallback text when it has none.
                    loadState.postValue(
                        DYSVideoBusinessState.LoadingError(
                            it.message ?: "视频获取失败"
                        )
                    )
                })
            }
        } else if (mode is PlayMode.SwitchClarity) {
            // A clarity switch always fetches, even when videoData is already cached.
            val quality = mode.quality
            subscribe = getPlayData(vid, quality).subscribe({

                currentQuality = quality

                // Stores the chosen quality for this vid through FlowMediaUtils, but only after
                // the fetch succeeds.
                FlowMediaUtils.getter().cacheQuality(vid,quality)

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


    private fun getPlayData(vid: String, quality: String): Observable<String> {
        // Cancels the previous request before a new one is built; the caller then replaces
        // subscribe with the new subscription.
        subscribe?.dispose()
        // Live items pass "true" as the third argument and all others pass "", with the same vid
        // and quality.
        val observable =
            if (isLiving){
                playerRepository.fetchPlayData(
                    vid, quality,"true"
                )
            }else{
                playerRepository.fetchPlayData(
                    vid, quality,""
                )
            }
                .flatMap {

                    // The response's vid, or "" if missing, is copied onto each quality, so every
                    // PlayQuality built below carries it.
                    val vid = it.data?.vid ?: ""
                    it.data?.qualities?.forEach { q ->
                        q.vid = vid
                    }
                    videoData = it
                    currentQuality = quality
                    // Also a setValue call, made inside the stream before the URL is emitted;
                    // items with no qualities publish an empty list.
                    videoQualityList.value =
                        currentQuality to (it.data?.qualities?.map {
                            PlayQuality(it)
                        } ?: emptyList())
                    val url = videoData?.data?.url ?: ""
                    // Emits the URL of the stored response, which is "" when the response has
                    // none.
                    Observable.just(url)
                }
        return observable
    }

    override fun handleItemExposure() {
        // Exposure is only logged, not reported.
        Log.e("HandleReport","handleItemExposure")
    }

    override fun handlePlayStartReport(watchType: String) {//调用 开始播放回调
        Log.e("HandleReport","handlePlayStartReport")
        // With no callback, the start is only logged.
        callback?.startCallBack(watchType)
    }

    //调用 播放停止回调
    override fun handlePlayStopReport(playActualDuration: Int, playCount: Int, stopWay: String,realDuration:Long,realPlayDuration:Long) {
        callback?.stopCallBack(playActualDuration,playCount,stopWay,realDuration,realPlayDuration)
        Log.e("HandleReport","handlePlayStopReport")
    }

    override fun getVideCover(): String {
        return videoCover
    }

    /**
     * Receives the play start and stop reports forwarded by this model.
     */
    interface ProgressLintener{
        //开始播放时 回调
        fun startCallBack(watchType: String)
        //停止播放时 回调
        fun stopCallBack(playActualDuration: Int, playCount: Int, stopWay: String,realDuration:Long,realPlayDuration:Long)
    }
}
