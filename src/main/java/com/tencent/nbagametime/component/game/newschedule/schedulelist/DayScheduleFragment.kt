package com.tencent.nbagametime.component.game.newschedule.schedulelist

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.base.fragment.VMBaseFragment
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.event.EventLoginState
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.bean.GameInfo
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.component.calender.utils.dateString
import com.tencent.nbagametime.component.calender.utils.isDayEquals
import com.tencent.nbagametime.component.detail.video.OperationBannerBinder
import com.tencent.nbagametime.component.game.newschedule.calenderList.CalenderListActivity
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.datatreating.reportClick
import com.tencent.nbagametime.datatreating.reportExposure
import com.tencent.nbagametime.events.EventMatchItemClick
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.ui.binder.MatchScheduleItemBinder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Displays one day's games in a pull-to-refresh list. The day, the "today" reference date and the
 * team filter come from the arguments. The view model supplies the games, the loading state and
 * the operation banners through observed LiveData.
 */
class DayScheduleFragment : VMBaseFragment(), ExposureChecker, PageNameGetter {
    /**
     * Set by initDate in onCreate. It falls back to the current time when the argument is missing
     * or not a Date.
     */
    private var dateOfSchedule: Date? = null
    private var today: Date? = null
    private var teamIds: String = ""
    private var viewModel: DayScheduleListVM? = null
    /**
     * The adapter holds this same instance. updateView clears and refills it rather than replacing
     * it, and onResume uses its emptiness to decide whether to fetch.
     */
    private var mItems: Items = Items()

    private var refreshLayout: SwipeToLoadLayout? = null
    private var contentState: ContentStateLayout? = null
    private var scheduleRecyclerView: RecyclerView? = null
    private var helper: RecyclerListPlayHelper? = null

    /**
     * Lazy, so the adapter is first built in initView. It wraps mItems, which is why changes to
     * mItems show up after notifyDataSetChanged.
     */
    private val mAdapter: BaseRvAdapter by lazy {
        BaseRvAdapter(mItems)
    }

    /**
     * Backing set for the ExposureChecker contract. onResume calls clearExposureTags on every
     * return to the page.
     */
    override val exposureTags: HashSet<String> = HashSet()

    /**
     * Assigned in initView. Until then, banner clicks and exposures forwarded by
     * buildOperationBanner hit a null listener and are dropped.
     */
    var onItemEventListener: OnItemEventListener? = null
    var operationBannerHelper: OperationBannerHelper? = null

