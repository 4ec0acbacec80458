/*
 * Drives the home tab's mixed feed list: the banner and feed play binders are built before the
 * base onCreate runs, and the fragment supplies a view model, a staggered grid layout and a
 * section type pool built around those binders. Item exposure and click events reach
 * onItemEventListener, which branches on the runtime type of the payload. Exposures are reported
 * only after checkCanExposure accepts the item's reportTag. Clicks open game detail, video detail,
 * "more" pages, ad links or the generic click dispatcher, and most paths also report through
 * DataTreatingManager or NbaRepository.reportRead. Lifecycle hooks switch auto play, push handling
 * and page tracking, and scroll state is forwarded to a listener set through setOnScrollListener.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.bean.community.CommunityUser
import com.midavel.apiservice.bean.home.Rows
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.base.bean.BaseFeed
import com.midavel.base.event.RecommendChangeEvent
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.bus.HomeToppingRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.logger.NbaLogger
import com.midavel.mobile_push.websocket.SocketPushEvent
import com.midavel.nbasdk.bean.GameTag
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.midavel.video_player_ui.binder.FeedItemPlayBinder
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.function.flowmedia.FlowMedia2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.choice.AdResponse
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.autoplay.RecyclerAutoPlayHelper
import com.tencent.nbagametime.component.subpage.mixed.sectionpool.HomeSectionPoolV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.MixedHomeDataViewModelV2
import com.tencent.nbagametime.datatreating.reportGameCardClick2
import com.tencent.nbagametime.datatreating.reportGameCardExposure2
import com.tencent.nbagametime.datatreating.reportOperationClick2
import com.tencent.nbagametime.datatreating.reportOperationExposure2
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.events.EventHomeTabChange
import com.tencent.nbagametime.events.GameDetailJumpClickEvent
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.protocol.push.SnackBarControl
import com.tencent.nbagametime.protocol.push.WebSocketPushEventConsumer
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.tencent.nbagametime.ui.helper.mixed.MixedRecyclerDecorationHelper
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import com.tencent.nbagametime.utils.StatusBarUtils

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypePool

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * &#064;description V2框架首页
 **/
class HomeMixedListFragmentV2 : VMMixedListFragment(), WebSocketPushEventConsumer, OnScrollListener{
    //region define

