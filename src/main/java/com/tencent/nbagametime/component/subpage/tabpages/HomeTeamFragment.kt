/*
 * Shows one team's home tab: a coloured header gradient above a pull-to-refresh list of team
 * intro, recent schedule, news and video sections, each drawn by its own MultiTypeAdapter binder.
 * The tab descriptor read from the arguments in onCreate supplies the ids for
 * HomeTeamModel.fetchDataForHomeTeam, the header colour and the extraName used in every report
 * page name. A fetch starts on first visibility, on a placeholder tap or on pull-to-refresh. The
 * operationBean observer rebuilds the shared items list and appends a footer, while errorLiveData
 * switches to the error state only when nothing is shown yet. Row exposures and clicks come back
 * through onItemEventListener and are reported via DataTreatingManager.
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
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamIntroduceBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamNewsListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamPlayVideoListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamRecentlyScheduleListBinder
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeTeamModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamInfo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamSectionsVideo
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
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class HomeTeamFragment : LazyLoadBaseFragment(), PageNameGetter, ExposureChecker, OnScrollListener {
    /**
     * Set once in onCreate from the "HOME_NBA_TAB_DATA" argument; stays null if that argument is
     * absent or not a HomeCommonMenu. Every later use goes through ?., so a null tab sends an
     * empty menuId, id 0 and page names ending in "null".
     */
    private var tab: HomeCommonMenu? = null
    private var viewModel: HomeTeamModel? = null
    private var recyclerView: RecyclerView? = null
    private var helper: RecyclerListPlayHelper? = null

    private var adapter = MultiTypeAdapter()
    private var onScrollListener: OnScrollListener? = null
    /**
     * Assigned in initView; the adapter registers a separate
     * HomeSectionTeamRecentlyScheduleListBinder instance.
     */
    private var sheduleBinder: HomeSectionTeamRecentlyScheduleListBinder? = null
    /**
     * The one list the adapter holds. bindView clears and refills it in place on each data
     * emission, so the adapter never needs a new list.
     */
    private val items: Items = Items()
    /**
     * A single footer instance that is re-appended as the last row after every rebuild.
     */
    private val footer = BorderClass.CommonFooter()
    override val exposureTags: HashSet<String> = HashSet()

    /**
     * Receives events from every bound binder. Only schedule rows and news rows are handled; other
     * payload types fall through to the default behaviour.
     */
    private var onItemEventListener: OnItemEventListener = object : OnItemEventListener {
        override fun onExpose(exposeData: Any) {
            super.onExpose(exposeData)
            when (exposeData) {
                is RecentGameSchedule.ScheduleModel -> {
                    // Each exposure is reported only when checkCanExposure accepts the row's
                    // reportTag.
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
                is RecentGameSchedule.ScheduleModel -> {
                    onclickEventReportRecentGameSchedule(clickData)
                }

                is RecentNew -> {
                    // A news item with a null newType opens nothing, but the click is still
                    // reported on the next statement.
                    clickData.newType?.let {
                        ClickDispatcher.dispatchSimpleClick(
                            it,
                            requireContext(),
                            false,
                            clickData.newsId.orEmpty(),
                            PageReportParams(
                                modulePage = clickData.modulePage.orEmpty(),
                                buttonName = "team_news",
                                operateId = "0",
                                operateLocation = clickData.index.toString()
                            ),
                            clickData.newsTitle.orEmpty(),
                            "",
                            false,
                            RecommendPosition.Default.value
                        )
                    }
                    onclickEventReportNews(clickData)
                }
            }
            // The click is always handed on to the interface default, whichever branch ran.
            return super.onClick(clickData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu
        // Scoped to this fragment, so the model and its LiveData outlive view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(this)[HomeTeamModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView creates the RecyclerView and the helper, and the listener
        // and observer steps after it use both.
        initView(view)
        setListener()
        bindView()
        addOnScrollListener()
    }

    /**
     * Forwards this list's scroll state to the listener stored by setOnScrollListener. IDLE maps
     * to onScrollEnded; DRAGGING and SETTLING both map to onScrollStarted, so a fling reports a
     * start twice before its end.
     */
    fun addOnScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> this@HomeTeamFragment.onScrollListener?.onScrollEnded()
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> this@HomeTeamFragment.onScrollListener?.onScrollStarted()
                }
            }
        })
    }

    private fun initView(view: View) {
        val layoutParams = requireView().findViewById<View>(R.id.top_bg)?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The header background spans 46 + 60 + 46 = 152 dp plus the current status bar height, so
        // it also reaches behind the status bar.
        layoutParams?.height =
            46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext())
        requireView().findViewById<View>(R.id.top_bg).layoutParams = layoutParams

        val color =
            tab?.color.orEmpty()
        renderTabBg(color)

        // The list id comes from the base library's resources, not from this app's R.
        recyclerView = view.findViewById(com.midavel.base.R.id.swipe_target)
        recyclerView?.let {
            // The helper is created only when the list view exists; all later helper calls use ?.
            // and do nothing otherwise.
            helper = RecyclerListPlayHelper(it)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableLoadMore(false)

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        sheduleBinder = HomeSectionTeamRecentlyScheduleListBinder()
        // Each data class maps to exactly one binder, and every object added to items must be of a
        // registered type. The video binder gets checkCanExposure so it can apply the same
        // exposure check.
        adapter.register(
            HomeTeamMixBean.Data.TeamDetail::class.java,
            HomeSectionTeamIntroduceBinder()
        )

        adapter.register(
            TeamScheduleModelData::class.java,
            HomeSectionTeamRecentlyScheduleListBinder()
        )
        adapter.register(
            NewsModelData::class.java,
            HomeSectionTeamNewsListBinder()
        )
        adapter.register(
            VideoSection::class.java,
            HomeSectionTeamPlayVideoListBinder(
                { checkCanExposure(it) }
            )
        )
        adapter.register(BorderClass.CommonFooter::class.java, CommonFooterBinder("我是有底线的~", 12f))        //填充数据
        adapter.items = items
        adapter.notifyDataSetChanged()
        adapter.bindListener(onItemEventListener)
    }


    private fun setListener() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, state: Int) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                        ?.setMode(ContentStateLayout.PROGRESS)
                    viewModel?.fetchDataForHomeTeam(
                        tab?.menuId.orEmpty(),
                        tab?.id?.toLongOrNull() ?: 0
                    )
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                // The exposure tags are cleared before the refetch, the same step onFragmentPause
                // takes.
                clearExposureTags()
                viewModel?.fetchDataForHomeTeam(
                    tab?.menuId.orEmpty(),
                    tab?.id?.toLongOrNull() ?: 0
                )
            }
    }

    private fun bindView() {
        viewModel?.operationBean?.observe(viewLifecycleOwner, Observer {
            // The refresh spinner is stopped first, whether or not data arrived.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.CONTENT)
            // A null emission shows the empty state and returns before items.clear(), so the
            // earlier rows remain in the list.
            if (it == null) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.EMPTY)
                return@Observer
            }
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.CONTENT)
            items.clear()
            it.forEach {
                if (it is HomeTeamInfo) {
                    it.data?.color = tab?.color
                    it.data?.let { data -> items.add(data) }
                } else if (it is HomeTeamGameSchedule) {
                    val list = ArrayList<RecentGameSchedule.ScheduleModel>()
                    // Keeps the first three entries of preList. Example: preList of 5 and nextList
                    // of 4 give pre[0..2] followed by next[1..3], six rows in all.
                    it.data?.preList?.take(3).let { it?.let { pastGames -> list.addAll(pastGames) } }
                    it.data?.nextList?.takeLast(3)?.let { upcomingGames -> list.addAll(upcomingGames) }
                    items.add(
                        TeamScheduleModelData(
                            it.title,
                            it.data?.preList?.size,
                            "team",
                            list
                        )
                    )

                } else if (it is HomeTeamNews) {
                    val list = ArrayList<RecentNew>()
                    it.data?.recentNews?.forEach {
                        // Each news item's modulePage is set here; the click handler later reads
                        // it as the report's modulePage.
                        it.modulePage = "team_${tab?.extraName}"
                        list.add(it)
                    }
                    items.add(
                        NewsModelData(
                            it.title,
                            "team",
                            list
                        )
                    )

                } else if (it is HomeTeamSectionsVideo) {
                    // Copies the section title onto the VideoSection, and each video gets the
                    // page, module and teamId it reports with.
                    it.data?.title = it.title
                    it.data?.videos?.forEach { video ->
                        video.exposurePage = "team_${tab?.extraName}"
                        video.exposureModule = it.title
                        video.teamId = tab?.teamId
                    }
                    // A video section is added only when it has at least one video.
                    if ((it.data?.videos?.size ?: 0) > 0) {
                        items.add(it.data)
                    }
                }
            }
            items.add(footer)
            adapter.notifyDataSetChanged()
            // The helper is activated 100 ms after the notify rather than at once, which gives the
            // list time to lay out the new rows first.
            recyclerView?.postDelayed(
                {
                    helper?.onActive()
                },
                100,
            )
        })

        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            // When rows are already showing, an error only stops the refresh and keeps the
            // existing content.
            if (items.isEmpty()) {
                // 服务器错误
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.ERROR)
            }
        })
    }

    private fun exposeVisibleRecentGameSchedule(item: RecentGameSchedule.ScheduleModel) {
        val event = ReportEvent.HomeTeamOrPlayerScheduleExposure()
        event.operating_type = "schedule"
        // Team list order is away team then home team; a missing team or abbr becomes an empty
        // string.
        event.team_list = listOf(item.awayTeam?.abbr.orEmpty(), item.homeTeam?.abbr.orEmpty())
        event.exposure_page = "team_${tab?.extraName}"
        event.exposure_module = "recent_schedule"
        event.exposure_position = item.index.toString()
        DataTreatingManager.reportEvent(event)
    }

    /**
     * Same fields as the exposure event above, sent as a click event.
     */
    fun onclickEventReportRecentGameSchedule(item: RecentGameSchedule.ScheduleModel) {
        val event = ReportEvent.HomeTeamOrPlayerScheduleClick()
        event.operating_type = "schedule"
        event.team_list = listOf(item.awayTeam?.abbr.orEmpty(), item.homeTeam?.abbr.orEmpty())
        event.exposure_page = "team_${tab?.extraName}"
        event.exposure_module = "recent_schedule"
        event.exposure_position = item.index.toString()
        DataTreatingManager.reportEvent(event)
    }

    private fun exposeVisibleNews(item: RecentNew) {
        val event = ReportEvent.HomeHotNewsExposure()
        // A null newsId or newsTitle is sent as an empty string.
        event.articleID = item.newsId ?: ""
        event.article_title = item.newsTitle ?: ""
        event.exposure_page = "team_${tab?.extraName}"
        event.exposure_module = "team_news"
        event.exposure_position = item.index.toString()
        DataTreatingManager.reportEvent(event)
    }

    fun onclickEventReportNews(item: RecentNew) {
        val event = ReportEvent.HomeHotNewsClick()
        event.articleID = item.newsId ?: ""
        event.article_title = item.newsTitle ?: ""
        event.exposure_page = "team_${tab?.extraName}"
        event.exposure_module = "team_news"
        event.exposure_position = item.index.toString()
        DataTreatingManager.reportEvent(event)
    }

    /**
     * Shows progress and starts the first fetch; the observer set up in bindView later replaces it
     * with content, empty or error.
     */
    override fun onFragmentFirstVisible() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchDataForHomeTeam(tab?.menuId.orEmpty(), tab?.id?.toLongOrNull() ?: 0)
    }

    /**
     * The helper is reactivated 10 ms later on each resume, and page tracking uses the "Team_"
     * prefix while reports use "team_".
     */
    override fun onFragmentResume() {
        recyclerView?.postDelayed(
            {
                helper?.onActive()
            },
            10,
        )
        trackAppStart("Team_${tab?.extraName}")
    }

    /**
     * Deactivates the helper, ends page tracking and clears the exposure tags.
     */
    override fun onFragmentPause() {
        helper?.inActive()
        trackAppEnd("Team_${tab?.extraName}")
        clearExposureTags()
    }

    /**
     * Builds the header as a vertical gradient from the tab colour. For "#1D428A" the colours are
     * "#001D428A" with alpha 00 and "#801D428A" with alpha 80 in #AARRGGBB form. A six-digit value
     * without "#" gets the same prefixes. Any other length is used as given for both ends.
     */
    private fun renderTabBg(
        color: String
    ) {
        // 处理颜色字符串，如果以#开头,#000000将0点位改为0，如果是000000开头则转为#00000000
        var startX0Color = color
        var strPer = color
        if (color.startsWith("#") && color.length == 7) {
            startX0Color = "#00" + color.substring(1)
            strPer = "#80" + color.substring(1)
        } else if (!color.startsWith("#") && color.length == 6) {
            startX0Color = "#00$color"
            strPer = "#80$color"
        }

        val drawable = GradientDrawable()
        // With BOTTOM_TOP the first colour, the transparent one, sits at the bottom, and the
        // half-alpha one sits at the top.
        drawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP

        drawable.setColors(
            intArrayOf(
                (startX0Color.parseColorOrNull()
                    ?: ContextCompat.getColor(requireContext(), R.color.nba_card_bg_b1)), (strPer.parseColorOrNull()
                    ?: ContextCompat.getColor(requireContext(), R.color.nba_card_bg_b1))
            )
        )
        requireView().findViewById<View>(R.id.top_bg).background = drawable
    }

    companion object {
        @JvmStatic
        fun instance(): HomeTeamFragment {
            return HomeTeamFragment()
        }
    }

    override fun onScrollStarted() {
        TODO("Not yet implemented")
    }

    override fun onScrollEnded() {
        TODO("Not yet implemented")
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    override fun setOnScrollListener(listener: OnScrollListener) {
        this.onScrollListener = listener
    }


    override fun generateLayoutRes(): Int {
        return R.layout.fragment_home_team_list
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

}