    companion object {
        const val TAG = "GameScheduleLoad"
        /**
         * The keys written here must match the ones initDate reads. Both dates travel as
         * Serializable.
         */
        fun newInstance(date: Date, teamIds: String, today: Date): DayScheduleFragment {
            val args = Bundle()
            args.putSerializable("date_of_schedule", date)
            args.putString("focused_team", teamIds)
            args.putSerializable("today_date", today)
            val fragment = DayScheduleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Creates the banner helper on the first non-empty operations list and reuses it afterwards.
     * requireView needs the fragment view to exist by the time operations arrive.
     */
    private fun buildOperationBanner(list: List<OperationItemData>) {
        if (operationBannerHelper == null) {
            val banner = requireView().findViewById<ConvenientBanner<OperationItemData>>(R.id.operation_banner)
            operationBannerHelper = OperationBannerHelper(banner, this@DayScheduleFragment.mActivity)
            // Both callbacks go through onItemEventListener, which ignores anything that is not an
            // OperationItemData.
            operationBannerHelper!!.onClick = { onItemEventListener?.onClick(it) }
            operationBannerHelper!!.exposure = { onItemEventListener?.onExpose(it) }
        }
        operationBannerHelper!!.buildOperationBanner(list)
    }

    private fun dismissOperationBanner() {
        operationBannerHelper?.hideOperationBanner()
    }

    override fun generateLayoutRes() = R.layout.fragment_day_schedule_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so the dates and teamIds are set before any fetch or log reads them.
        initDate()
        Log.i(TAG, "onCreate dateOfSchedule = $dateOfSchedule")
        // The factory always builds a plain DayScheduleListVM. ViewModelProvider returns the
        // cached instance on later calls for the same fragment.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DayScheduleListVM() as T
            }
        }).get(DayScheduleListVM::class.java)

        viewModel?.gameList?.observe(this, { items ->
            updateView(items)
        })
        // Every status update ends any pull-to-refresh spinner and switches the content layout to
        // that mode. The placeholder click handler reads the same value.
        viewModel?.loadingStatus?.observe(this, Observer {
            refreshLayout?.isRefreshing = false
            contentState?.setMode(it)
        })

        // An empty list hides the banner instead of building an empty one.
        viewModel?.operations?.observe(this) { data ->
            if (data.isNotEmpty()) {
                buildOperationBanner(data)
            } else {
                dismissOperationBanner()
            }
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Shows the loading placeholder once. A later result or status replaces it.
        showProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        Log.i(TAG, "onViewCreated dateOfSchedule = ${dateOfSchedule?.dateString()}")
    }

    private fun initDate() {
        dateOfSchedule = arguments?.getSerializable("date_of_schedule") as? Date ?: Date()
        today = arguments?.getSerializable("today_date") as? Date ?: Date()
        teamIds = arguments?.getSerializable("focused_team") as? String ?: ""
    }

    private fun initView(rootView: View) {
        refreshLayout = rootView.findViewById(R.id.swipe_load_layout)
        // Only pull-down refresh is used. A completed pull triggers a fresh fetch.
        refreshLayout?.setLoadMoreEnabled(false)
        refreshLayout?.setOnRefreshListener { this.fetchScheduleDate() }
        refreshLayout?.setOnPullListener(object : SwipeToLoadLayout.OnPullListener {
            override fun onPullCancel() {
                helper?.setActive(true)
            }
            override fun onPulling() {}
            // The play helper is paused while the user pulls and resumed if the pull is cancelled.
            // A completed refresh resumes it in updateView.
            override fun onPullStart() {
                helper?.setActive(false)
            }
        })
        contentState = rootView.findViewById(R.id.contentState)
        contentState?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(v: View, state: Int) {
                // 没数据时，切换到日历选择
                if (viewModel?.loadingStatus?.value == ContentStateLayout.EMPTY) {
                    CalenderListActivity.start(mActivity, dateOfSchedule, teamIds)
                } else {
                    fetchScheduleDate()
                }
            }

        })
        // The helper and scheduleRecyclerView both wrap the same swipe_target list.
        helper = RecyclerListPlayHelper(rootView.findViewById<FixedHeightRecyclerView>(R.id.swipe_target))
        scheduleRecyclerView = rootView.findViewById<FixedHeightRecyclerView>(R.id.swipe_target)

        mAdapter.apply {
            // Game rows open the game detail page by gameId and gameStatus. The class linker
            // returns MatchScheduleItemBinder for every GameInfo.
            register(GameInfo::class.java)
                .to(MatchScheduleItemBinder { gameInfo ->
                    FlutterPageRouter.gameDetail(
                        mActivity,
                        gameInfo.gameId,
                        gameInfo.gameStatus
                    )

                })
                .withClassLinker { index, gameInfo ->
                    MatchScheduleItemBinder::class.java
                }

            register(OperationBannerData::class.java, OperationBannerBinder(0.140625f))

            onItemEventListener = object : OnItemEventListener {
                // Returns true only when it handled an operation item. For anything else it
                // returns false, so other handlers can act.
                override fun onClick(clickData: Any?): Boolean {
                    if (clickData !is OperationItemData) return false

                    //数据上报
                    clickData.reportClick(getCurrentPageName())

                    // The item's column and exposure_module become the report parameters passed
                    // along with the jump.
                    val type = clickData.column
                    val reportContent = clickData.exposure_module
                    OperationControlManager.jump(
                        clickData,
                        mActivity,
                        PageReportParams(getCurrentPageName(), type, reportContent)
                    )
                    return true
                }

                override fun onExpose(exposeData: Any) {
                    if (exposeData !is OperationItemData) return
                    // Reports an item only while the fragment is visible and the item's
                    // hashCode-based id passes checkCanExposure. Items with equal hash codes
                    // therefore share one exposure id.
                    if (mIsFragmentVisible && checkCanExposure("${exposeData.hashCode()}")) {
                        exposeData.reportExposure(getCurrentPageName())
                    }
                }

            }.also { bindListener(it) }
        }
        scheduleRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        scheduleRecyclerView?.adapter = mAdapter
    }

    private fun fetchScheduleDate() {
        val dateStr = dateOfSchedule?.dateString()
        NbaLogger.i("gameRefresh#", "赛程列表查询 $this __ $dateStr")
        // Cancels any pending refresh before issuing a new request, so an older response does not
        // land after the new one starts. dateStr falls back to "" only if no date was set.
        viewModel?.cancelRefreshTask()
        viewModel?.getScheduleData(teamIds, dateStr ?: "", isToday())
    }

    /**
     * Compares by calendar day with isDayEquals, so the time of day in either Date does not
     * matter. It returns false if either date is null.
     */
    private fun isToday(): Boolean {
        return if (today != null && dateOfSchedule != null) {
            today!!.isDayEquals(dateOfSchedule!!)
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears exposure ids so items can report exposure again each time the page resumes.
        clearExposureTags()

        Log.i(TAG, "onResume  dateOfSchedule = ${dateOfSchedule?.dateString()}")
        // The first resume, or any resume with no rows, fetches. Otherwise it resumes playback
        // and, for today's page, restarts auto-refresh, which onPause stops.
        if (mItems.isEmpty()) {
            fetchScheduleDate()
        } else {
            helper?.setActive(true)
            if (isToday()) {
                viewModel?.startAutoRefresh()
            }
        }
        // Guarded because onResume runs on every return to the page, and registering twice would
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        helper?.setActive(false)
        // Uses the same isToday condition as onResume, so auto-refresh is stopped only where it
        // was started.
        if (isToday())
            viewModel?.stopAutoRefresh()

    }

    @Subscribe
    fun onItemClick(evt: EventMatchItemClick) {
        // Ignores the event unless this fragment is visible, so only the visible day page handles
        // a shared match click.
        if (!mIsFragmentVisible || !mIsFragmentVisible) return
        if (TextUtils.isEmpty(evt.gameInfo.rightName)) {
            activity?.let {
                FlutterPageRouter.gameDetail(
                    it,
                    evt.gameInfo.gameId,
                    evt.gameInfo.gameStatus
                )
            }
        } else {
            activity?.let {
                FlutterPageRouter.gameDetail(
                    it,
                    evt.gameInfo.gameId,
                    evt.gameInfo.gameStatus
                )
            }
        }
    }

    /**
     * Delivered on the main thread. A login change refetches the day's schedule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        fetchScheduleDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun checkCanExposure(uniqueId: String) = super.checkCanExposure(uniqueId)

    /**
     * Stops the refresh spinner and shows the error placeholder. Its click handler retries the
     * fetch.
     */
    fun showError() {
        refreshLayout?.isRefreshing = false
        contentState?.setMode(ContentStateLayout.ERROR)
    }

    /**
     * Shows the empty placeholder. Its click handler opens the calendar.
     */
    fun showEmpty() {
        refreshLayout?.isRefreshing = false
        contentState?.setMode(ContentStateLayout.EMPTY)
    }

    /**
     * Replaces the list contents in place with the new day's items.
     */
    fun updateView(matchResOneDay: Items) {

        if (!ListUtil.isEmpty(mItems)) {
            mItems.clear()
        }
        // CONTENT switches from the progress, error or empty state to the list.
        contentState?.setMode(ContentStateLayout.CONTENT)
        refreshLayout?.isRefreshing = false
        mItems.addAll(matchResOneDay)
        // A full rebind, since every row may have changed.
        mAdapter.notifyDataSetChanged()
        // Resumes the play helper once new rows are bound, matching its pause at the start of a
        // pull.
        helper?.setActive(true)
    }

    fun showProgress() {
        // Switches the content layout to its progress placeholder.
        contentState?.setMode(ContentStateLayout.PROGRESS)
    }

}
