/*
 * Shows one topic or collection tab of the home page as a pull-to-refresh list. The header is
 * styled from the tab's type and background images, and a multi-type list is filled from the view
 * model's section data. onCreate reads the tab and creates the view model. onViewCreated then
 * styles the views, registers binders, wires refresh and retry, and starts observing, while the
 * first fetch waits for onFragmentFirstVisible. Each observed result clears and rebuilds the
 * shared items list, tags entries with page and module labels, and ends with a footer. Clicks and
 * exposures of news, focus and round entries go through one listener that dispatches navigation
 * and reports events, with exposures gated by report tag.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.apiservice.bean.schedule.RecentGameScheduleV2
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeFocusBannerListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeRoundBannerListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionCollectVideoListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionFourVideoListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionGameScheduleV2ListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamNewsListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeSectionTeamPlayVideoListBinder
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeSubjectModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FocusData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeCollectSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFocusBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFourVideoV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeGameScheduleV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeRoundBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeSubjectNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeSubjectSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.NewsModelData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentNew
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoCollectSection
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.utils.StatusBarUtils
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The page label, "documentary_" for collection tabs or "topic_" otherwise, followed by the tab
 * name, is rebuilt inline wherever it is needed. Because the name goes through let rather than
 * ?.let, a missing name still produces a label, with the text null after the prefix.
 */
open class HomeSubjectFragment : LazyLoadBaseFragment(), PageNameGetter, ExposureChecker {

    /**
     * Assigned in initView. The play helper is created only when the list view was found, so the
     * onActive and inActive calls on helper do nothing until then.
     */
    private var recyclerView: RecyclerView? = null
    private var helper: RecyclerListPlayHelper? = null
    private var adapter = MultiTypeAdapter()
    private var viewModel: HomeSubjectModel? = null
    /**
     * This is the same list object handed to the adapter in initView. bindView clears and refills
     * it in place, so the adapter shows changes only after notifyDataSetChanged.
     */
    private val items = Items()
    /**
     * A single footer instance, appended as the last entry on every rebuild.
     */
    private val footer = BorderClass.CommonFooter()
    /**
     * Set from the fragment arguments in onCreate. When it is absent or of another type it stays
     * null, so every type check takes its else branch and fetches use an empty menuTagId.
     */
    var tab: HomeCommonMenu? = null
    /**
     * The tag set ExposureChecker works with. It is emptied through clearExposureTags on
     * pull-to-refresh and on pause.
     */
    override val exposureTags = HashSet<String>()

