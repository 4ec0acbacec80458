/*
 * Resolves and publishes the play URL for one feed item, and forwards its share, comment, like,
 * collect, follow and report actions to the optional FeedHandel. Each URL request goes through
 * getPlayData. It cancels the previous request held in subscribe. When the response arrives, it
 * fills the videoData cache, the subtitles, the quality list and the chapters as side effects,
 * then emits the URL. loadUrl reuses that cache, while setQuality clears it so the next load
 * fetches again. The view side reads the results through the playUrl, videoQualityList,
 * chaptersList and loadState LiveData.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.data_treating.model.PageReportParams
import com.midavel.player.bean.ResponseVideoData
import com.midavel.player.playdataprovider.PlayerRepository
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.SubTitleProvider
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.utils.PreLoadManager
import com.jalmetec.function.flowmedia.FlowMediaUtils
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.quality
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.component.detail.dys.QualityUtils
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 单个播放业务的viewModel。
 */
open class VidPlayItemModel(
    val feed: FeedBean,
    val handle: FeedHandel?,
    var exposureFeed: FeedBean? = null
) : ViewModel(), IDYSPagerItemViewModel {

    /**
     * An atype of "32" makes every getPlayData fetch pass "true" as the third argument, and it
     * turns preload into a no-op.
     */
    private val isLiving = feed.atype == "32"

    /**
     * When exposureFeed is set, it replaces feed for sharing, comments, likes, collects, follows
     * and reports; jumpAuthor and isLike's fallback still use feed itself.
     */
    private fun getExposureFeedBean(): FeedBean {
        return exposureFeed ?: feed
    }

    /**
     * Only the latest play-data request is kept here, because getPlayData disposes the previous
     * one before starting another, so a newer load cancels an older one still in flight.
     */
    var subscribe: Disposable? = null

    /**
     * Filled only inside getPlayData's flatMap and cleared by setQuality; a non-null value makes
     * loadUrl(Play) skip the network and makes preload return early.
     */
    private var videoData: ResponseVideoData? = null

    private var vid = feed.vid

    private val playerRepository: PlayerRepository = PlayerRepository()

    //当前网络状态下的初始清晰度
    private var currentQuality: String = QualityUtils.findQualityWithNet(vid, feed.quality ?: emptyList())

    override val playUrl: MutableLiveData<Pair<String, PlayMode>> = MutableLiveData()

    override val videoQualityList: MutableLiveData<Pair<String, List<VideoQuality>>> = MutableLiveData()

    override val chaptersList: MutableLiveData<List<ChaptersItem>> = MutableLiveData()

    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()

    /**
     * Receives the response's subtitles each time getPlayData succeeds; the same instance is
     * handed out by subTitleProvider().
     */
    private var subTitleProvider = SubTitleProvider(feed.newsId ?: "")

    /**
     * A URL published by playUrl is preferred over the cached one, so the preload entry removed
     * matches the URL last shown to the player.
     */
    override fun release() {
        // Keyed by the last published url, or the cached url if none was published yet.
        PreLoadManager.removePreLoad(playUrl.value?.first ?: videoData?.data?.url ?: "")
    }

    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
    }

    override val playTag: String get() = feed.newsId ?: ""

    /**
     * Unlike loadUrl, this ignores videoData and always fetches, which also refreshes the cache;
     * onResult runs after both success and failure.
     */
    override fun loadUrlNoCache(mode: PlayMode, onResult: () -> Unit) {
        Log.i(
            "#VidPlayTag",
            """loadUrlNoCache()  
      title = ${feed.title} 
      quality = $currentQuality 
      vid = $vid
      mode = $mode
    """.trimMargin()
        )
        vidStart()
        // For any mode other than Play nothing is fetched and onResult is never invoked, though
        // vidStart has already run.
        if (mode is PlayMode.Play) {
            mode.playTag = playTag
            subscribe = getPlayData(vid, currentQuality).subscribe({
                Log.i("#VidPlayTag", "loadUrlNoCache() response $it")

                vidEnd()
                playUrl.value = it to mode
                onResult()
            }, {
                // postValue is used for errors while successes use setValue, so the error may
                // reach observers after a later main-thread update.
                loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
                onResult()
            })
        }
    }

    override fun loadUrl(mode: PlayMode) {
        Log.i(
            "#VidPlayTag",
            """loadUrl()  
      title = ${feed.title} 
      quality = $currentQuality 
      vid = $vid
      mode = $mode
    """.trimMargin()
        )
        vidStart()
        if (mode is PlayMode.Play) {
            mode.playTag = playTag
            // A cached response is published synchronously, so playUrl is set before loadUrl
            // returns and no request is started.
            val cache = videoData
            if (cache != null) {
                val url = cache.data?.url ?: ""
                Log.i("#VidPlayTag", "cache:$url")
                vidEnd()
                playUrl.value = (videoData?.data?.url ?: "") to mode
            } else {
                subscribe = getPlayData(vid, currentQuality).subscribe({
                    Log.i("#VidPlayTag", "online:$it")
                    vidEnd()
                    playUrl.value = it to mode
                }, {
                    loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
                })
            }
        } else if (mode is PlayMode.SwitchClarity) {
            val quality = mode.quality
            subscribe = getPlayData(vid, quality).subscribe({
                currentQuality = quality
                FlowMediaUtils.getter().cacheQuality(vid, quality)
                playUrl.value = it to mode
            }, {
                loadState.postValue(DYSVideoBusinessState.LoadingError(it.message ?: "视频获取失败"))
            })
        }
    }

    override fun preload() {
        Log.i(
            "#VidPlayTag",
            """preload() 
      title = ${feed.title} 
      vid = $vid
    """.trimMargin()
        )
        // Skips when data is already cached, so preload after a successful load, or twice in a row
        // after the first response, does nothing.
        if (videoData != null) return
        if (isLiving) return
        // This reuses subscribe, so a preload started after loadUrl cancels that load, and vice
        // versa; preload failures are silently ignored.
        subscribe = getPlayData(vid, currentQuality).subscribe({
            Log.i("#VidPlayTag", "视屏数据 预加载 完成 $it")
            PreLoadManager.preLoad(it)
        }, {

        })
    }

    override fun subTitleProvider(): SubTitleProvider {
        return subTitleProvider
    }

    override fun danmuProvider(onDanmus: (List<DanmuItem>) -> Unit) {
        // This fetch bypasses getPlayData, so it neither fills the cache nor replaces subscribe,
        // and neverDispose leaves it running after onCleared.
        if (videoData == null) {
            playerRepository.fetchPlayData(vid, currentQuality, "")
                .subscribe({ videoData ->
                    onDanmus(videoData?.data?.danmus ?: emptyList())
                }, {

                }).neverDispose()
        } else {
            onDanmus(videoData?.data?.danmus ?: emptyList())
        }
    }

    override fun handleShare(onShare: () -> Unit) {
        handle?.handleShare(
            feedBean = getExposureFeedBean(),
            onShare = onShare
        )
    }

    override fun handleComment(commentReport: CommentReport) {
        handle?.handleComment(feedBean = getExposureFeedBean(), commentReport = commentReport)
    }

    override fun handleSubTitle(isShow: Boolean, view: View) {
        handle?.handleSubtitle(isShow, view)
    }

    override fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {
        handle?.onCommentJumpModel(commentJumpModel)
    }

    override fun onWebJumpModel(webJumpModel: WebJumpModel) {
        handle?.onWebJumpModel(webJumpModel)
    }

    override fun isCollect(): Pair<Boolean, Long> {
        // Only the collected flag comes from the handle; the count is always reported as 0.
        val isCollect = handle?.isCollected(getExposureFeedBean())?.first ?: false
        return isCollect to 0L
    }

    override fun isLike(): Pair<Boolean, Long> {
        // For LikeAble feeds, the handle's answer wins and feed.liked and like_num are used only
        // when there is no handle; other feeds always report not liked with 0 likes.
        return if (feed is LikeAble) {
            val isLike =
                handle?.isLike(getExposureFeedBean()) ?: (feed.liked to feed.like_num)
            isLike
        } else {
            false to 0L
        }
    }

    override fun handleItemLike(
        isLike: Boolean,
        onLike: (likeNumber: Long, isLike: Boolean) -> Unit
    ) {
        handle?.handleLike(isLike, getExposureFeedBean(), onLike)
    }

    override fun handleAttention(status: Int) {
        handle?.handleAttention(status, getExposureFeedBean())
    }

    override fun jumpAuthor() {
        handle?.jumpToAuthor(feed)
    }

    override fun handleItemCollect(isCollect: Boolean, onCollect: (Boolean) -> Unit) {
        handle?.handleCollect(isCollect, getExposureFeedBean(), onCollect)
    }

    override val reportParams: PageReportParams?
        get() = handle?.reportParams

    /**
     * A null quality keeps the current one, for example "a" stays "a", but the cache is still
     * dropped, so the next loadUrl(Play) or preload fetches again.
     */
    override fun setQuality(quality: String?) {
        currentQuality = quality ?: currentQuality
        videoData = null
    }

    override fun handleItemExposure() {
        handle?.handleExposure(getExposureFeedBean())
    }

    override fun handlePlayStartReport(watchType: String) {
        handle?.handlePlayStartReport(feedBean = getExposureFeedBean(), watchType = watchType)
    }

    override fun handlePlayStopReport(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long
    ) {
        handle?.handlePlayStopReport(
            playActualDuration = playActualDuration,
            playCount = playCount,
            stopWay = stopWay,
            currentPosition = currentPosition,
            duration = duration,
            feedBean = getExposureFeedBean()
        )
    }

    /**
     * Runs before the returned Observable is subscribed, so the old request is cancelled even if
     * the new one is never subscribed.
     */
    private fun getPlayData(vid: String, quality: String): Observable<String> {
        subscribe?.dispose()
        return if (isLiving) {
            playerRepository.fetchPlayData(vid, quality, "true")
        } else {
            playerRepository.fetchPlayData(vid, quality, "")
        }
            .flatMap {
                // Every quality entry is stamped with the response's vid, which may differ from
                // the requested one; a missing vid becomes "".
                val vid = it.data?.vid ?: ""
                it.data?.qualities?.forEach {
                    it.vid = vid
                }
                subTitleProvider.setSubTitle(it.data?.subtitles ?: emptyList())
                videoData = it
                // Quality is committed only on success, so a failed switch leaves currentQuality
                // and the cache unchanged.
                currentQuality = quality
                videoQualityList.value =
                    quality to it.data?.qualities?.map { PlayQuality(it) } .orEmpty()
                chaptersList.value = videoData?.data?.chapters ?: emptyList()
                // A response without data or url emits an empty string rather than an error, and
                // that empty URL is what gets published.
                Observable.just(videoData?.data?.url ?: "")
            }
    }

    override fun switchClarity(clarity: VideoQuality, currentPosition: Long) {
        // A clarity with no name reloads the current quality through the same SwitchClarity path.
        val quality = clarity.name ?: currentQuality
        loadUrl(PlayMode.SwitchClarity(currentPosition, quality))
    }

    /**
     * No-op hooks for subclasses; vidStart runs on every load call, while vidEnd runs only when a
     * Play load publishes a URL.
     */
    open fun vidStart() {

    }

    open fun vidEnd() {

    }

}
