/*
 * Shows a month of games as a swipeable pager with one page per day, under a sticky header that
 * names the current day and its game count. The presenter loads a month and reports back through
 * showProgress, showEmpty, showError or showMonthData. showMonthData refills mDates, attaches a
 * new pager adapter, jumps to the anchor day and posts that day on EventBus after 300 ms. Page
 * scrolls update currentPosition and the header, while the arrows, the date picker and
 * CalenderDate events send a chosen date back to presenter.loadSchedule. Subclasses supply the
 * layout, the schedule type, the first request and a date hook.
 */
package com.tencent.nbagametime.component.game

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.mvp.AbsPresenter
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.nbasdk.bean.GameDayInMonth
import com.midavel.nbasdk.bean.GameInfo
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.game.schedule.MatchScheduleTaPresenter
import com.tencent.nbagametime.component.game.schedule.MatchScheduleTabView
import com.tencent.nbagametime.events.CalenderDate
import com.tencent.nbagametime.events.EventCalendarDataGet
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.ui.widget.picker.TimePickerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime

abstract class MatchScheduleBaseFragment : BaseFragment<MatchScheduleTabView, MatchScheduleTaPresenter>(), MatchScheduleTabView {

    /**
     * Last month delivered by showMonthData; while it is still null, onResume keeps calling
     * requestData.
     */
    var month: GameDayInMonth? = null
        private set
    private var timePicker: TimePickerView? = null
    /**
     * Index of the page on screen, set by scrolling and by the anchor; the arrows and the date
     * picker start from it.
     */
    var currentPosition: Int = 0

    /**
     * Day keys as epoch-second strings (every reader multiplies them by 1000). Each adapter gets
     * this same list instance, and showMonthData refills it in place rather than replacing it.
     */
    private val mDates: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    private lateinit var pagerAdapter: MatchPagerAdapter2

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    protected abstract fun getLayoutResId(): Int

    protected abstract fun getScheduleType(): String

    protected abstract fun requestData()

    /**
     * Called from showMonthData with a copy of timeList before the emptiness check, so it can
     * receive an empty list.
     */
    abstract fun setDates(dates: MutableList<String>)

    override fun createPresenter(): MatchScheduleTaPresenter {
        return createTaPresenter()
    }


