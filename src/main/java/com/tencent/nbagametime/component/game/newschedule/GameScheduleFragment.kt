/*
 * Shows the game schedule as a horizontal calendar strip above a ViewPager2 of day pages, kept in
 * step by RangeCalenderScrollHelper. On first resume or refresh, fetchData takes one of two paths.
 * In attention mode it asks the presenter for team ids, which return through onFetchTeamId into
 * renderDateWithTeamId. Otherwise it calls renderDate directly. Both paths wait for
 * rangeCalenderProvider to preload its dates, then hand that same date list to the pager adapter,
 * so a pager position and a provider index point at the same day. A date picked in
 * CalenderListActivity arrives as an EventBus event, is stored, and is applied in the next
 * onResume.
 */
package com.tencent.nbagametime.component.game.newschedule

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.jalmetec.library.widget.FixViewPager2ScrollFrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.RangeCalenderDate
import com.tencent.nbagametime.component.calender.binder.CalenderRangeCellBinder
import com.tencent.nbagametime.component.calender.provider.RangeCalenderProvider
import com.tencent.nbagametime.component.calender.ui.RangeCalenderView
import com.tencent.nbagametime.component.calender.utils.dateString
import com.tencent.nbagametime.component.calender.utils.isMonthEquals
import com.tencent.nbagametime.component.game.newschedule.calenderList.CalenderListActivity
import com.tencent.nbagametime.events.CalenderDateSelectEvent
import com.tencent.nbagametime.protocol.business.RefreshAble

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SensorsDataFragmentTitle(title = "赛程")
class GameScheduleFragment :
    BaseFragment<GameScheduleView, GameSchedulePresenter>(), GameScheduleView, RefreshAble, PageNameSetter
    ,PageNameGetter
{

    companion object {
        /**
         * @param isUserAttention 是否拉取用户关注列表
         */
        fun newInstance(isUserAttention: Boolean): GameScheduleFragment {
            val fragment = GameScheduleFragment()
            val arguments = Bundle()
            arguments.putBoolean("is_user_attention", isUserAttention)
            fragment.arguments = arguments
            return fragment
        }
    }

    // One provider is shared by the calendar view, the pager's date list, the jump button and the
    // event handling, so its selectedDate and selectedMonth are common state. It starts from
    // NbaApiConfig.getDebugCurrentTime().
    private val rangeCalenderProvider: RangeCalenderProvider = RangeCalenderProvider(Date(NbaApiConfig.getDebugCurrentTime()))

    private var calenderView: RangeCalenderView? = null
    private var gameScheduleViewPager: ViewPager2? = null
    private var pageAdapter: DaySchedulePageAdapter? = null

    // Last team id string received from the presenter; it stays empty until onFetchTeamId runs. It
    // is compared against incoming event team ids and against new ids to decide whether to rebuild
    // the adapter.
    private var teamids: String = ""

    private var isAttention = false

    private var format = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    private fun currentMonthStr(date: Date) = format.format(date)

    private fun initDate() {
        // Falls back to false when the fragment has no arguments, which selects the non-attention
        // path.
        isAttention = arguments?.getBoolean("is_user_attention") ?: false
    }


    // Created in initView; before that, every helper?. call does nothing.
    var helper: RangeCalenderScrollHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the current selected date and team ids; the chosen date comes back through
        // onCalenderSelect.
        requireView().findViewById<ImageView>(R.id.iv_calender_jump).setOnClickListener {
            CalenderListActivity.start(mActivity, rangeCalenderProvider.selectedDate, teamids)
        }
        initView(view)
    }

    private fun fetchData() {
        if (isAttention) {
            presenter.requestTeamIds()
        } else {
            renderDate()
        }
    }

    private fun initView(view: View) {
        val fixView =
            view.findViewById<FixViewPager2ScrollFrameLayout>(R.id.viewPagerEventFixView)
        fixView.isForceInterceptParentEvent = true


        calenderView = view.findViewById(R.id.calender)
        // Tapping a calendar cell scrolls both the strip and the pager to that cell's index
        // through the helper.
        calenderView?.registerCellBinder(
            RangeCalenderDate::class.java,
            CalenderRangeCellBinder { date, index ->
                helper?.scrollToPosition(index)
            }
        )

        calenderView?.dataProvider = rangeCalenderProvider
        // Each provider data change redraws the calendar, passing on the provider's init flag.
        rangeCalenderProvider.onDataSetChange = { init ->
            calenderView?.displayDate(init)
        }

        rangeCalenderProvider.preloadCellDate(mActivity) {
            calenderView?.displayDate(true)
        }

        gameScheduleViewPager = view.findViewById(R.id.game_schedule_view_pager)
        val adapter = DaySchedulePageAdapter(this)
        this.pageAdapter = adapter
        gameScheduleViewPager?.adapter = adapter
        // Keeps one page on each side of the current page alive.
        gameScheduleViewPager?.offscreenPageLimit = 1

        // 去掉左右滑动的时候recyclerView的动画
        calenderView?.cellRecyclerView?.apply {
            animation = null
        }

        // The !! calls throw if the layout lacks the pager or the calendar's RecyclerView.
        helper = RangeCalenderScrollHelper(
            gameScheduleViewPager!!,
            calenderView?.cellRecyclerView!!,
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Uses the pager position as an index into the provider's dateList, which
                    // holds because setDates is always given that same list.
                    rangeCalenderProvider.dateList?.get(position)?.let {
                        requireView().findViewById<TextView>(R.id.currentMonth).text = currentMonthStr(it.time)

                        rangeCalenderProvider.selectedDate = it.time
                    }
                }
            },
            { rv, position ->
                val date = calenderView?.cellItems?.get(position)
                // Restyles the visible cells around the date at this position. Cells in the same
                // month are drawn black with a bold weekday, and cells in other months are gray
                // and normal. A selected cell's text is then overridden to white. For example, if
                // position shows a March date, February cells turn gray and March cells turn
                // black.
                if (date is RangeCalenderDate) {
                    val monthValue = currentMonthStr(date.time)
                    requireView().findViewById<TextView>(R.id.currentMonth).text = monthValue

                    val count = rv.layoutManager?.childCount ?: 0

                    for (index in 0..count) {
                        val view = rv.getChildAt(index)
                        val viewPosition = rv.getChildAdapterPosition(view)

                        if (viewPosition != RecyclerView.NO_POSITION) {
                            val itemDate = calenderView?.cellItems?.get(viewPosition)

                            if (itemDate is RangeCalenderDate) {
                                if (itemDate.time.isMonthEquals(date.time)) {
                                    view.findViewById<TextView>(R.id.week_day).setTextColor(Color.BLACK)
                                    view.findViewById<TextView>(R.id.month_day).setTextColor(Color.BLACK)
                                    view.findViewById<TextView>(R.id.week_day).typeface =
                                        Typeface.defaultFromStyle(
                                            Typeface.BOLD
                                        )
                                } else {
                                    view.findViewById<TextView>(R.id.week_day).setTextColor(Color.GRAY)
                                    view.findViewById<TextView>(R.id.month_day).setTextColor(Color.GRAY)
                                    view.findViewById<TextView>(R.id.week_day).typeface =
                                        Typeface.defaultFromStyle(
                                            Typeface.NORMAL
                                        )
                                }

                                if (itemDate.isSelected) {
                                    view.findViewById<TextView>(R.id.week_day).setTextColor(Color.WHITE)
                                    view.findViewById<TextView>(R.id.month_day).setTextColor(Color.WHITE)
                                }
                            }
                        }

                        // Records the month of the date at this position on the shared provider.
                        rangeCalenderProvider.selectedMonth = date.time
                    }
                }
            }
        )
    }

    /**
     * 获取日期
     */
    private fun renderDate() {
        // After the dates load, the pages receive the list. The scroll to today's index is
        // launched on GlobalScope on the main dispatcher after a 300 ms delay, so it runs after
        // setDates rather than in the same step.
        rangeCalenderProvider.preloadCellDate(mActivity) {
            pageAdapter?.setDates(rangeCalenderProvider.dateList ?: emptyList())
            GlobalScope.launch(Dispatchers.Main) {
                delay(300)
                helper?.scrollToPosition(rangeCalenderProvider.nowIndex)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderDateWithTeamId(teamId: String) {
        // Captured before any adapter swap so the same position can be restored after the reload.
        val prePosition = gameScheduleViewPager?.currentItem ?: 0
        // 强制加载
        if (teamids != teamId) {
            // The existing pages were built with the old team id, which the adapter only reads at
            // page creation. A fresh adapter is therefore installed, and the id is set before
            // setDates. onFetchTeamId updates teamids only after this call, so the check compares
            // against the previous id: stored "" against incoming "A" triggers a rebuild.
            pageAdapter = DaySchedulePageAdapter(this)
            pageAdapter?.setSelectedTeamsId(teamId)
            gameScheduleViewPager?.adapter = pageAdapter
        }
        rangeCalenderProvider.preloadCellDate(mActivity) {
            pageAdapter?.setDates(rangeCalenderProvider.dateList ?: emptyList())
            pageAdapter?.notifyDataSetChanged()

            // If a date was already selected, by paging or by an event, the previous pager
            // position is kept; otherwise the pager jumps to today's index.
            if (rangeCalenderProvider.selectedDate != null) {
                helper?.scrollToPosition(prePosition)
            } else {
                helper?.scrollToPosition(rangeCalenderProvider.nowIndex)
            }

        }
    }

    var selectedEvent: CalenderDateSelectEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalenderSelect(event: CalenderDateSelectEvent) {
        // Only events for the current team ids are kept; they are applied in onResume rather than
        // here.
        if (event.teamId == teamids) {
            selectedEvent = event
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDate()
    }

    override fun onResume() {
        super.onResume()
        // 处理日历的点击
        selectedEvent?.let {
            rangeCalenderProvider.selectedDate = it.date
            val date = it.date.dateString()

            // Matches the provider's timeStr against dateString() of the event date. The result is
            // -1 when dateList is null or no day matches, and in that case no scroll happens.
            val index = rangeCalenderProvider.dateList?.indexOfFirst {
                it.timeStr == date
            } ?: -1

            Log.e("calender_selected", "index - $index  helper = ${helper}")
            if (index != -1) {
                helper?.scrollToPosition(index)
            }

            // Cleared so that one selection is applied only once.
            selectedEvent = null
        }
    }

    override fun createPresenter() = GameSchedulePresenter()

    override fun showProgress() {
    }

    override fun showError() {
    }

    override fun generateLayoutRes() = R.layout.fragment_day_schelude_selected

    override fun showEmpty() {
    }

    // Refresh and first resume share fetchData, so each refresh re-requests team ids in attention
    // mode.
    override fun refresh() {
        fetchData()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        fetchData()
    }

    // The rebuild runs before teamids is updated, so renderDateWithTeamId still sees the old id to
    // compare against.
    override fun onFetchTeamId(teamId: String) {
        renderDateWithTeamId(teamId)
        this.teamids = teamId
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
