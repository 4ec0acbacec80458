/*
 * Shows one tab's paged list of mixed feed items in a fragment, driven by a BaseMixPageViewModel
 * built from a TabBean read out of the arguments. onCreate reads the tab, builds the adapter over
 * the shared mItems list, then binds the view model, whose LiveData fill the list, set the no-more
 * footer, switch the state layout and end refresh animations. onViewCreated wires the
 * RecyclerView, the pull-to-refresh and load-more callbacks and the placeholder click, all of
 * which call back into the view model. New pages come back through onDataListFetch, which mutates
 * mItems in place for both the adapter and the floating player. Item clicks, favorites, exposures,
 * collections and shares come back through onItemEventListener, which reports analytics and routes
 * to detail pages, and companion factories build the fragment for the home, attention, team and
 * game tabs.
 */
package com.tencent.nbagametime.component.subpage.mixed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.bean.BaseFeed
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.bindListener
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.DividerUtil
import com.midavel.base.utils.autoLoadMode
import com.midavel.base.widget.listrefresh.NBARefreshFooter
import com.midavel.base.widget.listrefresh.NBARefreshHeader
import com.midavel.base.widget.listrefresh.completeRefresh
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.bean.GameTag
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.setPlayerMarginTop
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.isOperationReport
import com.tencent.nbagametime.bean.isRecommendVideo
import com.tencent.nbagametime.bean.toRecommend
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.bean.GameCardStatus
import com.tencent.nbagametime.bean.protocol.ListPlayAble
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.IDailyGameOperation
import com.tencent.nbagametime.component.detail.special.ZTActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.MixListAdapter
import com.tencent.nbagametime.component.subpage.mixed.sectionpool.CommonSectionPool
import com.tencent.nbagametime.component.subpage.mixed.ui.NBAOnMultiListener
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.PageViewModelFactory
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundData
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.component.subpage.video.dapian.DapianDetailActivity
import com.tencent.nbagametime.datatreating.ClickArticleReportAble
import com.tencent.nbagametime.datatreating.ExposureArticleReportAble
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.datatreating.LikeArticleReportAble
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.datatreating.reportGameCardClick
import com.tencent.nbagametime.datatreating.reportGameCardExposure
import com.tencent.nbagametime.datatreating.reportOperationClick
import com.tencent.nbagametime.datatreating.reportOperationExposure
import com.tencent.nbagametime.datatreating.ShareOperationPosition
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.events.EventHomeTabChange
import com.tencent.nbagametime.events.GameDetailJumpClickEvent
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.events.VideoDetailBankEvent
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.MediaDataConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.protocol.business.PlayCancelAble
import com.tencent.nbagametime.protocol.business.RefreshAble
import com.tencent.nbagametime.protocol.business.ReportPageParamsProvider
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.share.FeedShareAble
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.tencent.nbagametime.ui.helper.mixed.MixedRecyclerDecorationHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypePool

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Open so subclasses can swap the hooks: the recycler pool choice, type pool, layout manager,
 * refresh header, state layout setup, view model, per-tab player setup, load-more scrolling and
 * the item listener.
 */