    private val mixedHomeDataViewModelV2 = MixedHomeDataViewModelV2()
    /**
     * Assigned in onCreate before super.onCreate, because getTypePool hands it to
     * HomeSectionPoolV2 and onStop reads its player; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerBinder: BannerItemPlayBinder
    /**
     * Set up the same way as playerBinder; its player's current position is also passed along when
     * a Rows item opens a detail page or goes through the click dispatcher.
     */
    private lateinit var feedBinder: FeedItemPlayBinder
    /**
     * Created in onViewCreated only when recyclerView is non-null; the null-safe calls make auto
     * play toggles do nothing until then.
     */
    private var helper: RecyclerAutoPlayHelper? = null
    /**
     * Shown or hidden as the list's scroll state changes; every call on it is null-safe.
     */
    private var homePageLotteryPendantView: NBAHomePageLotteryPendantView? = null
    /**
     * Status bar height plus 10, computed in onViewCreated and used as the player's top margin; it
     * stays 0 if configPlayerWithTab runs first.
     */
    private var homeStatusBarH = 0
    override var themeContextWrapper: Context? = null
    /**
     * Built on first use and shared by ad clicks and jumpToMore.
     */
    private val sectionRouter: SectionSchemeRouter by lazy { SectionSchemeRouter() }
    /**
     * Replaces the base listener; share, collect and favorite only defer to the interface
     * defaults, while exposure and click carry this page's logic.
     */
    override var onItemEventListener: OnItemEventListener = object : OnItemEventListener {
        override fun onShare(itemDataObj: Any?) {
            super.onShare(itemDataObj)
        }

        override fun onCollected(collectData: Any?, isCancel: Boolean): Boolean {
            return super.onCollected(collectData, isCancel)
        }

        override fun onFavorite(isFavorite: Boolean, pair: Any?): Boolean {
            return super.onFavorite(isFavorite, pair)
        }

        // Dispatches on the payload's runtime type; every branch first asks checkCanExposure with
        // a reportTag, and payloads of any other type are ignored.
        override fun onExpose(exposeData: Any) {
            if (exposeData is FeedBean) {
                if (checkCanExposure(exposeData.reportTag)) {
                    onFeedExposure(exposeData)
                }
            } else if (exposeData is MixedDataSource.VoteStarSectionItem) {
                // A vote star item is gated on the reportTag of its section's first feed, so a
                // null section or an empty feed list reports nothing.
                val section = exposeData.section
                val feed = section?.feeds?.getOrNull(0)
                if (feed != null && checkCanExposure(feed.reportTag)) {
                    DataTreatingManager.reportEvent(ReportEvent.OperatingPositionExposure().apply {
                        this.operating_type = "内部活动"
                        this.operating_name = exposeData.title
                        this.brand = exposeData.brand
                        this.content_type = "21"
                        this.exposure_page = "page_home"
                        this.exposure_module = "today_star_voting"
                    })
                }
            } else if (exposeData is HomeGameCardList.SectionData) {
                if (checkCanExposure(exposeData.reportTag)) {
                    exposeData.reportGameCardExposure2()
                }
            } else if (exposeData is Rows) {
                if (checkCanExposure(exposeData.reportTag)) {
                    // Content exposure for recommended rows; nullable fields go through Kotlin's
                    // toString, so a missing value is sent as the text "null".
                    DataTreatingManager.reportEvent(ReportEvent.BaseContentEvent().apply {
                        this.eventId = "content_Exposure"
                        this.articleID = exposeData.data?.news_id.toString()
                        this.article_title = exposeData.data?.title.toString()
                        this.content_type = exposeData.data?.atype.toString()
                        this.exposure_position = exposeData.index.toString()
                        // A missing recommended flag is reported as false.
                        this.is_recommended = exposeData.data?.recommended?:false
                        // The first matching reason wins, so a reason that is both hot news and
                        // game video is tagged "hot_news"; no match or a null reason gives
                        // "none_tag".
                        this.exposure_tab = when {
                            exposeData.reason?.isNewsHot() == true -> "hot_news"
                            exposeData.reason?.isGameVideo() == true -> "game_video"
                            exposeData.reason?.isExpertAccount() == true -> "account_content"
                            exposeData.reason?.isDocumentary() == true -> "documentary"
                            exposeData.reason?.isClassicGame() == true -> "classic_event"
                            else -> "none_tag"
                        }
                        this.exposure_page = "page_home"
                        this.exposure_module = "recommended_content"
                    })
                }
            }else if (exposeData is AdResponse) {
                if (checkCanExposure(exposeData.reportTag)) {
                    DataTreatingManager.reportEvent(ReportEvent.OperatingPositionExposure().apply {
                        // The provider depends only on whether adMaterial exists; the name falls
                        // back to an empty string when there is no material or title.
                        this.ad_provider = if (exposeData.adMaterial != null) "nba-cms" else "TopOn-SDK"    //内容来源  枚举值：【TopOn-SDK】、【nba-cms】
                        this.exposure_content = "ad"    //曝光内容类型
                        this.exposure_page = "page_home"
                        this.exposure_module ="focus_today"
                        this.operating_name = exposeData.adMaterial?.title.orEmpty()
                        // The same fixed experiment and bucket lists are sent on ad clicks, on
                        // button clicks and in getCustomParams.
                        this.experimentID = mutableListOf("homepage_test01")
                        this.bucketID = mutableListOf("homepage_test01_model_1")
                    })
                }
            }
        }

        // Returns true when this page consumed the click; the vote star branch and game jump
        // events without SectionData data fall through to the final false.
        override fun onClick(event: Any?): Boolean {
            when {
                event is GameDetailJumpClickEvent -> {
                    val data = event.data
                    if(data is HomeGameCardList.SectionData) {
                        // The game card click is reported before the context check, so it is sent
                        // even when the fragment has no context.
                        data.reportGameCardClick2()
                        context?.let { context ->
                            if (data.game?.id?.isEmpty() == true) {
                                // An empty game id shows a toast instead of navigating, and no
                                // read report is sent.
                                Toast.makeText(context, "gameId is empty", Toast.LENGTH_SHORT).show()
                            } else {
                                val videoJson = event.videoJson
                                FlutterPageRouter.gameDetailWithParams(
                                    context,
                                    data.game?.id,
                                    event.subTab,
                                    event.pBPSectionTab,
                                    videoJson)
                                // Read report with position 0 and an empty news id when the video
                                // is missing; the empty error handler swallows failures and the
                                // subscription is disposed with the fragment lifecycle.
                                NbaRepository.reportRead(
                                    data.video?.newId ?: "",
                                    0,
                                    data.video?.duration?.toInt(),
                                    UserEventType.Click.type,
                                    "",
                                    RecommendPosition.GameCard.value
                                ).ioToMain().subscribe({}, {}).attachToLifecycle(this@HomeMixedListFragmentV2.lifecycle)
                            }
                        }
                        return true
                    }
                }

                event is MixedDataSource.VoteStarSectionItem -> {
                    // Asks the home shell to switch to the game schedule tab; the click is not
                    // marked consumed.
                    EventBus.getDefault().post(EventHomeTabChange("game", "game/schedule"))
                }

                event is PageNewHomeItemClickEvent -> {
                    // Every item click event is logged at error level.
                    NbaLogger.e("HomePage", event.toString())
                    when(val data = event.data){
                        is GameTag -> {
                            context?.let { context->
                                if(data.gameId.isEmpty()){
                                    Toast.makeText(context, "gameId is empty", Toast.LENGTH_SHORT).show()
                                }else{
                                    FlutterPageRouter.gameDetail(context, data.gameId, data.gameStatus)
                                }
                            }

                        }
                        is HomePageBean.Feed -> {
                            // Today-video feeds with atype "3" open the video detail page
                            // directly; every other feed goes through feedClick.
                            if (RecommendPosition.HomeTodayVideo.value === data.recommendPosition && data.atype=="3") {
                                onFeedClick(data as FeedBean)
                                // Collects the news ids of all atype "3" feeds in the event's
                                // list, with "" for a null id.
                                val newsIdList = arrayListOf<String>()
                                event.datas?.forEach {
                                    if(it is HomePageBean.Feed) {
                                        if(it.atype=="3")
                                            newsIdList.add(it.newsId ?: "")
                                    }
                                }
                                // Joined with Kotlin's default ", " separator, so ids a and b
                                // become "a, b".
                                val newsHiteIds: String = newsIdList.joinToString()
                                val params = data.toPageReportParams().apply {
                                    // Overrides the position from toPageReportParams so the detail
                                    // page sees TeamPlayer as its entrance.
                                    feedRecommendPosition = RecommendPosition.TeamPlayer.value
                                }
                                val intent = DysVideoDetailActivity.startIntent(
                                    requireActivity(),
                                    params,
                                    DysDetailEntrancePosition.VideoRecommend(data.newsId?:"", newsHiteIds, "", data.atype.toString()),
                                )
                                startActivity(intent)
                            } else {
                                feedClick(data)
                            }
                            // Sent on both paths above; a non-numeric duration is reported as 0.
                            NbaRepository.reportRead(data.newsId?:"", 0, data.duration.toIntOrNull()?:0, UserEventType.Click.type, data.atype?:"", RecommendPosition.HomeFeed.value)
                                .ioToMain().subscribe({}, {}).attachToLifecycle(this@HomeMixedListFragmentV2.lifecycle)
                        }

                        is MixedDataSource.TitleDarkCellFeedV2 -> jumpToMore(
                            data.section,
                            data.title
                        )
                        // -----------广告
                        is AdResponse -> {
                            // An ad without material is consumed silently, with no navigation and
                            // no click report.
                            if (data.adMaterial == null) return true
                            // Navigation needs a non-empty jump url, but the click below is
                            // reported either way.
                            if (!data.adMaterial?.jumpUrl.isNullOrEmpty()) {
                                sectionRouter.route(
                                    mActivity,
                                    Uri.parse(data.adMaterial?.jumpUrl),
                                    null
                                )
                            }
                            DataTreatingManager.reportEvent(ReportEvent.OperatingPositionClick().apply {
                                this.ad_provider = if (data.adMaterial != null) "nba-cms" else "TopOn-SDK"    //内容来源  枚举值：【TopOn-SDK】、【nba-cms】
                                this.exposure_content = "ad"    //曝光内容类型
                                this.exposure_page = "page_home"
                                this.exposure_module = "focus_today"
                                this.operating_name = data.adMaterial?.title.orEmpty()
                                this.experimentID = mutableListOf("homepage_test01")
                                this.bucketID = mutableListOf("homepage_test01_model_1")
                            })
                        }

                        is Rows -> {
                            // The same reason to tab mapping as the Rows exposure, so the click
                            // and exposure tags of a row match.
                            val exposure_tab = when {
                                data.reason?.isNewsHot() == true -> "hot_news"
                                data.reason?.isGameVideo() == true -> "game_video"
                                data.reason?.isExpertAccount() == true -> "account_content"
                                data.reason?.isDocumentary() == true -> "documentary"
                                data.reason?.isClassicGame() == true -> "classic_event"
                                else -> "none_tag"
                            }
                            // Rows are reported as non-ads, with their list index as the position.
                            val params = PageReportParams(
                                exposure_page = "page_home",
                                exposure_tab = exposure_tab,
                                exposure_module = "recommended_content",
                                is_ads="0",
                                exposure_position = data.index.toString()
                            )
                            // Video rows (atype "3") are turned into a RecommendFeed so the detail
                            // page can open with the row's data.
                            if (TextUtils.equals(data.data?.atype.toString(), "3")) {
                                val feed = RecommendFeed().apply {
                                    vid = data.data?.vid
                                    newsId = data.data?.news_id
                                    // Counts that are missing or not numeric become 0.
                                    collect_num = data.data?.collect_num?.toLongOrNull() ?: 0
                                    collected = data.data?.collected ?: false
                                    like_num = data.data?.like_num?.toLongOrNull() ?: 0
                                    liked = data.data?.liked ?: false
                                    thumbnail2x = data.data?.thumbnail_2x
                                    title = data.data?.title
                                    val userData = data.data?.user
                                    // User ids, type and relation are parsed from strings, and a
                                    // value that fails to parse becomes 0.
                                    val userFeed = CommunityUser().apply {
                                        id = userData?.id?.toIntOrNull() ?: 0
                                        type = userData?.type?.toIntOrNull() ?: 0
                                        nickname =
                                            userData?.nickname
                                        avatar =
                                            userData?.avatar
                                        userRelation =
                                            userData?.userRelation?.toIntOrNull() ?: 0
                                    }
                                    // The user is attached to the feed only when account is
                                    // non-null.
                                    if (account != null)
                                        user = userFeed
                                }
                                params.feedRecommendPosition = RecommendPosition.HomeFeed.value
                                // Opens the video detail page with the built feed, two 0L
                                // arguments and the feed player's current position.
                                val intent = DysVideoDetailActivity.startIntent(
                                    requireActivity(),
                                    params,
                                    DysDetailEntrancePosition.VideoRecommend(data.data?.news_id?:"", "", "", data.data?.atype.toString()),
                                    feed,
                                    0L,
                                    0L,
                                    feedBinder.player.position(),
                                )
                                requireActivity().startActivity(intent)
                                // Must run right after startActivity for the fade animation to
                                // apply to this transition.
                                requireActivity().overridePendingTransition(
                                    R.anim.video_fade_in,
                                    R.anim.video_fade_out
                                )
                            } else {
                                // Non-video rows go to the shared dispatcher with the same report
                                // params and player position.
                                ClickDispatcher.dispatchSimpleClick(
                                    data.data?.atype.toString(), requireActivity(), data.data?.recommended,
                                    data.data?.news_id?:"",params, "", "",
                                    false, RecommendPosition.HomeFeed.value, position = feedBinder.player.position()
                                    )
                            }

                            // The content click event reuses the exposure_tab computed above.
                            DataTreatingManager.reportEvent(ReportEvent.BaseContentEvent().apply {
                                this.eventId = "content_Click"
                                this.articleID = data.data?.news_id.toString()
                                this.article_title = data.data?.title.toString()
                                this.content_type = data.data?.atype.toString()
                                this.click_type = "content"
                                this.exposure_position = data.index.toString()
                                this.exposure_tab = exposure_tab
                                this.exposure_page = "page_home"
                                this.exposure_module = "recommended_content"
                            })
                            //阅读上报
                            NbaRepository.reportRead(data.data?.news_id?:"", 0, data.data?.duration?.toIntOrNull()?:0, UserEventType.Click.type, data.data?.atype.toString(), RecommendPosition.HomeFeed.value)
                                .ioToMain().subscribe({}, {}).attachToLifecycle(this@HomeMixedListFragmentV2.lifecycle)
                        }
                    }
                    // Every PageNewHomeItemClickEvent counts as consumed, even when its data
                    // matches none of the branches.
                    return true
                }

            }
            return false
        }
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onPushEventArrive(event: SocketPushEvent) {
        // EventBus delivers push events on the main thread, and handling is left to the interface
        // default.
        super.onPushEventArrive(event)
    }

    //region life
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both binders must exist before super.onCreate, which may build the type pool through
        // getTypePool.
        playerBinder = BannerItemPlayBinder(mActivity)
        feedBinder = FeedItemPlayBinder(mActivity)
        // Scroll to top and refresh whenever the channel emits
        HomeToppingRepository.observeChannel()
            .subscribe {
                recyclerView?.smoothScrollToPosition(0)
                refreshView?.autoRefresh()
            }.attachToLifecycle(lifecycle)
        // Runs after the binders and the channel subscription are set up.
        super.onCreate(savedInstanceState)
    }