    override fun generateLayoutRes() = getLayoutResId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before any view exists, so onViewCreated has an adapter to attach; mDates is
        // still empty, so it starts with zero pages.
        pagerAdapter = MatchPagerAdapter2(this, mDates, getScheduleType())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = findCachedViewById(R.id.vp_match_data) as ViewPager2
        viewPager.setAdapter(pagerAdapter)
        // Keeps one neighbouring page on each side alive.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // The empty check matters because setupHeader indexes dates[position]; during a
                // drag, position is the page on the left.
                currentPosition = position
                if (!ListUtil.isEmpty(pagerAdapter.dates)) {
                    setupHeader(month, position)
                }
            }
        })
        setupStickyHeader()
        (findCachedViewById(R.id.flow_layout) as ContentStateLayout).setPlaceHolderClickListener { v, type ->
            when (type) {
                // The empty placeholder opens the picker so another date can be chosen; any other
                // placeholder type retries requestData.
                ContentStateLayout.EMPTY -> showDatePicker()
                else -> requestData()
            }
        }
    }

    override fun onViewClick(view: View?) {
        super.onViewClick(view)
        when (view) {
            // Matches the clicked view against the cached header view; setupStickyHeader registers
            // it through setClickViews.
            findCachedViewById(R.id.tv_match_sticky_header) -> {
                DataTreatingManager.reportEvent(ReportEvent.SimpleClickEvent("matchs_calendar_click"))
                showDatePicker()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only loads while nothing has been delivered yet; later resumes keep the loaded month.
        if (month == null) {
            requestData()
        }
    }

    override fun showProgress() {
        (findCachedViewById(R.id.flow_layout) as ContentStateLayout).setMode(ContentStateLayout.PROGRESS)
    }

    override fun showEmpty() {
        (findCachedViewById(R.id.flow_layout) as ContentStateLayout).setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        (findCachedViewById(R.id.flow_layout) as ContentStateLayout).setMode(ContentStateLayout.ERROR)
    }

    override fun showMonthData(items: GameDayInMonth) {
        (findCachedViewById(R.id.flow_layout) as ContentStateLayout).setMode(ContentStateLayout.CONTENT)
        setDates(items.timeList.toMutableList())
        this.month = items
        if (!ListUtil.isEmpty(items.timeList)) {
            mDates.clear()
            mDates.addAll(this.month?.timeList!!)
            // A fresh adapter over the refilled mDates replaces the one from onCreate, so the
            // pager rebuilds every page for the new month.
            pagerAdapter = MatchPagerAdapter2(this, mDates, getScheduleType())
            (findCachedViewById(R.id.vp_match_data) as ViewPager2).setAdapter(pagerAdapter)
            // Example: anchor 3 shows the fourth day, builds the header for index 3 and, 300 ms
            // later, posts mDates[3].
            currentPosition = items.anchor
            pagerAdapter.notifyDataSetChanged()
            (findCachedViewById(R.id.vp_match_data) as ViewPager2).setCurrentItem(items.anchor, false)
            setupHeader(this.month, items.anchor)
            (findCachedViewById(R.id.vp_match_data) as ViewPager2).postDelayed({
                EventBus.getDefault().post(EventCalendarDataGet(mDates[items.anchor]))
            }, 300)
        } else {
            showEmpty()
        }
    }

    protected open fun createTaPresenter(): MatchScheduleTaPresenter {
        return MatchScheduleTaPresenter()
    }

    fun getTimePicker(): TimePickerView? {
        return this.timePicker
    }

    fun showDatePicker() {
        // Bounds are epoch seconds times 1000; only their years go to setRange and their months to
        // setCycleDisable.
        val startTime = DateTime(1412092800L * 1000)
        val endTime = DateTime(2161440000 * 1000L)
        timePicker = TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY)

        timePicker?.run {
            time = "今日比赛"
            setOnBackBtnClickListener(View.OnClickListener {
                // The back button reloads the schedule for AppConfig.currentDay and closes the
                // picker.
                this@MatchScheduleBaseFragment.presenter.loadSchedule(AppConfig.currentDay)
                timePicker?.dismiss()

            })
            setRange(startTime.year, endTime.year)
            setCycleDisable(startTime.monthOfYear, endTime.monthOfYear)
            // Preselects the current page's day when the index is inside dates; otherwise, for
            // example before any data arrives, it parses currentDay as yyyy-MM-dd.
            if (currentPosition < pagerAdapter.dates.size) {
                date = Date(pagerAdapter.dates[currentPosition].toLong() * 1000L)
            } else {
                date = Date(TimeUtil.parseMillis(AppConfig.currentDay, "yyyy-MM-dd"))
            }
            setCyclic(false)// 循环
            show()
            // On selection, the spinner shows and the chosen day is sent as yyyy-MM-dd in the
            // default locale; the result returns through showMonthData.
            setOnTimeSelectListener { date ->
                //加载选中的数据
                showProgress()
                this@MatchScheduleBaseFragment.presenter
                        .loadSchedule(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date))
            }
        }
    }

    protected open fun setupStickyHeader() {
        val leftArrow = findCachedViewById(R.id.iv_match_sticky_header_left) as ImageView
        leftArrow.setVisibility(View.VISIBLE)
        // The arrows step one page from currentPosition; setupHeader makes each arrow unclickable
        // at its end of the list.
        leftArrow.setOnClickListener {
            (findCachedViewById(R.id.vp_match_data) as ViewPager2).setCurrentItem(currentPosition - 1)
        }
        val rightArrow = findCachedViewById(R.id.iv_match_sticky_header_right) as ImageView
        rightArrow.setVisibility(View.VISIBLE)
        rightArrow.setOnClickListener {
            (findCachedViewById(R.id.vp_match_data) as ViewPager2).setCurrentItem(currentPosition + 1)
        }
        // Registering the header container routes its taps to onViewClick.
        setClickViews(findCachedViewById(R.id.tv_match_sticky_header) as LinearLayout)
    }

    /**
     * Builds the header for one day. Today is detected by comparing the page's day and
     * month.today, both formatted to the same year-month-day pattern, and it gets a prefixed,
     * shorter date format.
     */
    private fun setupHeader(month: GameDayInMonth?, position: Int) {
        val todayText: String
        val todayDateString = TimeUtil.formatMillis(pagerAdapter.dates[position].toLong() * 1000L, "yyyy年MM月dd日")
        val todayDateStringTemp = TimeUtil.formatMillis(month?.today!! * 1000L, "yyyy年MM月dd日")
        if (TextUtils.equals(todayDateString, todayDateStringTemp)) {
            todayText = "今天" + TimeUtil.formatMillis(pagerAdapter.dates[position].toLong() * 1000L, "MM/dd E")
        } else {
            todayText = TimeUtil.formatMillis(pagerAdapter.dates[position].toLong() * 1000L, "yyyy/MM/dd E")
        }

        // The count at the same index in month.info chooses the template: empty or zero uses the
        // date-only template, and anything else also fills in the count and seasonType.
        val matchNum = month!!.info.get(position).num
        val titleNum = if (TextUtils.isEmpty(matchNum) || matchNum.toInt() == 0) {
            val titleTemplate = getString(R.string.match_schedule_sticky_header_args_no_data)
            String.format(titleTemplate, todayText)
        } else {
            val titleTemplate = getString(R.string.match_schedule_sticky_header_args)
            String.format(titleTemplate, todayText, month.info.get(position).num, month.info.get(position).seasonType)
        }

        (findCachedViewById(R.id.tv_match_sticky_header_date) as TextView).setText(titleNum)
        (findCachedViewById(R.id.iv_match_sticky_header_right) as ImageView).setClickable(true)
        (findCachedViewById(R.id.iv_match_sticky_header_left) as ImageView).setClickable(true)
        // Ends are dimmed to 0.3 alpha and made unclickable. With 5 days, position 0 dims the left
        // arrow, position 4 dims the right one, and a single day dims both.
        ViewCompat.setAlpha(findCachedViewById(R.id.iv_match_sticky_header_left) as ImageView, if (position == 0) 0.3f else 1f)
        ViewCompat.setAlpha(findCachedViewById(R.id.iv_match_sticky_header_right) as ImageView, if (position == mDates.size - 1) 0.3f else 1f)
        if (position == mDates.size - 1) {
            (findCachedViewById(R.id.iv_match_sticky_header_right) as ImageView).setClickable(false)
        }
        if (position == 0) {
            (findCachedViewById(R.id.iv_match_sticky_header_left) as ImageView).setClickable(false)
        }
    }

    @Subscribe
    open fun onCalendarSelectedBack(calendarItem: CalenderDate) {
        // Only a visible fragment reacts, and an empty date is ignored.
        if (mIsFragmentVisible) {
            if (!StrUtil.isEmpty(calendarItem.date)) {
                presenter.loadSchedule(calendarItem.date)
            }
        }
    }

    /**
     * Creates the map on first use. A miss, including a stored null, repeats findViewById. With no
     * view root it returns null without caching.
     */
    open fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops views from a destroyed hierarchy being returned after the view is
        // recreated.
        clearFindViewByIdCache()
    }

    /**
     * Holds the list it was given by reference, so getItemCount reflects later changes to mDates.
     */
    inner class MatchPagerAdapter2(fm: Fragment, dates: List<String>, private val type: String) : FragmentStateAdapter(fm) {
        var dates: List<String> = dates
            private set

        override fun getItemCount(): Int {
            return dates.size
        }

        /**
         * Builds one day's page. date stays "" if the entry cannot be formatted, and any failure,
         * such as a null month, leaves isToday false after printing the stack trace.
         */
        override fun createFragment(position: Int): Fragment {
            var date = ""
            var isToday = false
            val singleDateGameList: List<GameInfo>?
            try {
                date = TimeUtil.formatMillis(dates[position].toLong() * 1000L, "yyyy-MM-dd")
                try {
                    val curDate = TimeUtil.formatMillis(dates[position].toLong() * 1000L, "yyyy年MM月dd日")
                    val todayDate = TimeUtil.formatMillis(month?.today!! * 1000L, "yyyy年MM月dd日")
                    isToday = TextUtils.equals(curDate, todayDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                    isToday = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isToday = false

            }

            // Games come from matchDays at the same index as the date and may be null.
            singleDateGameList = month?.matchDays?.get(position)
            // The child gets the presenter's team ids, the day, the today flag and the schedule
            // type, and its game list is set right after creation.
            return MatchScheduleListTabFragment.newInstance(this@MatchScheduleBaseFragment.presenter.getTeamIds(), date, isToday, type)
                    .also {
                        it.setGameList(singleDateGameList)
                    }
        }
    }

}