    /**
     * Bound to the adapter at the end of initView. Clicks dispatch navigation and then send the
     * matching click report; exposures send exposure reports.
     */
    var onItemEventListener = object : OnItemEventListener {
        override fun onClick(clickData: Any?): Boolean {
            // A RecentNew opens only when newType is non-null. Its buttonName is the title of the
            // first HomeSubjectNews in the view model's latest value, or empty when there is none.
            when(clickData) {
                is RecentNew -> {
                    clickData.newType?.let {
                        ClickDispatcher.dispatchSimpleClick(
                            it,
                            requireContext(),
                            newsId = clickData.newsId ?: "",
                            from = PageReportParams(
                                modulePage = clickData.modulePage ?:"",
                                buttonName = (viewModel?.operationBean?.value?.firstOrNull { it is HomeSubjectNews } as? HomeSubjectNews)?.title ?:"",
                                operateId = "0",
                                operateLocation = clickData.index.toString()
                            ),
                            h5Title = clickData.newsTitle ?: "",
                            h5Url = clickData.h5.toString(),
                            isRecommend = false,
                            recommendPosition = RecommendPosition.Default.value
                        )
                        onclickEventReportNews(clickData)
                    }
                }
                is PageNewHomeItemClickEvent -> {
                    (clickData.data as?  FocusData) ?.let {
                        ClickDispatcher.dispatchSimpleClick(
                            it.atype.toString(),
                            requireContext(),
                            isRecommend = false,
                            newsId = it.news_id.toString(),
                            from = PageReportParams(modulePage =  if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } },
                                buttonName = "focus_picture",
                                operateId = "0",
                                operateLocation = it.index.toString()),
                            h5Title = it.title.toString(),
                            h5Url = it.h5.toString(),
                            isPush = false,
                            recommendPosition = RecommendPosition.Default.value
                        )
                        onclickEventReportFocus(it)
                    }
                    return true
                }
                is RoundData -> {
                    // The buttonName comes from the first HomeRoundBanner in the latest value, the
                    // h5Title is left empty, and operateLocation uses the entry's index.
                    ClickDispatcher.dispatchSimpleClick(
                        clickData.atype.toString(),
                        requireContext(),
                        isRecommend = false,
                        newsId = clickData.news_id.toString(),
                        from = PageReportParams(
                            modulePage = if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } },
                        buttonName = (viewModel?.operationBean?.value?.firstOrNull { it is HomeRoundBanner } as? HomeRoundBanner)?.title ?:"",
                        operateId = "0",
                        operateLocation = clickData.index.toString()),
                        h5Title = "",
                        h5Url = clickData.h5.toString() ,
                        isPush = false,
                        recommendPosition = RecommendPosition.Default.value
                    )
                    onclickEventReportRound(clickData)
                }
                is HomeGameScheduleV2 -> {}
                is HomeFourVideoV2 -> {}
            }
            // RecentNew, RoundData, schedule, four-video and any other click data all end here
            // after their branch.
            return super.onClick(clickData)
        }

        override fun onExpose(exposeData: Any) {
            super.onExpose(exposeData)
            // Each entry type is reported only when checkCanExposure accepts its reportTag.
            when (exposeData) {
                is RecentNew -> {
                    if (checkCanExposure(exposeData.reportTag)) {
                        exposeVisibleNews(exposeData)
                    }
                }

                is FocusData -> {
                    if (checkCanExposure(exposeData.reportTag)) {
                        exposeVisibleFocus(exposeData)
                    }
                }
                is RoundData -> {
                    if (checkCanExposure(exposeData.reportTag)) {
                        exposeVisibleRound(exposeData)
                    }
                }

            }
        }
    }


    /**
     * Reads tab to choose backgrounds and header sizes, then sets up the list, binders and
     * listener. It must run after onCreate has set tab, because the binders capture tab and its
     * type when they are created.
     */
    open fun initView(view: View) {
        // HOME_FOUR gets a filled background with rounded top corners; all other types get a
        // transparent one.
        if (tab?.type == "HOME_FOUR") {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(
                ContextCompat.getColor(mActivity!!, R.color.N2_N18)
            )
            // The radii come in x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the top corners are rounded by 8 dp and the bottom corners stay
            // square.
            gradientDrawable.cornerRadii = floatArrayOf(
                8f.dp.toFloat(), 8f.dp.toFloat(),
                8f.dp.toFloat(), 8f.dp.toFloat(),
                0f, 0f,
                0f, 0f
            )
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).background = gradientDrawable
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).background = ContextCompat.getDrawable(mActivity!!, R.color.transparent)
        }
        // HOME_ACTIVITY hides the spacer, but its height is still set further down.
        if (tab?.type == "HOME_ACTIVITY") {
            requireView().findViewById<View>(R.id.top_space).gone()
        } else {
            requireView().findViewById<View>(R.id.top_space).visible()
        }
        val layoutParams: ViewGroup.LayoutParams? = requireView().findViewById<ImageView>(R.id.top_bg)?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Header heights: HOME_VIDEO is 221+46+46 = 313 dp plus the status bar height. HOME_FOUR
        // is a square as tall as the screen is wide. Every other type is 221+46+60+46 = 373 dp
        // plus the status bar height.
        if (tab?.type == "HOME_VIDEO") {
            layoutParams?.height = 221.dp + 46.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(
                requireContext()
            )
        } else if (tab?.type == "HOME_FOUR") {
            layoutParams?.height = ScreenUtil.getScreenWidth(requireContext())
        } else {
            layoutParams?.height = 221.dp + 46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(
                requireContext()
            )
        }
        requireView().findViewById<ImageView>(R.id.top_bg).layoutParams = layoutParams

        context?.let { ctx ->
            val imageUrl = if(!isDarkMode()) {
                tab?.backgroundBlackImages
            } else {
                tab?.backgroundImages
            }

            // With no URL, video and four tabs get the same default drawable in all three
            // branches, other tabs get a transparent one, and the shader layer is cleared in every
            // case.
            if (imageUrl.isNullOrEmpty()) {
                if (tab?.type == "HOME_VIDEO" || tab?.type == "HOME_FOUR") {
                    if(tab?.isSubject == true) {
                        requireView().findViewById<ImageView>(R.id.top_bg).background =
                            ContextCompat.getDrawable(ctx, R.drawable.home_subject_v2_defalut_bg)
                    } else if(tab?.isCollect == true) {
                        requireView().findViewById<ImageView>(R.id.top_bg).background =
                            ContextCompat.getDrawable(ctx, R.drawable.home_subject_v2_defalut_bg)
                    } else {
                        requireView().findViewById<ImageView>(R.id.top_bg).background =
                            ContextCompat.getDrawable(ctx, R.drawable.home_subject_v2_defalut_bg)
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.top_bg).background =
                        ContextCompat.getDrawable(ctx, R.drawable.bg_transparent)
                }
                requireView().findViewById<ImageView>(R.id.iv_shader_bg).background =
                    ContextCompat.getDrawable(ctx, R.drawable.bg_transparent)
            } else {
                // The load goes through ShipAuthKeyGlideUrl. The error drawable set here is the
                // one passed to onLoadFailed.
                Glide.with(ctx)
                    .load(ShipAuthKeyGlideUrl(imageUrl))
                    .error(R.drawable.bg_transparent)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // requireView throws an IllegalStateException once the view is gone.
                            // The catch drops that case, so a result arriving after the view is
                            // destroyed does not crash.
                            try {
                                requireView().findViewById<ImageView>(R.id.top_bg).background =
                                    resource
                                // The shader is cleared only outside dark mode, so in dark mode it
                                // keeps its layout background over the loaded image.
                                if(!isDarkMode()) {
                                    requireView().findViewById<ImageView>(R.id.iv_shader_bg).background =
                                        ContextCompat.getDrawable(ctx, R.drawable.bg_transparent)
                                }
                            } catch (e: Exception) {

                            }
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // view?. makes a failure that arrives after the view is destroyed a
                            // no-op. Only the shader is cleared, and top_bg keeps whatever it had.
                            view?.findViewById<ImageView>(R.id.iv_shader_bg)?.background =
                                ContextCompat.getDrawable(ctx, R.drawable.bg_transparent)
                        }
                    })
            }
        }
        val spaceParams = requireView().findViewById<View>(R.id.top_space)?.layoutParams
        spaceParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Spacer heights: HOME_VIDEO and HOME_FOUR use 46 dp plus the status bar. Other types use
        // 46+60+46 = 152 dp plus the status bar, which leaves 373-152 = 221 dp of header image
        // below the spacer.
        if (tab?.type == "HOME_VIDEO") {
            spaceParams?.height = 46.dp + StatusBarUtils.currentStatusBarHeight(
                requireContext()
            )
        } else if (tab?.type == "HOME_FOUR") {
            spaceParams?.height = 46.dp + StatusBarUtils.currentStatusBarHeight(
                requireContext()
            )
        } else {
            spaceParams?.height = 46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(
                requireContext()
            )
        }
        requireView().findViewById<View>(R.id.top_space).layoutParams = spaceParams

        // The list view's id comes from the base module's resources, not from this app's R.
        recyclerView = view.findViewById(com.midavel.base.R.id.swipe_target)
        recyclerView?.let {
            helper = RecyclerListPlayHelper(it)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // Only pull-to-refresh is enabled; load-more is off, so each fetch delivers the whole
            // page.
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Each section class maps to one binder. The focus banner binder is told whether the tab
        // is HOME_FOUR.
        adapter.register(HomeFocusBanner::class.java,HomeFocusBannerListBinder(tab?.type == "HOME_FOUR"))
        adapter.register(HomeRoundBanner::class.java,HomeRoundBannerListBinder())
        adapter.register(NewsModelData::class.java,HomeSectionTeamNewsListBinder())
        adapter.register(HomeGameScheduleV2::class.java,HomeSectionGameScheduleV2ListBinder())
        adapter.register(HomeFourVideoV2::class.java,HomeSectionFourVideoListBinder())
        // Both video binders receive checkCanExposure, so their exposures are gated by the same
        // tag set as the listener's.
        adapter.register(
            VideoSection::class.java,
            HomeSectionTeamPlayVideoListBinder({ checkCanExposure(it) }, false)
        )
        adapter.register(
            VideoCollectSection::class.java,
            HomeSectionCollectVideoListBinder(tab) { checkCanExposure(it) }
        )

        // The footer binder is given its display text and a size of 12f.
        adapter.register(BorderClass.CommonFooter::class.java,CommonFooterBinder("我是有底线的~", 12f))
        // The listener is bound after the items are set, and both happen before any data has
        // arrived.
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        adapter.bindListener(onItemEventListener)
    }

    /**
     * Placeholder taps show progress and refetch. Pull-to-refresh first empties the exposure tags,
     * so entries can pass the exposure check again, and then refetches.
     */
    private fun setListener(){
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(object :
            PlaceHolderClickListener {
            override fun onClick(v: View, state: Int) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                viewModel?.fetchDataForHomeSubject(tab?.menuTagId ?: "")
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            clearExposureTags()
            viewModel?.fetchDataForHomeSubject(tab?.menuTagId ?: "")
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun bindView() {
        viewModel?.operationBean?.observe(viewLifecycleOwner) {
            // Every emission ends the refresh animation first, whether or not data came back.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            // A null value switches to the empty state and leaves items as they were.
            if(it == null){
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
                return@observe
            }
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            // The list is rebuilt from scratch in the order the sections arrive.
            items.clear()
            it.forEach {
               if (it is HomeFocusBanner) {
                   // Focus entries are numbered from 1. For example, three pictures get 1, 2 and
                   // 3, which later become operateLocation and exposure_position.
                   it.data?.focus?.forEachIndexed { index, o ->
                        o.index = index + 1
                   }
                   items.add(it)
               }

                else if (it is HomeRoundBanner) {
                    items.add(it)
                }

               else if (it is HomeSubjectNews) {
                    // News sections are wrapped into a NewsModelData with tabType "subject", and
                    // each RecentNew is stamped with the page label used in its click report.
                    val data = mutableListOf<RecentNew>()
                    it.data?.recentNews?.forEach{
                        it.modulePage = if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
                        data.add(it)
                   }
                   items.add(NewsModelData(title =  it.title , tabType =  "subject", scheduleList = data))
                }

                else if (it is HomeSubjectSectionsVideo) {
                    // The section title is copied onto its data, and each video is given the page,
                    // module and team it reports with. Sections whose video list is null or empty
                    // are not added.
                    it.data?.title =it.title

                    it.data?.videos?.forEach { video ->
                        video.exposurePage =  if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
                        video.exposureModule = it.title
                        video.teamId =tab?.teamId
                    }
                    if((it.data?.videos?.size ?: 0) > 0) {
                        items.add(it.data)
                    }
                }

              else  if (it is HomeCollectSectionsVideo) {
                    // Collection video sections follow the same stamping and empty-list rule as
                    // the section above.
                    it.data?.title =it.title
                    it.data?.videos?.forEach { video ->
                        video.exposurePage =  if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
                        video.exposureModule = it.title
                        video.teamId =tab?.teamId

                    }
                    if( (it.data?.videos?.size ?: 0) > 0) {
                        items.add(it.data)
                    }
                }

                else  if (it is HomeGameScheduleV2) {
                    // Schedule and four-video sections are added as they come, with no extra
                    // fields set.
                    items.add(it)
                }
                else  if (it is HomeFourVideoV2) {
                    items.add(it)
                   // Sample schedule section; it is built but not added to the list
                   HomeGameScheduleV2(type = "SCHEDULE", title = "最新赛程", data = RecentGameScheduleV2().apply {
                        this.scheduleRes = mutableListOf(
                        RecentGameScheduleV2.ScheduleModel("NBA季前赛","07:30","湖人","太阳","0012500001","1610612747","1610612756","","","1",null,"110","115","https://res.example/media/img/teams/logos/LAL_logo.png","https://res.example/media/img/teams/light/LAL_logo.png","https://res.example/media/img/teams/logos/PHX_logo.png","https://res.example/media/img/teams/light/PHX_logo.png"),
                        RecentGameScheduleV2.ScheduleModel("NBA季前赛","09:30","尼克斯","76人","0012500008","1610612752","1610612755","","","3",null,"12","34","https://res.example/media/img/teams/logos/NYK_logo.png","https://res.example/media/img/teams/light/NYK_logo.png","https://res.example/media/img/teams/logos/PHI_logo.png","https://res.example/media/img/teams/light/PHI_logo.png"),
                        RecentGameScheduleV2.ScheduleModel("NBA季前赛","17:30","鹈鹕","墨尔本","0012500009","1610612752","1610612755","","","2",null,"17","97","https://res.example/media/img/teams/logos/NOP_logo.png","https://res.example/media/img/teams/light/NOP_logo.png","https://res.example/media/img/teams/logos/MEL_logo.png","https://res.example/media/img/teams/light/MEL_logo.png")
                    )
                    }) }
           }
            // The footer is always appended, so a result with no qualifying section still shows
            // the footer alone.
            items.add(footer)

            adapter.notifyDataSetChanged()
            // Reactivating the play helper 100 ms after the refresh gives the list time to lay out
            // the new rows.
            recyclerView?.postDelayed({
                helper?.onActive()
            }, 100)
        }

        // The error state is shown only when nothing is listed, so content from an earlier load
        // stays visible after a failed refresh.
        viewModel?.errorLiveData?.observe(viewLifecycleOwner){
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            if(items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.ERROR)
            }
        }
    }

    /**
     * Sends a news exposure event. Its module is the title of the first HomeSubjectNews in the
     * latest value, or empty when there is none.
     */
    private fun exposeVisibleNews(item: RecentNew) {
        ReportEvent.HomeHotNewsExposure().apply {
            articleID = item.newsId ?: ""
            article_title = item.newsTitle ?: ""
            exposure_page =  if(tab?.isCollect  == true){ tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
            exposure_module = (viewModel?.operationBean?.value?.firstOrNull { it is HomeSubjectNews } as? HomeSubjectNews)?.title ?:""
            exposure_position = item.index.toString()
        }.let { DataTreatingManager.reportEvent(it) }
    }

    /**
     * Focus exposures share the news exposure event, with a fixed module name and the 1-based
     * index set during the rebuild.
     */
    private fun exposeVisibleFocus(item: FocusData) {
        ReportEvent.HomeHotNewsExposure().apply {
            articleID = item.news_id ?: ""
            article_title = item.title ?: ""
            exposure_page =  if(tab?.isCollect == true){ tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
            exposure_module = "focus_picture"
            exposure_position = item.index.toString()
        }.let { DataTreatingManager.reportEvent(it) }
    }

    /**
     * Round exposures use the first HomeRoundBanner's title as the module, or empty when there is
     * none.
     */
    private fun exposeVisibleRound(item: RoundData) {
        ReportEvent.HomeHotNewsExposure().apply {
            articleID = item.news_id ?: ""
            article_title = item.title ?: ""
            exposure_page = if(tab?.isCollect  == true){ tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
            exposure_module = (viewModel?.operationBean?.value?.firstOrNull { it is HomeRoundBanner } as? HomeRoundBanner)?.title ?: ""
            exposure_position = item.index.toString()
        }.let { DataTreatingManager.reportEvent(it) }
    }

    /**
     * Click reports mirror the exposure reports field for field but send HomeHotNewsClick. Each is
     * called after the matching dispatch in onClick.
     */
    fun onclickEventReportNews(item: RecentNew) {
        ReportEvent.HomeHotNewsClick().apply {
            articleID = item.newsId ?: ""
            article_title = item.newsTitle ?: ""
            exposure_page =  if(tab?.isCollect == true ){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
            exposure_module = (viewModel?.operationBean?.value?.firstOrNull { it is HomeSubjectNews } as? HomeSubjectNews)?.title ?:""
            exposure_position = item.index.toString()
        }.let { DataTreatingManager.reportEvent(it) }
    }

    fun onclickEventReportFocus(item: FocusData) {
        ReportEvent.HomeHotNewsClick().apply {
            articleID = item.news_id ?: ""
            article_title = item.title ?: ""
            exposure_page =  if(tab?.isCollect == true ){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
            exposure_module = "focus_picture"
            exposure_position = item.index.toString()
        }.let { DataTreatingManager.reportEvent(it) }
    }

    fun onclickEventReportRound( item: RoundData) {
        ReportEvent.HomeHotNewsClick().apply {
            articleID = item.news_id ?: ""
            article_title = item.title ?: ""
            exposure_page = if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } }
            exposure_module = (viewModel?.operationBean?.value?.firstOrNull { it is HomeRoundBanner } as? HomeRoundBanner)?.title ?: ""
            exposure_position = item.index.toString()
        }.let { DataTreatingManager.reportEvent(it) }
    }


    /**
     * The view model is scoped to this fragment, so it survives configuration changes together
     * with the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val n = arguments?.getSerializable("HOME_NBA_TAB_DATA")
        tab = if(n is HomeCommonMenu) n else null
        viewModel = ViewModelProvider(this).get(HomeSubjectModel::class.java)
    }

    /**
     * The order matters: the views and adapter are set up first, then listeners, and observers
     * last, so that the first emission finds the adapter ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
        bindView()
    }

    companion object {
        @JvmStatic
        fun instance() = HomeSubjectFragment()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_home_subject_list
    }

    /**
     * The first load is deferred until the page is first shown, and a progress state covers the
     * list while it runs.
     */
    override fun onFragmentFirstVisible() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchDataForHomeSubject(tab?.menuTagId ?: "")
    }

    /**
     * Resumes playback 10 ms after the page becomes visible, and starts page-time tracking under
     * the page label.
     */
    override fun onFragmentResume() {
        recyclerView?.postDelayed({
            helper?.onActive()
        }, 10)
        trackAppStart(if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } })
    }
    /**
     * Stops playback, ends tracking under the same label used on resume, and empties the exposure
     * tags so entries are reported again on return.
     */
    override fun onFragmentPause() {
        helper?.inActive()
        trackAppEnd( if(tab?.isCollect == true){  tab?.name.let { "documentary_" + it } }else{ tab?.name.let {"topic_" + it  } })
        clearExposureTags()
    }

    override fun isSupportTrack() = false
}
