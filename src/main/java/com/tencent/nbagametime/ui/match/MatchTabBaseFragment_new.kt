/*
 * Base for a schedule tab that pages through match dates. A presenter loads a MatchCDRes whose
 * list holds dates as epoch-second strings, and renderSchedule copies them into dates. The inner
 * pager adapter holds that same list object, so each date becomes one page built in getItem. The
 * MsView_new callbacks switch a FlowLayout between loading, error, empty and content states. A
 * sticky header shows the selected date with its game count and season type, and its arrows step
 * the pager. Tapping the date opens the calendar, and the CalenderDate event it sends back
 * triggers a reload for the picked date. Subclasses supply the layout, the loading entry point and
 * the request type that picks the page fragment class, and they receive the date list.
 */
package com.tencent.nbagametime.ui.match

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.FocusTeamRes
import com.tencent.nbagametime.model.MatchCDRes
import com.tencent.nbagametime.model.event.CalenderDate
import com.tencent.nbagametime.model.event.EventCalendarFinished
import com.tencent.nbagametime.ui.attention.AttentionMatchTabBaseDataFragment
import com.tencent.nbagametime.ui.match.calendar.MatchCalenderActivity
import com.tencent.nbagametime.ui.match.schedule.MsPresenter_new
import com.tencent.nbagametime.ui.match.schedule.MsView_new
import com.tencent.nbagametime.ui.widget.NoFlingViewPager
import com.tencent.nbagametime.utils.ThemeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class MatchTabBaseFragment_new : BaseFragment<MsView_new, MsPresenter_new>(), MsView_new {


    /**
     * Never reassigned here; passed as the request code when the calendar is opened.
     */
    private var requestCode: Int = 0

    /** True from showLoading until the load ends (hideLoading, showError or renderSchedule). */
    private var loading = false
    /**
     * Built in onCreate, before any view exists. It holds a reference to dates, so clearing or
     * filling that list changes the page count once notifyDataSetChanged runs.
     */
    private lateinit var mPagerAdapter: MatchTabBaseFragment_new.MatchPagerAdapter
    /**
     * Selected page index, set by the page listener and by renderSchedule and read by the arrows
     * and the calendar tap.
     */
    var currentIndex: Int = 0
    /**
     * Latest loaded response; it stays null until the first render, and onVisible retries loading
     * while it is null.
     */
    var matchCDRes: MatchCDRes? = null
        private set
    private val dates: MutableList<String> by lazy { mutableListOf<String>() }

    abstract override fun loadData()

    protected abstract fun getRequestType(): String

    abstract fun setAdapterDates(dates: List<String>)

    protected abstract fun getLayoutRes(): Int

    override fun getLayoutId(): Int = getLayoutRes()

    override fun createPresenter(): MsPresenter_new = newPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPagerAdapter = MatchPagerAdapter(childFragmentManager, dates, getRequestType())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The FlowLayout treats the content as empty exactly when no dates are loaded.
        view.findViewById<FlowLayout>(R.id.flow_layout).setContentEmptyListener(object : FlowLayout.IContentEmptyListener{
            override fun isEmptyContent(): Boolean {
                return ListUtil.isEmpty(dates)
            }

        })
        view.findViewById<NoFlingViewPager>(R.id.vp_match_data).let {
            it.setAdapter(mPagerAdapter)
            it.clearOnPageChangeListeners()
            it.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentIndex = position
                    // The header indexes into the date list, so it is refreshed only when dates
                    // exist.
                    if (!ListUtil.isEmpty(mPagerAdapter.getDates())) {
                        updateStickyHeaderText(matchCDRes, position)
                    }

                }
            })
        }
        initStickyHeader()
        // Tapping the error or empty placeholder retries the load.
        view.findViewById<FlowLayout>(R.id.flow_layout).setPlaceHolderClickListener { _, _ ->
            loadData()
        }
    }


    override fun onViewClick(header: View) {
        super.onViewClick(header)
        when (header) {
            requireView().findViewById<TextView>(R.id.tv_match_sticky_header_date) -> {
                // With no dates loaded there is no shown date to open the calendar on.
                if (ListUtil.isEmpty(mPagerAdapter.getDates())) return
                // Dates are seconds, so they are scaled to milliseconds before formatting; for
                // example "86400" becomes 86400000.
                val currentSelect = TimeUtil.formatMillis(this.mPagerAdapter.getDates()[currentIndex].toLong() * 1000, "yyyy-MM-dd")
                MatchCalenderActivity.start(mActivity, currentSelect, "", presenter.matchDate, "1", requestCode)
            }
        }
    }

    /**
     * True only while no dates have been loaded.
     */
    override fun isPresenterRequired() = dates.isEmpty()

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadData()
    }

    override fun onVisible() {
        super.onVisible()
        // Reloads on later visits only if no response has been rendered yet.
        if (matchCDRes == null) {
            loadData()
        }
    }

    protected open fun newPresenter() = MsPresenter_new()

    override fun showLoading() {
        // While this flag is set, calendar selections are ignored.
        loading = true
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        loading = false
        // Empty layouts are installed before leaving the loading state, so an empty result shows
        // the no-focused-team placeholder.
        ThemeUtils.setFlowLayoutEmptyLayout(requireView().findViewById<FlowLayout>(R.id.flow_layout),R.layout.layout_match_no_focused_team_cny_nodata,R.layout.layout_match_no_focused_team_nodata)
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_HIDE_LOADING, true)

    }

    override fun showError() {
        loading = false
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR, true)
    }

    override fun showNoNetwork() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).let {
            // A plain empty layout is shown only when the network is actually up; otherwise the
            // error state is used, which also clears loading.
            if (NetworkUtil.isNetworkAvailable(it.context)) {
                loading = false
                it.setEmptyLayout(R.layout.layout_empty)
                it.setMode(FlowLayout.MODE_HIDE_LOADING, true)
            } else {
                showError()
            }
        }
    }

    /**
     * The anchor is the index of the page to open on. For example, with five dates and anchor "2",
     * page 2 is selected, the header shows the third date, and 300 ms later an
     * EventCalendarFinished event carries dates[2].
     */
    override fun renderSchedule(list: MatchCDRes, focus: List<FocusTeamRes.FocusTeam>?) {
        loading = false
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_CONTENT, true)
        this.matchCDRes = list
        // Cleared before the empty check, so an empty result also empties the adapter.
        dates.clear()
        val index = list!!.anchor!!.toInt()

        if (ListUtil.isEmpty(list.list)) {
            // The adapter is notified so the old pages disappear before the error state is shown.
            mPagerAdapter.notifyDataSetChanged()
            showError()
            return
        }

        matchCDRes?.updateDateIndexMap()
        dates.addAll(matchCDRes!!.list!!)
        // Subclasses get the same list object the adapter pages over.
        setAdapterDates(dates)
        mPagerAdapter.notifyDataSetChanged()

        currentIndex = index
        requireView().findViewById<NoFlingViewPager>(R.id.vp_match_data).currentItem = index

        // The lambda reads dates[index] when it runs, 300 ms after the pager was moved.
        requireView().findViewById<NoFlingViewPager>(R.id.vp_match_data).postDelayed({
            EventBus.getDefault().post(EventCalendarFinished(dates[index]))
        }, 300)

        updateStickyHeaderText(matchCDRes, index)

    }

    private fun initStickyHeader() {
        requireView().findViewById<ImageView>(R.id.iv_match_sticky_header_left).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // The arrows move one page from currentIndex. ViewPager clamps an out-of-range
                // item, and the header also disables the arrow at each end.
                requireView().findViewById<NoFlingViewPager>(R.id.vp_match_data).currentItem = currentIndex - 1
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_match_sticky_header_right).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                requireView().findViewById<NoFlingViewPager>(R.id.vp_match_data).currentItem = currentIndex + 1
            }
        }

        setOnClickListeners(requireView().findViewById<TextView>(R.id.tv_match_sticky_header_date))
    }

    /**
     * Builds the header label for one page. The page's day string is compared with the day of
     * bean.today, and a fixed prefix is added when they match. The game count comes from the info
     * map, keyed by the raw date string. An empty count or a count of 0 uses the no-data format
     * with the date alone; otherwise the date, count and season type are filled into the format.
     * Both arrows are dimmed to 0.3 alpha and made unclickable at the ends. For example, with 3
     * dates and position 2, the right arrow is dimmed and the left arrow stays active.
     */
    private fun updateStickyHeaderText(bean: MatchCDRes?, position: Int) {
        val date = TimeUtil.formatMillis(mPagerAdapter.getDates()[position].toLong() * 1000, "yyyy\u5e74MM\u6708dd\u65e5")
        val curDate = TimeUtil.formatMillis(bean!!.today!!.toLong() * 1000, "yyyy\u5e74MM\u6708dd\u65e5")
        var dateStr = TimeUtil.formatMillis(mPagerAdapter.getDates()[position].toLong() * 1000, "MM/dd E")
        if (date == curDate) {
            dateStr = "\u4eca\u5929" + dateStr
        }
        val showText: String
        val dateInfo = bean.getInfo()[mPagerAdapter.getDates()[position]]


        if (TextUtils.isEmpty(dateInfo?.num) || dateInfo!!.num.toInt() == 0) {
            val text = getString(R.string.match_schedule_sticky_header_args_no_data)
            showText = String.format(text, dateStr)
        } else {
            val text = getString(R.string.match_schedule_sticky_header_args)
            showText = String.format(text, dateStr, bean.info[mPagerAdapter.getDates()[position]]?.num, bean.info[mPagerAdapter.getDates()[position]]?.seasonType)
        }

        requireView().findViewById<TextView>(R.id.tv_match_sticky_header_date).text = showText


        // Both arrows are made clickable again first, so moving away from an end re-enables the
        // arrow that was disabled there.
        requireView().findViewById<ImageView>(R.id.iv_match_sticky_header_right).isClickable = true
        requireView().findViewById<ImageView>(R.id.iv_match_sticky_header_left).isClickable = true
        ViewCompat.setAlpha(requireView().findViewById(R.id.iv_match_sticky_header_left), if (position == 0) 0.3f else 1.0f)
        ViewCompat.setAlpha(requireView().findViewById(R.id.iv_match_sticky_header_right), if (position == dates.size - 1) 0.3f else 1.0f)

        if (position == dates.size - 1) {
            requireView().findViewById<ImageView>(R.id.iv_match_sticky_header_right).isClickable = false
        }
        if (position == 0) {
            requireView().findViewById<ImageView>(R.id.iv_match_sticky_header_left).isClickable = false
        }
    }

    @Subscribe
    fun onCalendarSelectedBack(calendarItem: CalenderDate) {
        // A selection that arrives during a load is dropped rather than starting a second request.
        if (loading) return
        if (!StrUtil.isEmpty(calendarItem.date)) {
            // The presenter is pointed at the picked date and then reloads the matches.
            presenter.setTabIndex(calendarItem.date)
            presenter.loadMatches()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pages over the list passed in, which is the fragment's own dates list. The type decides
     * which page fragment getItem creates.
     */
    inner class MatchPagerAdapter(fm: FragmentManager, private var dates: List<String>, private val type: String) : FragmentStatePagerAdapter(fm) {

        /**
         * When the date string cannot be parsed, dateStr stays empty and isToday stays false, but
         * a page is still created. The inner try keeps a good dateStr even when the today
         * comparison fails.
         */
        override fun getItem(position: Int): Fragment {
            var dateStr = ""
            var isToday = false
            try {
                dateStr = TimeUtil.formatMillis(dates[position].toLong() * 1000, "yyyy-MM-dd")
                try {
                    val date = TimeUtil.formatMillis(dates[position].toLong() * 1000, "yyyy\u5e74MM\u6708dd\u65e5")
                    val curDate = TimeUtil.formatMillis(matchCDRes!!.today!!.toLong() * 1000, "yyyy\u5e74MM\u6708dd\u65e5")
                    isToday = TextUtils.equals(date, curDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The "KEY_MYTEAM" request type selects the followed-teams page; any other type gets
            // the general match page.
            return if (getRequestType() == "KEY_MYTEAM")
                AttentionMatchTabBaseDataFragment.newInstance(presenter.matchDate, dateStr, isToday)
            else
                MatchTabBaseDataFragment.newInstance(presenter.matchDate, dateStr, isToday)
        }

        override fun getCount(): Int {
            return dates.size
        }

        fun getDates(): List<String> {
            return dates
        }

        // Recreate all pages whenever the data set changes
        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes every existing page get rebuilt after each notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE
        }


    }
}
