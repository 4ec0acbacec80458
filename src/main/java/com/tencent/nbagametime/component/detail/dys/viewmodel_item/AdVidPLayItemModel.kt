/*
 * Attaches a per-video operation entry (an ad) to a video play item. Whenever the inherited
 * preload or URL load runs, it asks OperationControlManager for the ads of the feed's newsId and
 * publishes the first one's thumb and title through operationData. The chosen OperationItem is
 * cached, so later loads republish it without a new request, and jumpOperation hands it to the
 * feed handle. One Disposable holds the in-flight request; it is disposed before each new request,
 * on release and on onCleared. vidStart and vidEnd measure a load time that urlReadyTime reports.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.tools.ioToMain
import com.midavel.logger.NbaLogger
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.disposables.Disposable

//每一个 视频播放item 对应一个实例化
class AdVidPLayItemModel(feedBean: FeedBean, feedHandle: FeedHandel?) :
    VidPlayItemModel(
        feedBean,
        feedHandle
    ), IDYSOperationPagerItemViewModel {
    //正式的视频url获取
    override fun preload() {
        super.preload()
        // Runs after the superclass preload, so the ad request is made alongside the video URL
        // request rather than after it.
        fetchItemAds()
    }

    override fun loadUrl(mode: PlayMode) {
        super.loadUrl(mode)
        fetchItemAds()
    }

    //当前视频是否需要展示广告
    private var loadOperation: OperationItem? = null
    private var vidStartTimes: Long = 0
    private var vidLoadTimes: Long = 0
    override val operationData = MutableLiveData<Pair<String, String>>()

    private var adSubscribe: Disposable? = null
    companion object {
        var count = 0
    }
    override fun jumpOperation() {
        loadOperation?.let {
            handle?.jumpOperation(it)
        }
    }

    override fun onPlayerReset(context: Context) {
        super<IDYSOperationPagerItemViewModel>.onPlayerReset(context)
    }

    override fun vidStart() {
        vidStartTimes = SystemClock.elapsedRealtime()
    }

    override fun vidEnd() {
        // Monotonic elapsed time between vidStart and vidEnd, e.g. start at 10000 ms and end at
        // 10350 ms gives 350; if vidStart never ran, the result is the whole time since boot.
        vidLoadTimes = SystemClock.elapsedRealtime() - vidStartTimes
    }

    override fun urlReadyTime(): Long {
        return vidLoadTimes
    }

    override fun getPosition() = feed.exposure_position

    override fun getVideoTitle() = feed.title ?: ""
    override fun getVideoUrl() = playUrl.value?.first ?: ""
    override fun getVideoVid(): String = feed.vid

    override fun release() { //释放广告请求订阅
        adSubscribe?.dispose()
    }

    override fun onCleared() { //viewModel 生命周期回调，释放广告请求订阅
        super.onCleared()
        adSubscribe?.dispose()
    }

    //定义业务，当视频准备播放的时候，请求接口，获取对应视频的广告
    private fun fetchItemAds() {
        val newsId = feed.newsId

        // Items without a newsId have no ad lookup, and operationData keeps whatever it held.
        if (newsId.isNullOrEmpty()) {
            return
        }

        // Once an ad is found, later calls repost the cached thumb and title and make no network
        // call.
        loadOperation?.let {
            operationData.postValue(it.thumb to it.title)
            return
        }

        // Cancels any earlier request, so only the latest response writes loadOperation.
        adSubscribe?.dispose()
        adSubscribe = OperationControlManager.fetchNewsAds(newsId)
            .ioToMain().subscribe({
                it.firstOrNull()?.let {
                    loadOperation = it
                    operationData.postValue(it.thumb to it.title)
                } ?: operationData.postValue(null)
            }) {
                // Failures are only logged; operationData and loadOperation stay unchanged.
                NbaLogger.e("videoDetailAd", "failed", it)
            }
    }

}