    override fun setRecyclerLayoutManager(recyclerView: RecyclerView, items: Items) {
        // The helper picks the staggered grid and decorations from the current items.
        MixedRecyclerDecorationHelper.bindStaggeredGridLayoutManager(recyclerView, items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.let {
            // Auto play is bound to this page's own list.
            helper = RecyclerAutoPlayHelper(recyclerView = it)
        }
        // Ten is added to the raw status bar height before it is used as the player margin.
        homeStatusBarH = StatusBarUtils.currentStatusBarHeight(mActivity) + 10
        // The cast needs home_top_bg to sit inside a LinearLayout; any other parent throws
        // ClassCastException.
        val layoutParams =
            (requireView().findViewById<ConstraintLayout>(R.id.home_top_bg).layoutParams as LinearLayout.LayoutParams)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Three fixed heights (152 dp in total) plus the status bar height, so the header
        // background also covers the status bar.
        layoutParams.height = 46.dp + 46.dp + 60.dp + StatusBarUtils.currentStatusBarHeight(requireContext())
        // Reassigning the params makes the view request a new layout with the new size.
        requireView().findViewById<ConstraintLayout>(R.id.home_top_bg).layoutParams =layoutParams
        // Must run after the view exists, because it looks up swipe_target through requireView.
        addSwipeScrollListener()
    }

    private fun addSwipeScrollListener() {
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Settling after a fling changes nothing; only drag start and idle are
                    // handled.
                    RecyclerView.SCROLL_STATE_SETTLING -> {

                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When scrolling stops, the external listener is told and the pendant
                        // comes back.
                        onScrollListener?.onScrollEnded()
                        homePageLotteryPendantView?.scrollListenerShowPendant()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // When a drag starts, the external listener is told and the pendant is
                        // hidden.
                        onScrollListener?.onScrollStarted()
                        homePageLotteryPendantView?.scrollListenerHidePendant()
                    }
                }
            }
        })
    }

    /**
     * Returns the instance created with the fragment, so every call gives the same view model.
     */
    override fun createViewModel(): BaseMixPageViewModel = mixedHomeDataViewModelV2

    /**
     * Auto play is switched back on after the load-more scroll.
     */
    override fun loadMoreSmoothScrollBy() {
        super.loadMoreSmoothScrollBy()
        helper?.setAutoPlayActive(true)
    }

    /**
     * Opens the section's "more" page; game sections go to the schedule.
     */
    private fun jumpToMore(section: HomePageBean.Section, title: String) {
        // Game sections always go to the fixed schedule scheme; all other sections use their own
        // moreContent url.
        val moreUrl = if (section.isGameSection()) {
            "nbaappchina://game/schedule"
        } else section.moreContent
        DataTreatingManager.reportEvent(ReportEvent.ButtonClickEvent().apply {
            // Uses the fragment root view's id, or "-1" when there is no view.
            this.button_ID = view?.id?.toString() ?: "-1"
            this.current_page = "page_home"
            // The section title is preferred; an empty title falls back to the root view's content
            // description, then to "".
            this.button_name = title.ifEmpty { view?.contentDescription?:"" }.toString()
            this.experimentID = mutableListOf("homepage_test01")
            this.bucketID = mutableListOf("homepage_test01_model_1")
        })
        // The section is passed to the router along with the url.
        sectionRouter.route(mActivity, Uri.parse(moreUrl), section)
    }

    private fun feedClick(clickData: HomePageBean.Feed) {
        // Stops early when detached, so no click report and no navigation happen.
        context ?: return
        onFeedClick(clickData as FeedBean)
        // Video feeds (atype "3") open the detail page with a RecommendFeed built from the clicked
        // item.
        if (TextUtils.equals(clickData.atype.toString(), "3")) {
            val feed = RecommendFeed().apply {
                // The feed's vid comes from vid_alias, not from a plain vid field.
                this.vid = clickData.vid_alias
                this.newsId = clickData.newsId
                this.collect_num = clickData.collect_num
                this.collected = clickData.collected
                this.like_num = clickData.like_num
                this.liked = clickData.liked
                this.thumbnail = clickData.thumbnail
                this.title = clickData.title
            }
            val params = (clickData as BaseFeed).toPageReportParams()
            // Entrance position for this path is HomeTodayFocus.
            params.feedRecommendPosition = RecommendPosition.HomeTodayFocus.value
            val intent = DysVideoDetailActivity.startIntent(
                requireActivity(),
                params,
                DysDetailEntrancePosition.VideoRecommend(clickData.newsId ?: "", "", "",
                    clickData.atype.toString()),
                feed
            )
            requireActivity().startActivity(intent)
        } else {
            // Other atypes go to the shared dispatcher, which also receives the title and h5Url.
            ClickDispatcher.dispatchSimpleClick(
                clickData.atype.toString(), requireActivity(),
                clickData.recommended, clickData.newsId?:"",  (clickData as BaseFeed).toPageReportParams(), clickData.title ?: "", clickData.h5Url,
                false, clickData.recommendPosition)
        }
    }

    private fun onFeedClick(clickData: FeedBean) {
        // Click reporting lives in the reportOperationClick2 extension on FeedBean.
        clickData.reportOperationClick2()
    }

    private fun onFeedExposure(clickData: FeedBean) {
        // Exposure reporting lives in the reportOperationExposure2 extension on FeedBean.
        clickData.reportOperationExposure2()
    }

    override fun configPlayerWithTab(player: FlowMedia2) {
        // Sets up the player for an embedded list: no autoplay of the next item in full screen and
        // no app bar tracking.
        player.apply {
            setIsMixList(true)
            needStopScrollPlay(true)
            // This sets the fragment's own flag, not the player's, so the list does not scroll to
            // top when playback starts.
            this@HomeMixedListFragmentV2.isScrollTopWhenPlay = false
            enableAppbarListener(false)
            // Offsets the player by homeStatusBarH, which is 0 if this runs before onViewCreated.
            setMarginTop(homeStatusBarH)
            autoPlayNextInFullScreen(false)
        }
    }

    override fun getTypePool(
        context: Context,
        recyclerView: () -> RecyclerView?
    ): MultiTypePool {
        // The pool gets both play binders and this fragment, so its cells share this page's
        // players and listener.
        return HomeSectionPoolV2(mActivity, this, playerBinder, feedBinder).getSectionPool(
            context,
            recyclerView
        )
    }

    override fun onStop() {
        super.onStop()
        // Both players are stopped when the page stops, but only if they are playing.
        if (playerBinder.player.isPlaying()) {
            playerBinder.player.stop()
        }
        if (feedBinder.player.isPlaying()) {
            feedBinder.player.stop()
        }
    }

    @Subscribe
    fun onRecommendChange(event: RecommendChangeEvent) {
        // No thread mode is given, so EventBus calls this on the posting thread; refresh is called
        // with false.
        viewModel?.refresh(false)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Starts page tracking under "page_home"; onFragmentPause ends it.
        trackAppStart("page_home")
        // 给通知栏webSocket实现
        this.mIsFragmentVisible = true
        // Push handling also depends on mIsFragmentVisible, which canDealPush returns.
        setPushPage()
        // Pending pushes are checked 2000 ms later, and only if the root view exists.
        mRootView?.postDelayed({
            checkOrDealPush()
        }, 2000)
        DialogOrderManager.triggerDialogDelay(mActivity)
        // A null result counts as active, so only an explicit false leaves auto play unchanged.
        if (isCurrentActive() != false) {
            helper?.setAutoPlayActive(true)
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // The pendant is hidden at once, with animation, when the page pauses.
        homePageLotteryPendantView?.directlyHideWithAnimation()
        trackAppEnd("page_home")
        // 给通知栏webSocket实现
        this.mIsFragmentVisible = false
        unSetPushPage()
        // The same check as in onFragmentResume, so auto play is paused under the same conditions
        // it was resumed.
        if (isCurrentActive() != false) {
            helper?.setAutoPlayActive(false)
        }
    }
    //endregion

    override fun getCustomParams(): JSONObject = JSONObject().apply {
        this.put("experimentID", mutableListOf("homepage_test01"))
        this.put("bucketID", mutableListOf("homepage_test01_model_1"))
    }

    /**
     * Snack bars attach to snack_bar_root inside the root view, or to nothing when the view is
     * gone.
     */
    override fun snackRootView(): View? = mRootView?.findViewById(R.id.snack_bar_root)
    override fun generateLayoutRes(): Int = R.layout.fragment_premium_list_v2
    override var snackBarDisposable: SnackBarControl? = null
    /**
     * Push handling is allowed only while the fragment is marked visible by the resume and pause
     * hooks.
     */
    override fun canDealPush() = mIsFragmentVisible
    /**
     * Needs mActivity to be set when push handling asks for a context.
     */
    override fun currentContext(): Context = mActivity
    override fun onScrollStarted() {
        TODO("Not yet implemented")
    }

    override fun onScrollEnded() {
        TODO("Not yet implemented")
    }

    override fun initRefreshHeaderView() {}

    /**
     * This list keeps its own view pool and does not share one with other lists.
     */
    override fun isShareRecyclerPool(): Boolean = false

    override fun isSupportTrack(): Boolean = false

    override fun setOnScrollListener(listener: OnScrollListener) {
        // The stored listener receives scroll start and end from the swipe_target scroll callback.
        this.onScrollListener = listener
    }

    private var onScrollListener: OnScrollListener? = null

    companion object {
        @JvmStatic
        fun instance(): HomeMixedListFragmentV2 {
            // Builds the home tab bean (page type "home", column "1002") and bundles it under
            // "PAGE_TAB_DATA" as the fragment's arguments.
            val tabBean = TabBean()
            val bundle = Bundle()
            tabBean.pageType = "home"
            tabBean.requestColumn = "1002"
            tabBean.name = "首页"
            bundle.putSerializable("PAGE_TAB_DATA", tabBean)
            return HomeMixedListFragmentV2().apply { arguments = bundle }
        }
    }


}
