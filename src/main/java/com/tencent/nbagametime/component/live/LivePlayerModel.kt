/*
 * Adapts a LiveDetail to the LiveItemViewModel contract that a video player drives. It exposes
 * LiveData that the player observes: the URL with its play mode, the quality list, the chapters
 * and the load state. It answers title, tag and live queries from the detail, and it forwards
 * sharing to a constructor callback. When the player reports a play start or stop, the detail is
 * treated as a FeedBean and its fields are copied into analytics events sent through
 * DataTreatingManager. A stop also sends a watch-end record to NbaRepository. The pageReportParams
 * callback is read lazily, only when a stop report has no recommend position of its own.
 */
package com.tencent.nbagametime.component.live

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.LiveItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.articleEditor
import com.tencent.nbagametime.bean.getDurationSecond
import com.tencent.nbagametime.bean.videoPageType
import com.tencent.nbagametime.bean.live.LiveDetail
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The caller supplies data, toShare and pageReportParams. At runtime data must also be a FeedBean,
 * because both report entry points cast it, and the cast throws ClassCastException otherwise.
 */
open class LivePlayerModel (open val data: LiveDetail
                       ,val toShare : ()-> Unit
                       ,val pageReportParams: () -> PageReportParams?
) : ViewModel() ,
    LiveItemViewModel {
    /**
     * Only loadUrl sets this. The pair holds the URL, which is empty when the detail has none, and
     * the requested play mode.
     */
    override val playUrl = MutableLiveData<Pair<String, PlayMode>>()
    override val videoQualityList = MutableLiveData<Pair<String, List<VideoQuality>>>()
    override fun getVideoTitle(): String = data.title ?: ""
    override val chaptersList = MutableLiveData<List<ChaptersItem>>()
    /**
     * Built from the same playUrl field that loadUrl emits, so the tag always matches the loaded
     * URL, and a missing URL yields an empty string in both.
     */
    override val playTag: String get() = data.playUrl ?: ""
    /**
     * Holds the most recent loadUrl subscription, and each call overwrites it.
     */
    var subscribe: Disposable? = null
    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()

    /**
     * Sharing always runs the toShare callback given to the constructor.
     */
    override fun handleShare(onShare: () -> Unit) {
        toShare.invoke()
    }

    /**
     * Observable.just emits on the calling thread, so playUrl is set with setValue before loadUrl
     * returns. An exception thrown while setting it goes to the error handler instead.
     */
    override fun loadUrl(mode: PlayMode) {
        subscribe =
                Observable.just(data.playUrl ?: "")
                    .subscribe({playUrl.value = it to mode}, {
                        // postValue lets the error state be published from any thread. The
                        // fallback text is used when the throwable has no message.
                        loadState.postValue(
                            DYSVideoBusinessState.LoadingError(
                                it.message ?: "视频获取失败"
                            )
                        )
                    })
    }
    /**
     * Always true, so the player treats this model's item as a live stream.
     */
    override fun isLive(): Boolean = true
    override fun handlePlayStartReport(watchType: String) {
        handlePlayStartReport(data as FeedBean,watchType)
        Log.e("HandleReport", "handlePlayStartReport")

    }

    override fun handlePlayStopReport(playActualDuration: Int,playCount:Int, stopWay: String,currentPosition: Long,duration: Long) {
        handlePlayStopReport(playActualDuration,playCount, stopWay,currentPosition,duration, data as FeedBean)
        Log.e("HandleReport", "handlePlayStopReport")

    }
    // 上报
    private fun handlePlayStartReport(feedBean: FeedBean, watchType: String) {
        // Fields are copied one to one. Nullable strings become empty through orEmpty, and a
        // missing recommended flag becomes false, so the event never gets null for those fields.
        val event = ReportEvent.PlayStartEvent()
        event.extJson = feedBean.extJson.orEmpty()
        event.articleID = feedBean.newsId.orEmpty()
        event.article_title = feedBean.title.orEmpty()
        event.content_type = feedBean.atype.orEmpty()
        event.is_push = feedBean.is_push
        event.editor = feedBean.articleEditor
        event.release_time = feedBean.feedBeanPublishStr.orEmpty()
        event.exposure_page = feedBean.exposure_page
        event.exposure_position = feedBean.exposure_position
        event.exposure_module = feedBean.exposure_module
        event.exposure_tab = feedBean.exposure_tab.orEmpty()
        event.is_recommended = feedBean.recommended ?: false
        event.experimentID = feedBean.experimentID
        event.bucketID = feedBean.bucketID
        event.retrieveID = feedBean.retrieveID
        event.watch_type = watchType
        event.page_type = feedBean.videoPageType

        DataTreatingManager.reportEvent(event)
    }

    private fun handlePlayStopReport(playActualDuration: Int,playCount: Int,
                                     stopWay: String, currentPosition: Long,duration: Long,
                                     feedBean: FeedBean
    ) {
        val event = ReportEvent.PlayStopEvent()
        event.articleID = feedBean.newsId.orEmpty()
        event.extJson = feedBean.extJson.orEmpty()
        event.exposure_position = feedBean.exposure_position
        event.article_title = feedBean.title.orEmpty()
        event.content_type = feedBean.atype.orEmpty()
        event.editor = feedBean.articleEditor
        event.release_time = feedBean.feedBeanPublishStr.orEmpty()
        event.stop_play_way = stopWay
        event.videos_duration = feedBean.getDurationSecond().toLong()
        event.page_type = feedBean.videoPageType
        event.exposure_page = feedBean.exposure_page
        event.exposure_module = feedBean.exposure_module
        event.exposure_tab = feedBean.exposure_tab.orEmpty()
        event.column = feedBean.column
        // play_duration carries the playback position, while play_actualDuration below carries the
        // separately measured watch time.
        event.play_duration = currentPosition
        event.is_push = feedBean.is_push
        event.is_recommended = feedBean.recommended?:false
        event.experimentID = feedBean.experimentID
        event.bucketID = feedBean.bucketID
        event.retrieveID = feedBean.retrieveID
        event.retrieveID = feedBean.retrieveID
        event.play_actualDuration = playActualDuration
        event.play_count = playCount
        DataTreatingManager.reportEvent(event)
        // 视频读完事件上报
        Log.e("reportReadEnd", "${feedBean.title}---${feedBean.newsId}")

        // toInt narrows the position and keeps only the low 32 bits of values beyond Int range. A
        // null id or type is sent as an empty string.
        reportReadEnd(feedBean.newsId?:"",
            feedBean.getDurationSecond(),currentPosition.toInt(),
            feedBean.atype?:"", feedBean.recommendPosition)
    }

    fun reportReadEnd(newsId:String, duration:Int, currentPosition:Int, atype:String, position:String?) {
        Log.e("reportReadEnd", newsId)

        // The feed's own recommend position wins. For example, position "3" is sent as "3" even
        // when page params exist, and only a null position falls back to the page params, which
        // may also give null.
        val pos = position ?: pageReportParams()?.feedRecommendPosition
        // reportRead receives currentPosition before duration, the reverse of this method's
        // parameter order. The result is subscribed with empty handlers, so the call is
        // fire-and-forget.
        NbaRepository.run {
            reportRead(
                newsId,
                currentPosition,
                duration,
                UserEventType.WatchOrReadEnd.type,
                atype,
                pos
            )
        }.ioToMain().subscribe({
        }, {
        })

    }


}
