/*
 * Shows one player's home tab as a pull-to-refresh list of mixed sections (player intro, recent
 * schedule, videos, news and a closing footer), and reports exposure and click analytics for its
 * items. onCreate reads the tab argument and gets the view model. onViewCreated then sets up the
 * header gradient and binders, wires the refresh and retry listeners, and starts observing
 * LiveData. A fetch starts on first visibility, on pull-to-refresh and on placeholder retry. Each
 * result clears and rebuilds the shared `items` list in response order, then wakes the playback
 * helper. Exposure reports pass through checkCanExposure against exposureTags, which is cleared on
 * refresh and on pause.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamNewsListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamPlayVideoListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamRecentlyScheduleListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionplayerroduceBinder
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomePlayerModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerInfo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.NewsModelData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentNew
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamScheduleModelData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.utils.StatusBarUtils
import java.util.HashSet
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Acts as its own ExposureChecker by supplying exposureTags. The video binder's callback and the
 * schedule and news exposure handlers all check against this one set.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
class HomePlayerFragment : LazyLoadBaseFragment(), PageNameGetter,
    ExposureChecker {
    /**
     * Null when the argument is missing or is not a HomeCommonMenu. Every use falls back: ids
     * become 0L, menuId and color become "", and report names contain "null".
     */
    private var tab: HomeCommonMenu? = null
    /**
     * Only created when the RecyclerView was found. It is activated after each data load and on
     * resume, and deactivated on pause.
     */
    private var helper: RecyclerListPlayHelper? = null
    private var recyclerView: RecyclerView? = null
    private var viewModel: HomePlayerModel? = null
    /**
     * The adapter is given this same `items` instance, so the observer edits the list in place and
     * only needs notifyDataSetChanged.
     */
    private var adapter = MultiTypeAdapter()
    private val items = Items()
    /**
     * A single footer instance that is appended last on every rebuild.
     */
    private val footer = BorderClass.CommonFooter()
    override val exposureTags = hashSetOf<String>()

    companion object {
        // Sets no arguments, so `tab` stays null unless the caller sets arguments before onCreate.
        @JvmStatic
        fun instance(): HomePlayerFragment {
            return HomePlayerFragment()
        }
    }

    override fun generateLayoutRes() = R.layout.fragment_home_player_list
    override fun isSupportTrack() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu
        // Scoped to this fragment, so the model survives configuration changes while the views are
        // recreated.
        viewModel = ViewModelProvider(this).get(HomePlayerModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(com.midavel.base.R.id.swipe_target)
        // initView must run first because it attaches the adapter and `items`, which bindView's
        // observers then fill. All three steps use requireView, so they must run after the view
        // exists.
        initView()
        setListener()
        bindView()
    }


    private fun initView() {
        val params = requireView().findViewById<View>(R.id.top_bg)?.layoutParams
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 46 + 60 + 46 = 152 dp plus the status bar height, and 36 dp more when nested in
        // HomePlayerParentFragment. For example, a 24 dp status bar gives 176 dp standalone or 212
        // dp when nested.
        params?.height =
            46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext()) + if (parentFragment is HomePlayerParentFragment) 36.dp else 0
        requireView().findViewById<View>(R.id.top_bg).layoutParams = params
        // With no tab the colour is the empty string. renderTabBg then falls back to
        // nba_card_bg_b1 if parseColorOrNull returns null for it.
        renderTabBg(this.tab?.color ?: "")

        recyclerView?.let {
            helper = RecyclerListPlayHelper(it)
        }

        // Refresh is enabled but load-more is disabled, so each fetch replaces the whole list
        // instead of appending a page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter.register(
            HomePlayerMixBean.Data.PlayersDetail::class.java,
            HomeSectionplayerroduceBinder(parentFragment is HomePlayerParentFragment)
        )
        adapter.register(TeamScheduleModelData::class.java, HomeSectionTeamRecentlyScheduleListBinder())
        // The video binder checks exposure through this fragment's checkCanExposure, so video
        // exposures share exposureTags with schedule and news items.
        adapter.register(VideoSection::class.java, HomeSectionTeamPlayVideoListBinder({
            checkCanExposure(it)
        }))
        adapter.register(NewsModelData::class.java, HomeSectionTeamNewsListBinder())
        adapter.register(BorderClass.CommonFooter::class.java, CommonFooterBinder("我是有底线的~", 12f))

        adapter.items = items

        // Routes item exposures and clicks to onItemEventListener below.
        adapter.bindListener(onItemEventListener)
        adapter.notifyDataSetChanged()
    }


    private fun bindView() {
        // finishRefresh runs on every result, whether it came from pull-to-refresh, retry or first
        // load. The layout switches to CONTENT first and is then overridden to EMPTY when the
        // response list is empty.
        viewModel?.operationBean?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.let {
                it.setMode(ContentStateLayout.CONTENT)
            }
            if (it.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.let {
                    it.setMode(ContentStateLayout.EMPTY)
                }
            }
            // The rebuild follows response order. Section types not matched below are dropped
            // silently.
            items.clear()
            it.forEach { item ->
                when {
                    item is HomePlayerInfo -> {
                        // Copies the tab colour onto the player intro data before it is shown.
                        item.data?.color = tab?.color
                        item.data?.let { data -> items.add(data) }
                    }
                    item is HomeGameSchedule -> {
                        val list = mutableListOf<RecentGameSchedule.ScheduleModel>()
                        // Takes up to the first 3 of preList and up to the last 3 of nextList. For
                        // example, 5 past and 4 upcoming games give pre[0..2] followed by
                        // next[1..3], six rows. The full preList size (5 here) is passed, not the
                        // number taken.
                        item.data?.preList?.take(3)?.let { list.addAll(it) }
                        item.data?.nextList?.takeLast(3)?.let { list.addAll(it) }
                        items.add(
                            TeamScheduleModelData(
                                item.title,
                                item.data?.preList?.size,
                                "player",
                                list
                            )
                        )
                    }
                    item is HomePlayerNews -> {
                        val list = mutableListOf<RecentNew>()
                        item.data?.recentNews?.forEach {
                            // This modulePage later becomes the click report's modulePage in
                            // onClick.
                            it.modulePage = "player_${tab?.extraName}"
                            list.add(it)
                        }
                        items.add(
                            NewsModelData(
                                item.title,
                                "player",
                                list
                            )
                        )
                    }
                    item is HomeSectionsVideo -> {
                        // Copies the section title onto the data and tags every video with page,
                        // module and team. A section with a null or empty video list is skipped
                        // entirely.
                        item.data?.title = item.title
                        item.data?.videos?.forEach {
                            it.exposurePage = "player_${tab?.extraName}"
                            it.exposureModule = item.title
                            it.teamId = tab?.teamId
                        }
                        val size = item.data?.videos?.size ?: 0
                        if (size > 0) {
                            items.add(item.data)
                        }
                    }
                }
            }
            // The footer is added even when the response was empty, so `items` is never empty
            // after a successful load.
            items.add(footer)
            adapter.notifyDataSetChanged()
            // Posted on the RecyclerView and delayed 100 ms, so it runs after the notify above has
            // been queued.
            recyclerView?.postDelayed({
                helper?.onActive()
            }, 100L)
        })

        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            // ERROR is shown only when nothing has loaded yet. After a successful load, a later
            // failure keeps the old list visible and only ends the refresh.
            if (items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.let {
                    it.setMode(ContentStateLayout.ERROR)
                }
            }
        })
    }

    private fun setListener() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(v: View, state: Int) {
                    //设置加载界面
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.let {
                        it.setMode(ContentStateLayout.PROGRESS)
                    }
                    // Same request as refresh and first load. A missing or non-numeric id or
                    // teamId becomes 0L via toLongOrNull.
                    viewModel?.fetchDataForHomeTeam(
                        tab?.menuId ?: "", tab?.id?.toLongOrNull() ?: 0L,
                        tab?.teamId?.toLongOrNull() ?: 0L
                    )
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                // Clears the tags so items seen again after the refresh produce fresh exposure
                // reports.
                clearExposureTags()
                viewModel?.fetchDataForHomeTeam(
                    tab?.menuId ?: "", tab?.id?.toLongOrNull() ?: 0L,
                    tab?.teamId?.toLongOrNull() ?: 0L
                )
            }
    }

    /**
     * Handles only schedule rows and news items. Every other type falls through to the interface's
     * default handling.
     */
    private var onItemEventListener = object : OnItemEventListener {
        override fun onExpose(exposeData: Any) {
            super.onExpose(exposeData)
            when (exposeData) {
                is RecentGameSchedule.ScheduleModel -> {
                    // Reports only when checkCanExposure accepts the item's reportTag.
                    if (checkCanExposure(exposeData.reportTag)) {
                        exposeVisibleRecentGameSchedule(exposeData)
                    }
                }
                is RecentNew -> {
                    if (checkCanExposure(exposeData.reportTag)) {
                        exposeVisibleNews(exposeData)
                    }
                }
            }
        }

        override fun onClick(clickData: Any?): Boolean {
            when (clickData) {
                is RecentGameSchedule.ScheduleModel -> onclickEventReportRecentGameSchedule(clickData)
                is RecentNew -> {
                    // A news item with a null newType is neither dispatched nor reported.
                    clickData.newType?.let { newType ->
                        ClickDispatcher.dispatchSimpleClick(
                            newType,
                            requireContext(),
                            false,
                            clickData.newsId ?: "",
                            PageReportParams(
                                modulePage = clickData.modulePage ?: "",
                                buttonName = "player_news",
                                operateId = "0",
                                operateLocation = clickData.index.toString()
                            ),
                            clickData.newsTitle ?: "",
                            "",
                            recommendPosition = RecommendPosition.Default.value
                        )
                        // The click report is sent after dispatch, using the same index as
                        // operateLocation.
                        onclickEventReportNews(clickData)
                    }
                }
            }
            // The super implementation decides the return value in every case.
            return super.onClick(clickData)
        }

    }

    /**
     * The team list is always away team then home team, with "" for a missing abbreviation. The
     * position is the item's index as a string.
     */
    private fun exposeVisibleRecentGameSchedule(item: RecentGameSchedule.ScheduleModel) {
        val exposure = ReportEvent.HomeTeamOrPlayerScheduleExposure()
        exposure.operating_type = "schedule"
        exposure.team_list =
            listOf<String>(item.awayTeam?.abbr ?: "", item.homeTeam?.abbr ?: "")
        exposure.exposure_page = "player_${tab?.extraName}"
        exposure.exposure_module = "recent_schedule"
        exposure.exposure_position = ( item.index).toString()
        DataTreatingManager.reportEvent(exposure)
    }

    /**
     * Sends the click event with the same field values the exposure report uses for that item.
     */
    fun onclickEventReportRecentGameSchedule(item: RecentGameSchedule.ScheduleModel) {
        val exposure = ReportEvent.HomeTeamOrPlayerScheduleClick()
        exposure.operating_type = "schedule"
        exposure.team_list =
            listOf<String>(item.awayTeam?.abbr ?: "", item.homeTeam?.abbr ?: "")
        exposure.exposure_page = "player_${tab?.extraName}"
        exposure.exposure_module = "recent_schedule"
        exposure.exposure_position = (item.index).toString()
        DataTreatingManager.reportEvent(exposure)
    }


    /**
     * The module is fixed to "player_news", matching the buttonName used when a news click is
     * dispatched.
     */
    private fun exposeVisibleNews(item: RecentNew) {
        val exposure = ReportEvent.HomeHotNewsExposure()
        exposure.articleID = item.newsId ?: ""
        exposure.article_title = item.newsTitle ?: ""
        exposure.exposure_page = "player_${tab?.extraName}"
        exposure.exposure_module = "player_news"
        exposure.exposure_position = ( item.index).toString()
        DataTreatingManager.reportEvent(exposure)
    }


    /**
     * Sent from onClick only after ClickDispatcher has dispatched the news item.
     */
    fun onclickEventReportNews(item: RecentNew) {
        val exposure = ReportEvent.HomeHotNewsClick()
        exposure.articleID = item.newsId ?: ""
        exposure.article_title = item.newsTitle ?: ""
        exposure.exposure_page = "player_${tab?.extraName}"
        exposure.exposure_module = "player_news"
        exposure.exposure_position = ( item.index).toString()
        DataTreatingManager.reportEvent(exposure)
    }

    /**
     * Shows PROGRESS and starts the first fetch. Later fetches come only from refresh or
     * placeholder retry.
     */
    override fun onFragmentFirstVisible() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.let {
            it.setMode(ContentStateLayout.PROGRESS)
        }
        viewModel?.fetchDataForHomeTeam(
            tab?.menuId ?: "", tab?.id?.toLongOrNull() ?: 0L,
            tab?.teamId?.toLongOrNull() ?: 0L
        )
    }

    override fun onFragmentResume() {
        // Uses a shorter 10 ms delay than the post-load activation, and also runs when no data has
        // arrived yet.
        recyclerView?.postDelayed({
            helper?.onActive()
        }, 10L)
        // The page name here starts with "Player_", unlike the "player_" prefix used in the report
        // events.
        trackAppStart("Player_${this.tab?.extraName}")
    }

    override fun onFragmentPause() {
        helper?.inActive()
        trackAppEnd("Player_${this.tab?.extraName}")
        // Clears exposure tags, so items still on screen are reported again after the next resume.
        clearExposureTags()
    }

    private fun renderTabBg(colorStr: String) {
        var colorTop = colorStr
        var colorBottom = colorStr
        // "#1A2B3C" becomes "#001A2B3C" (alpha 00) and "#801A2B3C" (alpha 80). The bare "1A2B3C"
        // gets the same result. Any other "#" form is kept unchanged for both ends, giving a solid
        // colour. Any other string is also kept unchanged and falls back to nba_card_bg_b1 if it
        // fails to parse.
        if (colorStr.startsWith("#") && colorStr.length == 7) {
            colorTop = '#' + "00" + colorStr.substring(1)
            colorBottom = '#' + "80" + colorStr.substring(1)
        } else if (colorStr.startsWith("#")) {
        } else if (colorStr.length == 6) {
            colorTop = '#' + "00" + colorStr
            colorBottom = '#' + "80" + colorStr
        }
        val v = requireView().findViewById<View>(R.id.top_bg)
        val gd = GradientDrawable()
        // With BOTTOM_TOP the first colour is drawn at the bottom. The alpha-00 colour therefore
        // sits at the bottom edge and the alpha-80 colour at the top.
        gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        gd.colors = intArrayOf(
            colorTop.parseColorOrNull() ?: ContextCompat.getColor(
                requireContext(), R.color
                    .nba_card_bg_b1
            ),
            colorBottom.parseColorOrNull() ?: ContextCompat.getColor(
                requireContext(), R.color
                    .nba_card_bg_b1
            )
        )
        v.background = gd
    }

}
