/*
 * Shows the top control panel over a paged highlights video list. It fills in its child views from
 * view-model data and tracks the pager position with two indicators: a step indicator that takes
 * the raw page index, and a sectioned progress bar driven by the per-section video counts in
 * periodList. A page position is turned into a section, a 1-based index within it and that
 * section's size by summing counts in order. Tapping a section step does the reverse, sending the
 * pager to that section's first video. bindViewModel must be called for the team text, the
 * game-detail jump, the animation and the sections to appear, and onActive and inActive forward
 * lifecycle to the operation list.
 */
package com.tencent.nbagametime.component.detail.dys.pager_top_panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.ui.FixViewPagerHScrollRecycler
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.component.detail.dys.ui.GameOperationListProvider
import com.tencent.nbagametime.component.detail.dys.ui.PagerStepGroupView
import com.tencent.nbagametime.component.detail.dys.ui.VideoDetailProgressGroupView
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.VideoHighlightsViewModel
import com.tencent.nbagametime.nba.dataprovider.detail.VideoDetailDataProvider

/**
 * 集锦页面的 顶部控制面板
 */
class JiJingTopPanel : FrameLayout, IDYSPagerTopPanel {

    /**
     * Each non-null view field below has no initializer, so Kotlin needs every constructor to
     * assign all of them. This body inflates the layout into the frame, looks up the views and
     * builds the operation list on the recycler.
     */
    constructor(context: Context) : super(context) {
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_jijing_top_panel, this, true)
        (inflate as ViewGroup).fitsStatusBarHeight(true)
        recyclerView = inflate.findViewById<FixViewPagerHScrollRecycler>(R.id.gameOptionListRecyclerView)
        bottomIndicatorGroup = inflate.findViewById(R.id.bottom_indicator_group)
        backBtn = inflate.findViewById<LinearLayout>(R.id.jijing_panel_back)
        jumpToGameDetail = inflate.findViewById(R.id.jumpToGameDetail)
        vsTeamName = inflate.findViewById(R.id.vsTeamName)
        progress_detail_lt = inflate.findViewById(R.id.progress_detail_lt)
        progress_indicator = inflate.findViewById(R.id.progress_indicator_view)
        progress_indicator_bg_ct = inflate.findViewById(R.id.progress_indicator_bg_ct)
        progress_tv_indicator = inflate.findViewById(R.id.progress_tv_indicator)
        detail_rt = inflate.findViewById(R.id.detail_rt)
        lottieAnimationView = inflate.findViewById(R.id.video_detail_lottie_bg)
        operationList = GameOperationListProvider(getContext(), recyclerView)
        requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Same body as the one-argument constructor, so any change to view lookups must be repeated in
     * all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_jijing_top_panel, this, true)
        (inflate as ViewGroup).fitsStatusBarHeight(true)
        recyclerView = inflate.findViewById<FixViewPagerHScrollRecycler>(R.id.gameOptionListRecyclerView)
        bottomIndicatorGroup = inflate.findViewById(R.id.bottom_indicator_group)
        backBtn = inflate.findViewById<LinearLayout>(R.id.jijing_panel_back)
        jumpToGameDetail = inflate.findViewById(R.id.jumpToGameDetail)
        vsTeamName = inflate.findViewById(R.id.vsTeamName)
        progress_detail_lt = inflate.findViewById(R.id.progress_detail_lt)
        progress_indicator = inflate.findViewById(R.id.progress_indicator_view)
        progress_indicator_bg_ct = inflate.findViewById(R.id.progress_indicator_bg_ct)
        progress_tv_indicator = inflate.findViewById(R.id.progress_tv_indicator)
        detail_rt = inflate.findViewById(R.id.detail_rt)
        lottieAnimationView = inflate.findViewById(R.id.video_detail_lottie_bg)
        operationList = GameOperationListProvider(getContext(), recyclerView)
        requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Same body as the other two constructors and must be kept in step with them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_jijing_top_panel, this, true)
        (inflate as ViewGroup).fitsStatusBarHeight(true)
        recyclerView = inflate.findViewById<FixViewPagerHScrollRecycler>(R.id.gameOptionListRecyclerView)
        bottomIndicatorGroup = inflate.findViewById(R.id.bottom_indicator_group)
        backBtn = inflate.findViewById<LinearLayout>(R.id.jijing_panel_back)
        jumpToGameDetail = inflate.findViewById(R.id.jumpToGameDetail)
        vsTeamName = inflate.findViewById(R.id.vsTeamName)
        progress_detail_lt = inflate.findViewById(R.id.progress_detail_lt)
        progress_indicator = inflate.findViewById(R.id.progress_indicator_view)
        progress_indicator_bg_ct = inflate.findViewById(R.id.progress_indicator_bg_ct)
        progress_tv_indicator = inflate.findViewById(R.id.progress_tv_indicator)
        detail_rt = inflate.findViewById(R.id.detail_rt)
        lottieAnimationView = inflate.findViewById(R.id.video_detail_lottie_bg)
        operationList = GameOperationListProvider(getContext(), recyclerView)
        requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Handed to GameOperationListProvider at construction, which then owns what it displays.
     */
    var recyclerView: RecyclerView

    /**
     * Receives the raw pager position on every selection, unlike the section-based progress views.
     */
    var bottomIndicatorGroup: PagerStepGroupView

    /**
     * Nullable on purpose: null means the host has not set it yet. The panel only stores and
     * returns it.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

    var backBtn: ViewGroup

    /**
     * Latest value from the view model, null until its observer fires. Period click reports read
     * status, team abbreviations and season type from it.
     */
    var gameSectionData: HomeGameCardList.SectionData? = null

    override var handleProvider: IDYSPagerHandleProvider? = null

    /**
     * Made visible and given a click target only when highlightGame emits.
     */
    var jumpToGameDetail: CardView

    /**
     * Written by both buildGameHighlightsJump and buildGameJump, so it shows the text of whichever
     * observer ran last.
     */
    var vsTeamName: TextView

    //进度条指示器 start
    var progress_detail_lt: VideoDetailProgressGroupView? = null

    var progress_indicator: View? = null

    var progress_indicator_bg_ct: ConstraintLayout? = null

    var progress_tv_indicator: TextView? = null

    /**
     * Hides the "index/count" label again after a selection shows it.
     */
    private val hideTvIndicatorRunnable = Runnable {
        progress_tv_indicator?.visibility = View.GONE
    }

    var detail_rt: RelativeLayout? = null

    var lottieAnimationView: LottieAnimationView? = null
    //进度条指示器 end

    var operationList: GameOperationListProvider

    /**
     * Video counts per section, in pager order. Page positions map to sections by adding these
     * counts in sequence.
     */
    var periodList: ArrayList<VideoDetailDataProvider.PeriodInfo>? = ArrayList()

    /**
     * Left empty because the sections and counts come from periodList instead.
     */
    override fun onPagerCountChange(count: Int) {

    }

    /**
     * Walks the sections, adding up counts until the running total passes pagePosition. For counts
     * [3, 4] and position 4, the first total of 3 is skipped, then the total of 7 gives section 1,
     * count 4 and index 4 - 3 + 1 = 2.
     */
    private fun calculateProcess(pagePosition: Int): ProcessInfo? {
        // An empty list returns null, so onPagerSelected leaves the progress views unchanged.
        if (periodList != null && periodList!!.isEmpty()) return null
        val processInfo = with(periodList!!) {
            var count = 0
            var section = 0
            var curPages = 0
            var aimIndex = 0
            var pagerItemIndex = 0
            for (period in this) {
                count += 1
                curPages += period.count
                if (pagePosition >= curPages) {
                    continue
                }
                section = count - 1
                pagerItemIndex = period.count
                // One-based position inside the section, which matches the "index/count" label.
                aimIndex = pagePosition - (curPages - period.count) + 1
                break
            }
            // If pagePosition is at or past the total count, the loop ends without a break and the
            // result is ProcessInfo(0, 0, 0).
            ProcessInfo(section, aimIndex, pagerItemIndex)
        }
        return processInfo
    }

    /**
     * Updates the step indicator first, then the section progress. The section progress runs only
     * when a ProcessInfo exists and the indicator container is present.
     */
    override fun onPagerSelected(pagePosition: Int) {
        bottomIndicatorGroup.setSelected(pagePosition)
        val curProcess = calculateProcess(pagePosition)
        curProcess?.let {
            progress_detail_lt?.setSelected(it.section)
            progress_indicator_bg_ct?.let {
                // 阶段内第一个视频时指示器停在起点
                var index = if (curProcess.index == 1) {
                    0
                } else {
                    curProcess.index
                }
                // The marker and the label get the same vertical bias, so the label moves with the
                // marker along the bar.
                setIndicator(
                    index.toFloat() / curProcess.count,
                    progress_indicator
                )
                setIndicator(
                    index.toFloat() / curProcess.count,
                    progress_tv_indicator
                )
                progress_tv_indicator?.text = "${curProcess.index}/${curProcess.count}"
                progress_tv_indicator?.visibility = View.VISIBLE
                // Removing the pending hide first means fast page swipes keep the label up until 2
                // s after the latest one.
                progress_tv_indicator?.removeCallbacks(hideTvIndicatorRunnable)
                progress_tv_indicator?.postDelayed(hideTvIndicatorRunnable, 2000L)
            }
        }
    }

    /**
     * Subscribes three observers bound to lifecycleOwner. The highlight game drives the detail
     * jump card, the period list rebuilds the section steps, and the section data drives the
     * status text and animation.
     */
    fun bindViewModel(vm: VideoHighlightsViewModel, lifecycleOwner: LifecycleOwner) {
        vm.highlightGame.observe(lifecycleOwner) { detailGame ->
            buildGameHighlightsJump(detailGame)
        }

        vm.periodList.observe(lifecycleOwner) {
            // Empties the previous list before the reference is swapped to the new emission.
            periodList?.clear()
            periodList = it
            // Clears the old step views first, so a repeated emission does not stack duplicate
            // steps.
            progress_detail_lt?.clearStep()
            detail_rt?.visibility = View.VISIBLE
            periodList?.let {
                // Resets the indicators to the first page whenever a non-empty list arrives.
                if (it.isNotEmpty()) onPagerSelected(0)
                it.forEachIndexed { index, period ->
                    progress_detail_lt?.addView(
                        index,
                        period.period,
                        period.count
                    ) {
                        // Tapping step i sends the pager to the first video of section i. For
                        // counts [3, 4, 5], tapping step 2 goes to position 7.
                        handleProvider?.changePosition(calculateSectionVideoIndex(index))
                        ReportEvent.VideoTabClickEvent().apply {
                            current_page = "page_videoDetail"
                            page_type = "competition_section"
                            // Only sections that contain at least one video are reported as
                            // clickable.
                            clickable_button = periodList?.filter { it.count > 0 }?.map { it.period }.orEmpty()
                            tab_name = period.period
                            competition_status = gameSectionData?.game?.status
                            // Team order is away then home.
                            team_list = arrayOf(gameSectionData?.awayTeam?.abbr, gameSectionData?.homeTeam?.abbr).asList() as List<String>
                            season_type = gameSectionData?.game?.seasonType
                        }.also {
                            DataTreatingManager.reportEvent(it)
                        }
                    }
                }
            }

        }

        vm.gameSectionData.observe(lifecycleOwner) {
            gameSectionData = it
            // The cast requires a non-null emission here.
            buildGameJump(gameSectionData as HomeGameCardList.SectionData)
        }
    }

    /**
     * Shows the card as "away vs home", and a click opens the game detail page for that gameId.
     */
    private fun buildGameHighlightsJump(detailGame: FeedGame) {
        jumpToGameDetail.visibility = View.VISIBLE
        vsTeamName.text = "${detailGame.awayTeamName} vs ${detailGame.homeTeamName}"
        jumpToGameDetail.setOnClickListener {
            FlutterPageRouter.gameDetail(
                it.context,
                detailGame.gameId,
                ""
            )
        }
    }

    /**
     * A game status of 3 shows a fixed text and stops and hides the animation. Any other status,
     * including a null game, loads the animation asset and plays it in a loop.
     */
    private fun buildGameJump(sectionData: HomeGameCardList.SectionData) {
        val game = sectionData.game

        if (game?.status == 3) {
            vsTeamName.text = "获取更多比赛详情"
            lottieAnimationView?.cancelAnimation()
            lottieAnimationView?.visibility = View.GONE
        } else {
            lottieAnimationView?.visibility = View.VISIBLE
            vsTeamName.text = "获取最新现场赛况"
            lottieAnimationView?.setAnimation("play_video_bottom.json")
            lottieAnimationView?.loop(true)
            lottieAnimationView?.playAnimation()
        }
    }

    /**
     * section is zero-based, index is one-based within the section, and count is the number of
     * videos in that section.
     */
    data class ProcessInfo(var section: Int = 0, var index: Int = 0, var count: Int = 0)

    /**
     * The panel returns itself as the view to host.
     */
    override fun getView(): ViewGroup {
        return this
    }

    /**
     * Only the operation list is resumed here. The animation restarts only when buildGameJump runs
     * again.
     */
    override fun onActive() {
        operationList.onActive()
    }

    override fun inActive() {
        // The operation list is paused and the looping animation is stopped while the panel is
        // inactive.
        operationList.inActive()
        lottieAnimationView?.cancelAnimation()
    }

    /**
     * 计算某个阶段第一个视频在整个列表中的index
     */
    private fun calculateSectionVideoIndex(section: Int): Int {
        // Adds up the counts of the sections before the given one, which gives the first global
        // position of that section. For counts [3, 4, 5] and section 2, this adds 3 and 4 and
        // stops at the third section, returning 7; section 0 returns 0.
        var count = 0
        var sectionCount = 0
        for (period in periodList!!) {
            count += 1
            if (count > section) break
            sectionCount += period.count
        }
        return sectionCount
    }

    /**
     * Copies the container's current constraints, sets the view's vertical bias (0 is the top, 1
     * the bottom) and applies them back to the container. A null view leaves the layout unchanged.
     */
    private fun setIndicator(bias: Float, view: View?) {
        val progressConstraintSet = ConstraintSet()
        progressConstraintSet.clone(progress_indicator_bg_ct)
        view?.let { progressConstraintSet.setVerticalBias(it.id, bias) }
        progressConstraintSet.applyTo(progress_indicator_bg_ct)
    }
}
