/*
 * Handles the actions and playback reports for feed items on a video detail screen, working
 * through a page reporter passed in at construction. Navigation calls open a community user page,
 * dispatch operation clicks, start a collection detail activity, or open a Flutter page through
 * FlutterBoost with share and user callbacks attached. Share, like, comment and collect calls
 * become report events, while play start and stop build analytics events from the feed's fields.
 * The one piece of state shared across calls is taskTargetId: the first play start with an empty
 * target records the news id and triggers the sign-in task. A play stop sends its stop event and
 * then the read-end request.
 */
package com.tencent.nbagametime.component.detail.dys.handle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.account.manager.protocol.FeedCollectAble
import com.midavel.account.manager.protocol.FeedLickAble
import com.midavel.base.bean.BaseFeed
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.base.NbaFlutterBoostActivity
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.articleEditor
import com.tencent.nbagametime.bean.articleTags
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId
import com.tencent.nbagametime.bean.getDurationSecond
import com.tencent.nbagametime.bean.videoPageType
import com.tencent.nbagametime.bean.isOperationReport
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.page.NbaNewsDetail
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.datatreating.CommentReportAble
import com.tencent.nbagametime.datatreating.ExposureArticleReportAble
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.datatreating.reportOperationClick
import com.tencent.nbagametime.datatreating.ShareOperationPosition
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.SignInTaskNode
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.share.FeedShareAble
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.share.ShareType

/**
 * context must be an Activity whenever handleSubtitle runs, because that method casts it. reporter
 * supplies page report params and share reporting. onToOtherPlayerPage, when given, is invoked at
 * the start of every jumpToOtherNews call, before any navigation.
 */