open class VMMixedListFragment : LazyLoadBaseFragment(), ActiveAble, RefreshAble, PlayCancelAble,
    PageNameGetter, PageNameSetter,
    ExposureChecker, ExposureArticleReportAble, ClickArticleReportAble, LikeArticleReportAble,
    PageReportAble {

    /**
     * With no tab yet the page name is the empty string; the tab named "专题" reports as
     * "page_aggregation", and every other tab defers to the superclass.
     */
    override fun getCurrentPage(): String {
        val tabBean = currentTabBean ?: return ""
        return if (tabBean.name == "专题") {
            "page_aggregation"
        } else super.getCurrentPage()
    }

    /**
     * True only for the tab named "收藏"; a null tab compares unequal and gives false.
     */
    override fun isTab(): Boolean {
        return currentTabBean?.name == "收藏"
    }

    /**
     * Without a tab this defers to the superclass; with one it always returns a fresh object, so
     * the superclass params are dropped. Only the "收藏" tab gets content, e.g. pageType
     * "Collection_IMAGE" yields {"tab_name":"photo"}, while an unknown pageType maps to "" and
     * leaves the object empty.
     */
    override fun getCustomParams(): JSONObject? {
        val tabBean = currentTabBean ?: return super.getCustomParams()
        val name = tabBean.name
        val jsonObject = JSONObject()
        if (name == "收藏") {
            var subCategory = when (tabBean.pageType) {
                "Collection_INFO" -> "article"
                "Collection_IMAGE" -> "photo"
                "Collection_VIDEO" -> "video"
                else -> ""
            }
            if (subCategory.isNotEmpty()){
                jsonObject.put("tab_name",subCategory)
            }
        }
        return jsonObject
    }

    /**
     * Backing set for the ExposureChecker contract; onExpose passes each item's reportTag through
     * checkCanExposure, and clearExposureTags is called on pull-refresh, on pause and on
     * GameCardStatus events.
     */
    override val exposureTags: HashSet<String> = HashSet()

    /**
     * Assigned in onViewCreated after configRecycler runs; the load-more callback set there reads
     * it only when it fires, so the later assignment is still seen.
     */
    var refreshView: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    /**
     * Set in onCreate by bindViewModel and stays null before that, which is why every use goes
     * through a safe call.
     */
    protected var viewModel: BaseMixPageViewModel? = null
    private var flow_layout: ContentStateLayout? = null

    /**
     * Built in registerBinder during onCreate, before any view exists, so that configRecycler can
     * attach it once the RecyclerView is found.
     */
    private var mAdapter: MixListAdapter? = null
    /**
     * Recreated on each configRecycler; resume, pause, onActive, inActive, load-more and the end
     * of loading switch it on and off.
     */
    private var helper: RecyclerListPlayHelper? = null
    private var mFloatingPlayer: FlowMedia2? = null
    /**
     * Created and added to the RecyclerView only while it is still null, so one divider is built
     * per fragment instance.
     */
    private var mItemDecoration: HorizontalDividerItemDecoration? = null

    /**
     * The one list shared by the adapter (passed in its constructor) and by the player's setData;
     * onDataListFetch clears and extends it in place, so swapping in a new Items object would
     * leave the adapter reading the old one.
     */
    private val mItems: Items = Items()

    /**
     * Read from the arguments in initData and passed to the view model factory; a missing key or a
     * value of another type leaves it null.
     */
    var currentTabBean: TabBean? = null
    /**
     * configPlayerWithTab sets it to false for "home" and to true for the video tabs and the
     * default branch; the detail and attention tabs leave it unchanged.
     */
    var isScrollTopWhenPlay = true

    /**
     * Uses ActiveAble's default implementation.
     */
    override fun canActive(): Boolean = super<ActiveAble>.canActive()

    override fun generateLayoutRes(): Int = R.layout.fragment_video_child

    /**
     * Its result picks the RecyclerView pool through RecyclerPoolManager.get in configRecycler.
     */
    open fun isShareRecyclerPool() = false

    /**
     * Must run before super.onCreate and bindViewModel, since createViewModel builds its
     * RequestParams from currentTabBean; a value of the wrong type becomes null through the safe
     * cast, and a thrown exception is logged and also leaves the tab null.
     */
    private fun initData() {
        try {
            currentTabBean = arguments?.getSerializable("PAGE_TAB_DATA") as? TabBean
        } catch (e: Exception) {
            NbaLogger.e(TAG, "获取页面配置信息失败", e)
            e.printStackTrace()
        }
    }

    /**
     * Bound to the adapter once in registerBinder during onCreate, so assigning a new listener
     * after that does not reach the adapter. onClick tests the event types in turn and the first
     * match handles it; true means consumed, and only an event matching none of the checks returns
     * false.
     */
    open var onItemEventListener: OnItemEventListener = object : OnItemEventListener {

        override fun onClick(event: Any?): Boolean {
            // dailyGameItemClick casts the event to FeedBean and BaseFeed, so a daily game
            // operation has to be both of those as well.
            if (event is IDailyGameOperation) {
                dailyGameItemClick(event)
                return true
            } else if (event is RoundData) {
                // atype, news_id, index and h5 go through toString, so a null field arrives as the
                // text "null"; the report params name page_home and bubble_under_gamecard and
                // carry the item's index.
                val operationType = event.atype.toString()
                ClickDispatcher.dispatchSimpleClick(
                    operationType,
                    requireContext(),
                    false,
                    event.news_id.toString(),
                    PageReportParams(
                        "page_home",
                        null,
                        null,
                        "bubble_under_gamecard",
                        null,
                        "0",
                        event.index.toString()
                    ),
                    "",
                    event.h5.toString(),
                    false,
                    RecommendPosition.Default.value
                )

                //运营位点击上报
                event.reportOperationClick()
                return true
            }
            // A game card status change only clears the exposure tags; nothing is opened.
            if (event is GameCardStatus) {
                clearExposureTags()
                return true
            }
            // The vote section switches the home tab to the game schedule through EventBus instead
            // of opening a page here.
            if (event is MixedDataSource.VoteStarSectionItem) {
                //投票跳转
                EventBus.getDefault()
                    .post(EventHomeTabChange("game", "game/schedule"))
                return true
            }
            if (event is MixedDataSource.DaPianSectionItem) {
                // A throwaway TabBean describing the section, with null column id or title turned
                // into "", opens the dapian detail screen.
                val tabBean = TabBean()
                tabBean.requestColumn = event.section.columnId ?: ""
                tabBean.name = event.section.title ?: ""
                tabBean.pageType = "dapian"
                DapianDetailActivity.start(mActivity, tabBean)
                return true
            }
            // Only SectionData is handled; any other payload falls through the remaining checks,
            // none of which match this event type, and ends in false.
            if (event is GameDetailJumpClickEvent) {
                val sectionData = event.data
                if (sectionData is HomeGameCardList.SectionData) {
                    // The click report goes out first, even when the fragment is detached and
                    // nothing opens.
                    sectionData.reportGameCardClick()
                    val context = this@VMMixedListFragment.context
                    if (context != null) {
                        // Only an empty id takes the toast branch; a null game or id compares to
                        // null, not true, and goes on to the router.
                        if (sectionData.game?.id?.isEmpty() == true) {
                            Toast.makeText(context, "gameId is empty", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            FlutterPageRouter.gameDetailWithParams(
                                requireActivity(),
                                sectionData.game?.id,
                                event.subTab,
                                event.pBPSectionTab,
                                event.videoJson
                            )
                            // A click-type read report with read_time 0; errors are swallowed by
                            // the empty handler and the subscription is tied to the fragment
                            // lifecycle.
                            NbaRepository.reportRead(
                                news_id = sectionData.video?.newId ?: "",
                                read_time = 0,
                                full_time = sectionData.video?.duration?.toInt(),
                                event_type = UserEventType.Click.type,
                                a_type = "",
                                position = RecommendPosition.GameCard.value
                            )
                                .ioToMain()
                                .subscribe({}, {})
                                .attachToLifecycle(this@VMMixedListFragment.lifecycle)
                        }
                    }
                    return true
                }
            }
            // Once this type matches, the method returns true whether or not any branch below
            // acted, e.g. a title row for some other section type or a match video with no player.
            if (event is PageNewHomeItemClickEvent) {
                NbaLogger.e("HomePage", event.toString())
                val data = event.data
                when (data) {
                    is MixedDataSource.SectionOldTitleData -> {
                        val viewModel = data.section
                        // Only these two section types lead anywhere; other sections fall out of
                        // the when and the event still counts as handled.
                        when (viewModel) {
                            is SpecialBannerViewModel -> {
                                mActivity.startActivity(
                                    Intent(
                                        mActivity,
                                        ZTActivity::class.java
                                    )
                                )
                                return true
                            }
                            is DapianViewModel -> {
                                EventBus.getDefault().post(
                                    EventHomeTabChange(
                                        "videos;news",
                                        "videos/nbavideo"
                                    )
                                )
                                return true
                            }
                        }
                    }
                    is MatchVideoViewModel -> {
                        // A tap on the play area plays inline; any other area reports the click,
                        // starts the same item and then goes fullscreen. The data is cast to
                        // FeedBean, so match video items must also be feeds, and with no player
                        // nothing happens.
                        floatPlayer()?.let { player ->
                            if (event.clickPosition == ItemClickArea.PlayArea) {
                                player.onVideoItemClick(
                                    event.container,
                                    event.itemPosition,
                                    true
                                )
                            } else {
                                onFeedClick(data as FeedBean)
                                player.onVideoItemClick(
                                    event.container,
                                    event.itemPosition,
                                    true
                                )
                                player.mediaController?.clickFull()
                            }
                            return true
                        }
                    }
                    is FeedBean -> {
                        // feedClick reports and dispatches the click; the extra read report goes
                        // only for HomePageBean.Feed, with a non-numeric duration giving full_time
                        // 0.
                        feedClick(data)
                        if (data is HomePageBean.Feed) {
                            NbaRepository.reportRead(
                                news_id = data.newsId ?: "",
                                read_time = 0,
                                full_time = data.duration.toIntOrNull() ?: 0,
                                event_type = UserEventType.Click.type,
                                a_type = data.atype ?: "",
                                position = RecommendPosition.HomeFeed.value
                            )
                                .ioToMain()
                                .subscribe({}, {})
                                .attachToLifecycle(this@VMMixedListFragment.lifecycle)
                        }
                        return true
                    }
                    is GameTag -> {
                        val context = this@VMMixedListFragment.context
                        if (context != null) {
                            // Same empty-id guard as the game card branch, but this route passes
                            // the context and the tag's game status rather than sub tabs.
                            if (data.gameId.isEmpty()) {
                                Toast.makeText(context, "gameId is empty", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                FlutterPageRouter.gameDetail(
                                    context,
                                    data.gameId,
                                    data.gameStatus
                                )
                            }
                        }
                        return true
                    }
                    is MixedDataSource.TitleDarkCellFeed -> {
                        // Title cells and "more" rows both open the section's more page through
                        // jumpToMore.
                        jumpToMore(data.section, data.title)
                    }
                    is MixedDataSource.SectionMoreData -> {
                        jumpToMore(data.section, data.title)
                    }
                }
                return true
            }
            return false
        }

        // The like report uses the tab name, or "" with no tab, and the result comes from the
        // interface default.
        override fun onFavorite(isFav: Boolean, feed: Any?): Boolean {
            if (feed is FeedBean) {
                val currentTabBean = this@VMMixedListFragment.currentTabBean
                report_LikeArticle(feed, isFav, currentTabBean?.name ?: "")
            }
            return super.onFavorite(isFav, feed)
        }

        // Each of the three item types is reported only when checkCanExposure accepts its
        // reportTag; feeds split into operation or article exposure in onFeedExposure, and any
        // other type is ignored.
        override fun onExpose(exposeData: Any) {
            if (exposeData is FeedBean) {
                if (checkCanExposure(exposeData.reportTag)) {
                    onFeedExposure(exposeData)
                }
            } else if (exposeData is HomeGameCardList.SectionData) {
                if (checkCanExposure(exposeData.reportTag)) {
                    exposeData.reportGameCardExposure()
                }
            } else if (exposeData is RoundData) {
                if (checkCanExposure(exposeData.reportTag)) {
                    exposeData.reportOperationExposure()
                }
            }
        }

        // Reports collect or uncollect under the current page name and always claims the event.
        override fun onCollected(feed: Any?, isCollected: Boolean): Boolean {
            if (feed is FeedBean) {
                reportCollectionEvent(feed, isCollected, getCurrentPageName())
            }
            return true
        }

        // Sharing works only when the host context implements FeedShareAble; otherwise the call
        // does nothing.
        override fun onShare(feed: Any?) {
            if (feed is FeedBean) {
                (context as? FeedShareAble)?.share(context!!, feed, ShareOperationPosition.FeedList)
            }
        }
    }

    /**
     * Order matters: the tab must be read before bindViewModel creates the view model from it, and
     * the adapter must exist before the observers can deliver data that ends in
     * notifyDataSetChanged. The observers use the fragment as owner, so they are attached once per
     * fragment instance, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setActive(true)
        initData()
        super.onCreate(savedInstanceState)
        registerBinder()
        bindViewModel()
    }

    private fun jumpToMore(
        section: HomePageBean.Section,
        title: String?
    ) {
        // A game section always routes to the schedule scheme whatever moreContent holds; every
        // other section routes to its own moreContent URI.
        val moreContent = section.moreContent
        val thumbUri: Uri = if (section.isGameSection()) {
            Uri.parse("nbaappchina://game/schedule")
        } else {
            Uri.parse(moreContent)
        }
        // The click report is sent before routing, with an empty title when none is given.
        DataTreatingManager.reportClickEvent(null, getCurrentPageName(), title ?: "")
        sectionRouter.route(mActivity, thumbUri, section)
    }

    /**
     * Built on the first jumpToMore and then reused.
     */
    private val sectionRouter by lazy {
        SectionSchemeRouter()
    }

    /**
     * Reports the click first, then builds report params using the current page name for both
     * arguments. isGame equal to true opens the Dys video detail; false or null leads to the
     * operation item, which must be a FeedBean and either opens as a recommended video or is
     * dispatched as a plain click.
     */
    private fun dailyGameItemClick(event: IDailyGameOperation) {
        this.onFeedClick(event as FeedBean)
        val pageReportParams = (event as BaseFeed).toPageReportParams(getCurrentPageName(), getCurrentPageName())
        if (event.isGame == true) {
            DysVideoDetailActivity.start(
                mActivity,
                pageReportParams,
                DysDetailEntrancePosition.DailyGame(event.newsId, event.gameId, event.atype)
            )
        } else {
            when {
                (event.operationItem as FeedBean).isRecommendVideo -> {
                    (event.operationItem as FeedBean).toRecommend(mActivity)
                }
                else -> {
                    ClickDispatcher.dispatchSimpleClick(
                        aType = event.atype,
                        activity = mActivity,
                        isRecommend = event.recommended,
                        newsId = event.newsId,
                        from = pageReportParams,
                        h5Title = "",
                        recommendPosition = event.recommendPosition,
                        h5Url = event.h5Url
                    )
                }
            }
        }
    }

    /**
     * Does nothing when no RecyclerView was found. The auto-load callback skips when the view
     * model reports no more data, stops playback and asks refreshView for a load-more, which then
     * reaches onLoadMore and viewModel.loadMore.
     */
    private fun configRecycler() {
        recyclerView?.let {
            helper = RecyclerListPlayHelper(it)

            if (mItemDecoration == null) {
                mItemDecoration = DividerUtil.createHorizontalDivider(
                    mActivity,
                    mAdapter
                )
                it.addItemDecoration(mItemDecoration!!)
            }
            it.adapter = mAdapter
            it.autoLoadMode {
                if (viewModel?.isNotMore() == true) {
                    return@autoLoadMode
                }
                floatPlayer()?.let { player ->
                    player.stopMedia()
                }
                refreshView?.autoLoadMore()
            }
            it.setRecycledViewPool(
                RecyclerPoolManager.get(
                    isShareRecyclerPool()
                )
            )
            // The live items list is passed in so the layout manager binding works with the same
            // list the adapter shows.
            setRecyclerLayoutManager(it, mItems)
        }
    }

    open fun setRecyclerLayoutManager(recyclerView: RecyclerView, items: Items) {
        MixedRecyclerDecorationHelper.bindGridLayoutManager(recyclerView, items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flow_layout = view.findViewById(R.id.flow_layout)
        (context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView = view.findViewById(R.id.swipe_target)
        // The player is looked up before configRecycler, and the refresh layout is found only
        // after it, which the late read in the auto-load callback allows for.
        initFloatPlayer()
        configRecycler()
        refreshView = view.findViewById(R.id.refreshLayout)
        refreshView?.setEnableLoadMore(true)
        refreshView?.setEnableRefresh(true)
        initRefreshHeaderView()
        refreshView?.setRefreshFooter(NBARefreshFooter(mActivity))
        refreshView?.setOnMultiListener(object : NBAOnMultiListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.e("refreshView", "onRefresh")
                // A pull-refresh clears the exposure tags so items of the new page can be reported
                // afresh, then asks for refresh(false).
                clearExposureTags()
                viewModel?.refresh(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.e("refreshView", "onLoadMore")
                // While more data loads, playback stops and list play is switched off;
                // onStateChanged turns it back on.
                viewModel?.loadMore()
                floatPlayer()?.stopMedia()
                helper?.setActive(false)
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // Only the end of a load-more, the LoadFinish to None transition, reactivates list
                // play and resumes scroll play when visible; the ends of pull-refreshes do not
                // match here.
                if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
                    if (mIsFragmentVisible) {
                        floatPlayer()?.scrollPlay()
                    }
                    helper?.setActive(true)
                }
                Log.e("refreshView", "onStateChanged ${oldState.name} / ${newState.name}")
            }
        })

        flow_layout?.let {
            configStateLayout(it)
        }
    }

    open fun initRefreshHeaderView() {
        refreshView?.setRefreshHeader(NBARefreshHeader(mActivity))
    }

    /**
     * Any placeholder click, whatever its state, calls refresh(); the listener is set on
     * flow_layout, which is the same layout onViewCreated passes in.
     */
    open fun configStateLayout(stateLayout: ContentStateLayout) {
        flow_layout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                refresh()
            }
        })
    }

    /**
     * The factory picks the view model from the tab's request params; a view model that provides
     * report page params gets this fragment as their source.
     */
    open fun createViewModel() = PageViewModelFactory.create(RequestParams(currentTabBean))
        .apply {
            if (this is ReportPageParamsProvider) {
                this.getPageParams = this@VMMixedListFragment
            }
        }

    private fun bindViewModel() {
        // The factory runs only when the ViewModelStore holds no BaseMixPageViewModel yet, so
        // createViewModel is not called again for a store that already has one; the unchecked cast
        // relies on it returning a ViewModel.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <A : ViewModel> create(modelClass: Class<A>): A {
                    return createViewModel() as A
                }
            }
        ).get(BaseMixPageViewModel::class.java)
        // Set before the observers attach; the loadingStatus observer below receives this latest
        // value once the fragment is started, so flow_layout begins in CONTENT.
        viewModel?.loadingStatus?.setValue(ContentStateLayout.CONTENT)

        // Each delivery is a pair of the items and whether it came from a refresh, handed to
        // onDataListFetch.
        viewModel?.dataList?.observe(this, Observer {
            onDataListFetch(it.first, it.second)
        })
        viewModel?.notMore?.observe(this, Observer<Boolean> {
            // Turns the footer's no-more state on or off to match the view model.
            refreshView?.setNoMoreData(it)
        })
        viewModel?.loadingStatus?.observe(this, Observer<Int> {
            flow_layout?.setMode(it)
        })
        viewModel?.loadFinished?.observe(this, Observer<Unit> {
            // Ends whichever refresh or load-more animation is running.
            refreshView?.completeRefresh()
        })
        // The state layout falls back to ERROR only when nothing is listed; with items already
        // shown it stays in CONTENT, so an error does not hide loaded content.
        viewModel?.error?.observe(this, Observer<Throwable> { e ->
            refreshView?.completeRefresh()
            if (mItems.isEmpty()) {
                flow_layout?.setMode(ContentStateLayout.ERROR)
            } else {
                flow_layout?.setMode(ContentStateLayout.CONTENT)
            }
        })
    }

    override fun onUserLogin() {
        super.onUserLogin()
        // Login can change what the player may show, so it is set up again.
        configPlayer()
    }

    private fun registerBinder() {
        // The adapter wraps mItems directly, which is what lets onDataListFetch mutate the list
        // and just notify.
        mAdapter = MixListAdapter(mItems, 0, 0).apply {
            registerAll(getTypePool(mActivity) {
                // The RecyclerView does not exist yet in onCreate, so the binders get a lambda
                // that reads the field when they need it.
                this@VMMixedListFragment.recyclerView
            })
        }

        mAdapter?.bindListener(onItemEventListener)
    }

    /**
     * Default section pool; subclasses return their own to register other item types.
     */
    open fun getTypePool(context: Context, recyclerView: () -> RecyclerView?): MultiTypePool {
        return CommonSectionPool.getSectionPool(context, recyclerView)
    }

    /**
     * 运营位按钮点击上报
     */
    private fun onFeedClick(clickData: FeedBean) {
        // Operation items go to the operation click report and every other feed to the article
        // click report; used by feed clicks, daily game clicks and match video clicks.
        if (clickData.isOperationReport) {
            clickData.reportOperationClick()
        } else {
            report_ArticleClick(clickData)
        }
    }

    private fun onFeedExposure(feedBean: FeedBean) {
        // Same split as onFeedClick, for exposure.
        if (feedBean.isOperationReport) {
            feedBean.reportOperationExposure()
        } else {
            report_ArticleExposure(feedBean)
        }
    }

    private fun feedClick(clickData: FeedBean) {
        val context = this.context
        // When detached neither the report nor the navigation happens. Report params come from the
        // feed's own toPageReportParams without page names, unlike dailyGameItemClick; a null
        // atype is sent as "null".
        if (context != null) {
            onFeedClick(clickData)
            val originPageParams = (clickData as BaseFeed).toPageReportParams()
            ClickDispatcher.dispatchSimpleClick(
                aType = clickData.atype.toString(),
                activity = context,
                isRecommend = clickData.recommended,
                newsId = clickData.newsId ?: "",
                from = originPageParams,
                h5Title = clickData.title ?: "",
                h5Url = clickData.h5Url,
                recommendPosition = clickData.recommendPosition
            )
        }

    }

    /**
     * Used by the placeholder click and by RefreshAble callers; it uses the view model's
     * no-argument refresh, while pull-refresh passes false and the first resume passes true.
     */
    open override fun refresh() {
        viewModel?.refresh()
    }

    /**
     * A null active flag counts as active through the != false test. Before the view exists, or in
     * landscape, the method stops after the player and helper setup.
     */
    override fun onFragmentResume() {
        configPlayer()
        if (isCurrentActive() != false) {
            helper?.setActive(true)
        }

        if (recyclerView == null) {
            return
        }

        if (VideoPlayUtils.isLand(Utils.getContext())) {
            return
        }
        floatPlayer()?.setData(mItems)
        // An empty list on resume triggers the first load; otherwise scroll play resumes after 300
        // ms, only if the fragment is still visible then.
        if (mItems.isEmpty()) {
            viewModel?.refresh(true)
        } else {
            floatPlayer()?.postDelayed({
                if (mIsFragmentVisible) {
                    floatPlayer()?.scrollPlay()
                }
            }, 300)
        }
    }

    override fun onFragmentPause() {
        // Clearing tags on pause lets items be reported again after the next resume.
        clearExposureTags()
        if (isCurrentActive() != false) {
            helper?.setActive(false)
        }
        floatPlayer()?.removeRVListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        NbaLogger.e("MixFragmentCrr", "${currentTabBean?.pageType} onDestroy ")
    }

    /**
     * Called 500 ms after a load-more delivery; does nothing here.
     */
    open fun loadMoreSmoothScrollBy() {

    }

    /**
     * On refresh the old items are cleared before the new ones are added. EMPTY is used only when
     * a refresh returns nothing; an empty load-more keeps CONTENT and the existing list.
     */
    private fun onDataListFetch(items: List<Any>, isRefresh: Boolean) {
        // Completing first stops both header and footer animations whatever branch follows.
        // Example: a refresh with 0 items clears the list and shows EMPTY; a load-more with 0
        // items keeps the list and CONTENT but still notifies the adapter.
        refreshView?.completeRefresh()
        if (isRefresh) {
            mItems.clear()
        }
        if (isRefresh && items.isEmpty()) {
            flow_layout?.setMode(ContentStateLayout.EMPTY)
        } else {
            flow_layout?.setMode(ContentStateLayout.CONTENT)
        }
        mItems.addAll(items)
        floatPlayer()?.setData(mItems)
        // A full notify is used because a refresh may have removed every earlier row.
        mAdapter?.notifyDataSetChanged()

        // With no view left the delayed play step is skipped, but list activation below still runs
        // for refreshes.
        val recyclerView = recyclerView ?: return
        // Visibility is checked again when the delayed step runs, since the fragment may be hidden
        // within the 500 ms.
        recyclerView.postDelayed({
            if (mIsFragmentVisible) {
                floatPlayer()?.scrollPlay()
            }
            if (!isRefresh) {
                loadMoreSmoothScrollBy()
            }
        }, 500)
        // After a refresh list play is re-armed 100 ms later through activeList.
        if (isRefresh) {
            //刷新时需要重新激活
            activeList()
        }
    }


    /**
     * Starts false, so until setCurrentActive passes true or null, resume and pause leave the
     * helper alone and configPlayer does nothing; null counts as active in every check.
     */
    private var isCurrentActive: Boolean? = false
    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(isCurrentActive: Boolean?) {
        this.isCurrentActive = isCurrentActive
    }

    override fun onActive() {
        helper?.setActive(true)
    }

    override fun inActive() {
        helper?.setActive(false)
    }

    /**
     * Waits 100 ms, then calls onActive on the main thread on whatever helper is current at that
     * moment.
     */
    private fun activeList() {
        Observable.just(Unit).delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                helper?.onActive()
            }, {})
    }

    private fun initFloatPlayer() {
        // The player belongs to the host activity; without a view of that id, or one of another
        // type, the safe cast leaves it null.
        mFloatingPlayer = (mActivity as Activity).findViewById<View>(R.id.float_player)
                as? FlowMedia2
        mFloatingPlayer?.playDataConverter = MediaDataConverter()
    }

    /**
     * Only in portrait and while not marked inactive is the player tied to this list and set up
     * for the tab.
     */
    private fun configPlayer() {
        floatPlayer()?.let { player ->
            if (!player.isLand && isCurrentActive() != false) {
                player.setRelatedRecyclerView(recyclerView)
                configPlayerWithTab(player)
            }
        }
    }

    /**
     * autoPlayNextInFullScreen is reset to false first, and only the three video tabs turn it back
     * on. pageType must match exactly, so "team/detail/news", "team/detail/video" and "dapian"
     * fall to the default branch, not the "team/detail" one.
     */
    open fun configPlayerWithTab(player: FlowMedia2) {
        player.autoPlayNextInFullScreen(false)
        when (currentTabBean?.pageType) {
            "game/detail", "team/detail" -> {
                player.needStopScrollPlay(false)
                player.setIsMixList(false)
                player.enableAppbarListener(true)
            }
            "news/attention" -> {
                player.needStopScrollPlay(false)
                player.setIsMixList(false)
                player.enableAppbarListener(true)
            }
            "home" -> {
                player.setIsMixList(true)
                player.needStopScrollPlay(true)
                isScrollTopWhenPlay = false
                player.enableAppbarListener(false)
            }

            "videos/highlight",
            "videos/depth",
            "videos/videos" -> {
                player.setIsMixList(false)
                player.needStopScrollPlay(false)
                isScrollTopWhenPlay = true
                player.enableAppbarListener(false)
                player.autoPlayNextInFullScreen(true)
            }
            else -> {
                player.needStopScrollPlay(true)
                player.setIsMixList(false)
                player.enableAppbarListener(false)
                isScrollTopWhenPlay = true
            }
        }
        // Posted to run after pending layout; the top margin against flow_layout is set only when
        // the player is not following the app bar.
        player.post {
            if (!player.isEnableAppbar) {
                player.setPlayerMarginTop(flow_layout!!)
            }
        }
    }

    fun floatPlayer(): FlowMedia2? {
        return null
    }

    /**
     * Stops any playback when the host asks this page to cancel play.
     */
    open override fun cancelPlay() {
        floatPlayer()?.stopMedia()
    }

    /**
     * After returning from a video detail the rows are refreshed, and if visible the player is
     * resynced on its next loop. Playback stops unless the item at the player's current position
     * is a ListPlayAble with the same tag and the auto_play pref (default true) is on; e.g.
     * position 3 holding a different tag stops it, while a position past the list end skips this
     * test.
     */
    @Subscribe
    fun onRelatedBack(back: VideoDetailBankEvent) {
        mAdapter?.notifyDataSetChanged()

        if (mIsFragmentVisible) {
            floatPlayer()?.post {
                if (floatPlayer() == null) {
                    return@post
                }
                floatPlayer()?.setData(mItems)
                val currentPosition = floatPlayer()?.mCurrentPosition ?: 0

                if (currentPosition < mItems.size) {

                    val playAble = mItems[currentPosition] as? ListPlayAble
                    if (playAble == null
                        || playAble.tag != floatPlayer()?.mCurrentPlayTag
                        || !Prefs.with(Utils.getContext())
                            .getBoolean("auto_play", true)
                    ) {
                        floatPlayer()?.stopMedia()
                    }
                }
                // Playback also stops whenever the controller is showing its 3G prompt.
                if (floatPlayer()?.mediaController != null && floatPlayer()?.mediaController!!.isShown3G) {
                    floatPlayer()?.stopMedia()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): VMMixedListFragment {
            // The bundle is used as given; null or lacking the tab key leaves currentTabBean null.
            val fragment = VMMixedListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun instance(): VMMixedListFragment {
            var bean = TabBean()
            var bundle = Bundle()
            // The "home" pageType selects the mixed-list setup in configPlayerWithTab.
            bean.pageType = "home"
            bean.requestColumn = "1002"
            bean.name = "首页"
            bundle.putSerializable("PAGE_TAB_DATA", bean)
            return VMMixedListFragment().apply { arguments = bundle }
        }

        /** A list page for [bean], handed over under the "PAGE_TAB_DATA" key that initData reads. */
        private fun forTab(bean: TabBean): VMMixedListFragment {
            val bundle = Bundle()
            bundle.putSerializable("PAGE_TAB_DATA", bean)
            return VMMixedListFragment().apply { arguments = bundle }
        }

        /**
         * A page of the attention tab: the followed teams' feed of one column ("72" videos, "70"
         * news).
         */
        @JvmStatic
        fun newInstanceForAttention(column: String): VMMixedListFragment = forTab(TabBean().apply {
            // "news/attention" matches its own case in configPlayerWithTab, with the app bar
            // listener on.
            pageType = "news/attention"
            requestColumn = column
            name = "关注"
        })

        /**
         * The team page's news tab: column [column] filtered to the team (columnTagId); the team
         * code names the page.
         */
        @JvmStatic
        fun instanceForTeamNews(teamId: String, column: String, teamCode: String): VMMixedListFragment = forTab(TabBean().apply {
            // This pageType is not "team/detail", so the page gets the default player setup.
            pageType = "team/detail/news"
            requestColumn = column
            columnTagId = teamId
            name = teamCode
        })

        /** The team page's video tab: the team's recommended videos (columnTagId is the team id). */
        @JvmStatic
        fun instanceForTeamVideo(teamId: String, teamCode: String): VMMixedListFragment = forTab(TabBean().apply {
            // No requestColumn is set, so the TabBean's default is used; the player setup is the
            // default branch too.
            pageType = "team/detail/video"
            columnTagId = teamId
            name = teamCode
        })

        /**
         * A game's highlight tab: the game's videos ("game/detail" reads the game id as columnTagId).
         */
        @JvmStatic
        fun instanceForMatch(gameId: String): VMMixedListFragment = forTab(TabBean().apply {
            // "game/detail" matches the detail case in configPlayerWithTab, with scroll play
            // allowed and the app bar listener on.
            pageType = "game/detail"
            columnTagId = gameId
            name = "比赛详情"
        })

        /**
         * A game's news tab: one column's news of both teams ("12,34"), the team-filtered news feed
         * ("team/detail/news" with the ids as columnTagId); the game id is not part of that request.
         */
        @JvmStatic
        fun instanceForMatchTeam(teamIds: String, column: String, gameId: String): VMMixedListFragment = forTab(TabBean().apply {
            pageType = "team/detail/news"
            requestColumn = column
            columnTagId = teamIds
            name = "比赛详情"
        })
    }
}