class FeedItemHandle(
    val context: Context,
    val reporter: PageReportAble,
    val onToOtherPlayerPage:((FeedBean)->Unit)? = null
) : FeedShareAble,
    FeedCollectAble,
    FeedLickAble,
    PageReportAble,
    SignInTaskNode,
    ExposureArticleReportAble,
    CommentReportAble, FeedHandel {

    override var shareEventHandle: ShareEventHandle? = null

    /**
     * Stays null or empty until a play start report sets it. While it holds a value,
     * handlePlayStartReport does not call taskTrigger again, so the task is triggered once per
     * target.
     */
    override var taskTargetId: String? = null


    override var taskType: PickTaskType? = PickTaskType.WATCH_VIDEO


    override fun onShare(
        feed: FeedBean,
        shareType: ShareType,
        operationPosition: ShareOperationPosition
    ) {
        // Share reporting is delegated to the page reporter given at construction.
        reporter.reportShareEvent(feed, shareType, operationPosition)
    }

    override fun jumpToAuthor(feedBean: FeedBean) {
        // Only community feeds carry a user, so other feeds, or a missing user or id, do nothing.
        // The id is converted with toInt before the user home page starts.
        if (feedBean is CommunityUserAble) {
            feedBean.user?.id?.let {
                CommunityUserHomeActivity.start(context, it.toInt())
            }
        }
    }

    override fun jumpOperation(feedBean: OperationItem) {
        // The cast to BaseFeed is needed to build page report params. The click is then dispatched
        // with the item's own atype, recommended flag, news id, H5 URL and recommend position.
        val pageReportParams = (feedBean as BaseFeed).toPageReportParams()
        ClickDispatcher.dispatchSimpleClick(
            feedBean.atype,
            context,
            feedBean.recommended,
            feedBean.newsId,
            pageReportParams,
            "",
            feedBean.h5Url,
            false,
            feedBean.recommendPosition
        )
    }

    /**
     * Opens the Flutter route nbaVideoAudioizerPage with the playback arguments. On every call it
     * then sets the share and user-action callbacks on NbaFlutterBoostActivity, and these
     * callbacks run when the Flutter page reports those actions.
     */
    override fun jumpToVideoAudioAction(
        feedBean: FeedBean,
        newsId: String?,
        mountedNewsId: String,
        atype: String,
        progress: Long
    ) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // newsId is added only when it is non-null, while hejiId is always sent.
        newsId?.let { params["newsId"] = it }
        params["hejiId"] = mountedNewsId
        // currTime is sent in seconds as a Double, so a progress of 12500 ms becomes 12.5.
        params["currTime"] = progress / 1000.0
        // 初始化引擎
        val flutterEngineInitializer = FlutterEngineInitializer(context)
        // The engine is fetched or created before FlutterBoost opens the route.
        flutterEngineInitializer.getOrCreateEngine()
        val options = FlutterBoostRouteOptions.Builder().pageName("nbaVideoAudioizerPage")
            .arguments(params)
            .build()
        FlutterBoost.instance().open(options)
        NbaFlutterBoostActivity.setOnShareAction { context, itemJson, selectedNewsId ->
            // 在这里处理选中的 itemJson
            Log.d("NbaFlutterActivity", "Received itemJson: $itemJson, selectedNewsId: $selectedNewsId")
            // A parse error is logged and yields null, so a bad itemJson reaches the not-found
            // branch instead of throwing out of the callback.
            val result = try {
                val gson = Gson().disableHtmlEscapingInstance()
                gson.fromJson<NbaNewsDetail.NewsDetail>(itemJson, object : TypeToken<NbaNewsDetail.NewsDetail>() {}.type)
            } catch (e: Throwable) {
                Log.e("JSON_PARSE_ERROR", "JSON PARSE ERROR", e)
                null
            }
            // The attribute to share is the one whose news_id equals selectedNewsId. Sharing needs
            // both the parsed detail and that attribute, which are combined into a NewsContent.
            val attr = result?.cntAttr?.find { it.news_id == selectedNewsId }
            if(result != null && attr != null) {
                println("找到匹配的属性: ${attr.placeholder}")
                share(context, NewsDetailItem.NewsContent(result,attr), ShareOperationPosition.BottomRight)
            } else {
                println("未找到 news_id 为 $selectedNewsId 的属性")
            }
        }

        // The author page starts from FlutterBoost's current activity rather than from this
        // handler's context, and the author id is passed under the COMMUNITY_AUTHOR_ID extra.
        NbaFlutterBoostActivity.setOnUserAction { context, authorId ->
            val intent =
                Intent(FlutterBoost.instance().currentActivity(), CommunityUserHomeActivity::class.java)
            intent.putExtra("COMMUNITY_AUTHOR_ID", authorId)
            FlutterBoost.instance().currentActivity().startActivity(intent)
        }
    }

    /**
     * Only atype "5" opens DysVideoDetailActivity. It enters as a collection, where newsId is the
     * collection and the feed's own newsId (empty when null) is the sub-article, with moreName
     * passed along. Other atypes only run the callback.
     */
    override fun jumpToOtherNews(feedBean: FeedBean, newsId: String, atype: String, moreName : String) {
        onToOtherPlayerPage?.invoke(feedBean)
        when (atype) {
            "5" -> {
                DysVideoDetailActivity.start(
                    context,
                    reporter.getPageReportParams(),
                    enterPosition = DysDetailEntrancePosition.Collection(articleId = newsId, aType = atype, subArticleId = feedBean.newsId?: "", moreName = moreName)
                )
            }
        }
    }

    override fun handleShare(feedBean: FeedBean, onShare: () -> Unit) {
        // Shares the given feed from the bottom-right position.
        share(context, feedBean, operationPosition = ShareOperationPosition.BottomRight)
    }

    override fun handleLike(isLike: Boolean, feedBean: FeedBean, onLike: (Long, Boolean)->Unit) {
        // A like change is only reported here, tagged with the video detail page name; isLike
        // selects like or unlike in the report.
        report_LikeArticle(feedBean, isFav = isLike, current_page = "视频详情页")
    }

    override fun handleComment(feedBean: FeedBean, commentReport: CommentReport) {
        report_Comment(item = feedBean, commentReport = commentReport)
    }

    /**
     * Reports a subtitle button click with the view id and the on/off state. The final page_type
     * is landscape when the activity window has the fullscreen flag, otherwise regular_section.
     */
    override fun handleSubtitle(isOn: Boolean, view: View) {
        DataTreatingManager.reportEvent(ReportEvent.CustomButtonClickEvent().apply {
            params_2["current_page"] = "page_videoDetail"
            params_2["button_name"] = "subtitle"
            params_2["button_ID"] = view.id.toString()
            params_2["click_type"] = if(isOn) "on" else "off"
            params_2["page_type"] = if(isOn.not()) "off" else "on"
            val isFullScreen = isFullScreen(context as Activity)
            params_2["page_type"] = if (isFullScreen) "landscape" else "regular_section"
        })
    }

    /**
     * Returns true only when every bit of FLAG_FULLSCREEN is set in the window flags. Masking with
     * "and" keeps other window flags from affecting the result.
     */
    private fun isFullScreen(activity: Activity): Boolean {
        val fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN
        return (activity.window.attributes.flags and fullScreenFlag) == fullScreenFlag
    }

    override fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {
        // A comment without a user id opens the user home page with id 0.
        CommunityUserHomeActivity.start(context, commentJumpModel.userId?.toInt() ?: 0)

    }

    override fun onWebJumpModel(webJumpModel: WebJumpModel) {
        ClickDispatcher.toHtmlIntent(webJumpModel.url, false, context, "")
    }

    /**
     * For both like and collect state, a null newsId is replaced by an empty string before the
     * lookup.
     */
    override fun isLike(feedBean: FeedBean): Pair<Boolean, Long>? = isLike(feedBean.newsId ?: "")

    override fun isCollected(feedBean: FeedBean): Pair<Boolean, Long>? =
        isFeedCollect(feedBean.newsId ?: "")

    override fun handleCollect(isCollected: Boolean, feedBean: FeedBean, onCollect: (Boolean)->Unit) {
        reportCollectionEvent(feedBean= feedBean, isCollection = isCollected, currentPage = "视频详情页")
    }

    /**
     * Read on every access, so it reflects the reporter's params at that moment.
     */
    override val reportParams: PageReportParams? get() = reporter.getPageReportParams()

    override fun handleExposure(feedBean: FeedBean) {
        // Only operation feeds report anything on exposure, and what they report is an operation
        // click.
        if (feedBean.isOperationReport) {
            feedBean.reportOperationClick()
        }
    }

    override fun handlePlayStartReport(feedBean: FeedBean, watchType: String) {
        // Fills a play start event from the feed. Null strings become empty strings, and
        // is_recommended is true only when recommended is exactly true.
        val event = ReportEvent.PlayStartEvent().apply {
            isShipCommunityUser = true
            extJson = feedBean.extJson ?: ""
            articleID = feedBean.newsId ?: ""
            article_title = feedBean.title ?: ""
            content_type = feedBean.atype ?: ""
            is_push = feedBean.is_push
            editor = feedBean.articleEditor
            tags = feedBean.articleTags
            release_time = feedBean.feedBeanPublishStr ?: ""
            exposure_page = feedBean.exposure_page
            exposure_position = feedBean.exposure_position
            exposure_module = feedBean.exposure_module
            exposure_tab = feedBean.exposure_tab ?: ""
            column = feedBean.column
            player_list = feedBean.playerCodeList
            playerid_list = feedBean.playerIdList
            team_list = feedBean.teamAbbrList
            is_recommended = feedBean.recommended == true
            experimentID = feedBean.experimentID
            bucketID = feedBean.bucketID
            retrieveID = feedBean.retrieveID
            this.watch_type = watchType
            producer_type = feedBean.communityAuthorType
            producerID = feedBean.communityUgcAuthorId
            page_type = feedBean.videoPageType
        }
        // Runs before the event is sent. The first play start stores this feed's news id as the
        // task target and triggers the task; later starts keep that target.
        if (taskTargetId.isNullOrEmpty()) {
            taskTargetId = feedBean.newsId
            taskTrigger()
        }
        DataTreatingManager.reportEvent(event)
    }

    /**
     * Sends the read-end request with currentPosition as read time and duration as full time. With
     * no position given, it falls back to the reporter's feed recommend position, which can itself
     * be null.
     */
    override fun reportReadEnd(
        newsId: String,
        duration: Int,
        currentPosition: Int,
        atype: String,
        position: String?
    ) {
        Log.e("reportReadEnd", newsId)
            // The request runs through ioToMain and is subscribed with empty handlers, so both the
            // result and any error are discarded.
            NbaRepository.reportRead(
                news_id = newsId,
                read_time = currentPosition,
                full_time = duration,
                event_type = UserEventType.WatchOrReadEnd.type,
                a_type = atype,
                position = position ?: reporter.getPageReportParams()?.feedRecommendPosition
            )
        .ioToMain().subscribe(
            {

            },
            {

            }
        )
    }

    /**
     * Sends the stop event first and then the read-end request for the same feed. The reported
     * play duration is currentPosition, while the video duration in both reports comes from
     * getDurationSecond.
     */
    override fun handlePlayStopReport(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long,
        feedBean: FeedBean
    ) {
        DataTreatingManager.reportEvent(ReportEvent.PlayStopEvent().apply {
            isShipCommunityUser = true
            articleID = feedBean.newsId ?: ""
            extJson = feedBean.extJson ?: ""
            exposure_position = feedBean.exposure_position
            article_title = feedBean.title ?: ""
            content_type = feedBean.atype ?: ""
            editor = feedBean.articleEditor
            tags = feedBean.articleTags
            release_time = feedBean.feedBeanPublishStr ?: ""
            stop_play_way = stopWay
            videos_duration = feedBean.getDurationSecond().toLong()
            producer_type = feedBean.communityAuthorType
            page_type = feedBean.videoPageType
            producerID = feedBean.communityUgcAuthorId
            exposure_page = feedBean.exposure_page
            exposure_module = feedBean.exposure_module
            exposure_tab = feedBean.exposure_tab ?: ""
            column = feedBean.column
            play_duration = currentPosition
            is_push = feedBean.is_push
            player_list = feedBean.playerCodeList
            playerid_list = feedBean.playerIdList
            team_list = feedBean.teamAbbrList
            is_recommended = feedBean.recommended == true
            experimentID = feedBean.experimentID
            bucketID = feedBean.bucketID
            retrieveID = feedBean.retrieveID
            retrieveID = feedBean.retrieveID
            play_actualDuration = playActualDuration
            play_count = playCount
        })
        Log.e("reportReadEnd", feedBean.title + "---" + feedBean.newsId)

        // currentPosition is narrowed from Long to Int. newsId and atype fall back to empty
        // strings, and position comes from the feed's recommend position.
        reportReadEnd(
            newsId = feedBean.newsId ?: "",
            duration = feedBean.getDurationSecond(),
            currentPosition = currentPosition.toInt(),
            atype = feedBean.atype ?: "",
            position = feedBean.recommendPosition
        )

    }

    override fun handleAttention(status: Int, feedBean: FeedBean) {

    }
}
