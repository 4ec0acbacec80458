/*
 * Shows one month of match data for a team in a calendar card, plus a list of important days. The
 * fragment's arguments fix the month, team id, mode and default date. onCreate splits the date
 * into year and month. onViewCreated shows a loading state, then inflates the calendar content
 * into the root view after 100 ms. loadData asks the presenter for data after its own 100 ms
 * delay, and showCalendarData fills the card and the list. In mode "1", tapping a day posts that
 * date on EventBus and finishes the activity.
 */
package com.tencent.nbagametime.ui.match.calendar.detail

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.MatchCalendarBean
import com.tencent.nbagametime.model.event.CalenderDate
import com.tencent.nbagametime.ui.match.adapter.MatchCalendarImportRcyclerAdapter
import com.tencent.nbagametime.ui.widget.calendar.CalendarCard
import com.tencent.nbagametime.ui.widget.calendar.CardGridItem
import com.tencent.nbagametime.ui.widget.calendar.OnCellItemClick
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CalendarFragment : BaseFragment<CanlendarView, CanlendarPresenter>(), CanlendarView {

    /**
     * The "!!" throws if the fragment has no arguments; newInstance always sets them.
     */
    private val mCurrentDate by lazy { arguments?.getString(ARG_DATE, "")!! }

    private val mid by lazy { arguments?.getString(KEY_TEAM_ID, "")!! }
    var calendarCard: CalendarCard?=null
    var recyclerView: RecyclerView? = null
    var importLayout: LinearLayout? = null
    private var adapter: MatchCalendarImportRcyclerAdapter? = null
    /**
     * "1" hides the today button and makes a day tap return that date; "0" is the only other value
     * the click handler checks.
     */
    private val mode by lazy { arguments?.getString(KEY_MODE, "1")!! }
    private val defaultDate by lazy { arguments?.getString(ARG_DATA_DEFAULT, "")!! }
    val mFlowLayout: FlowLayout by bind(R.id.calender_flow_layout)

    /**
     * Set in onCreate from the first two "-" parts of mCurrentDate; for example, "2019-03-15"
     * gives year "2019" and month "03".
     */
    private var year: String? = null
    private var month: String? = null

    override fun createPresenter() = CanlendarPresenter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A date with fewer than two "-" parts throws ArrayIndexOutOfBoundsException on the next
        // lines.
        val splitDate = mCurrentDate.split(Regex("-")).toTypedArray()
        year = splitDate[0]
        month = splitDate[1]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is inflated only while calendarCard is unset; a later view creation with the
        // card already set just switches straight to content.
        if (calendarCard == null) {
            mFlowLayout.run {
                setMode(FlowLayout.MODE_LOADING)
                // Always reports that no child is swiping.
                setChildInSwipingListener(object : FlowLayout.IChildInSwipingListener {
                    override fun isChildInSwiping(): Boolean {
                        return false
                    }
                })
                setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
                    override fun onPlaceHolderClick(view: View, holderType: Int) {
                        // Tapping a placeholder retries the request.
                        loadData()
                    }
                })
           }
            // The calendar content is inflated into the root view slightly later
            Handler().postDelayed({
                // The fragment may be detached during the 100 ms wait, when activity would no
                // longer be usable.
                if (!isAdded)
                    return@postDelayed
                val calendar = Calendar.getInstance(Locale.CHINA)
                // Calendar months are zero-based, so "03" becomes 2; day 1 starts the display at
                // the first of the month.
                calendar.set(year!!.toInt(), month!!.toInt() - 1, 1)
                // With attachToRoot true, inflate returns rootView itself, so the lookups below
                // search the whole root.
                val contentView = LayoutInflater.from(activity).inflate(R.layout.calender_content, rootView as ViewGroup, true)
                calendarCard = contentView.findViewById<View>(R.id.calendar) as CalendarCard
                recyclerView = contentView.findViewById<View>(R.id.rv_calendar_import_thing) as RecyclerView
                importLayout = contentView.findViewById<View>(R.id.ll_calendar_import_thing) as LinearLayout
                if (TextUtils.equals(mode, "1")) {
                    calendarCard!!.hideTodayButton()
                }
                calendarCard?.setDateDisplay(calendar)
                calendarCard?.notifyChanges()
                mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
            }, 100)
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
        }
    }


    override fun loadData() {
        super.loadData()
        // The request waits 100 ms and is dropped if the fragment has been detached by then.
        Handler().postDelayed({
            if (isAdded) {
                presenter.loadCalendar(mid, year, month, mode)
            }
        }, 100)
    }

    /**
     * A null bean changes nothing, so the flow layout keeps its current mode. importLayout!! needs
     * the delayed inflation in onViewCreated to have run before data arrives.
     */
    override fun showCalendarData(bean: MatchCalendarBean?, date: String) {
        if (bean != null) {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
            if(bean.importandDate != null) {
                importLayout!!.visibility = View.VISIBLE
                updateImportList(bean)
            }else{
                importLayout!!.visibility = View.GONE
            }
            // The setters configure the card before notifyChanges redraws it; the click listener
            // is replaced on every load.
            calendarCard?.run {
                setDisplayMode(mode)
                setMatchCountMap(bean.matchNum)
                setMatchSchedules(bean.matchVs)
                setDefaultDateStr(defaultDate)
                setImportantDays(getImportantDates(bean))
                notifyChanges()
                setOnCellItemClick(object : OnCellItemClick {
                    override fun onCellClick(v: View?, item: CardGridItem) {
                        if (TextUtils.equals(mode, "1")) {
                            // Cells with no dayOfMonth are ignored.
                            if (TextUtils.isEmpty(item.dayOfMonth?.toString())) {
                                return
                            }
                            val calendar = item.date
                            val d = calendar.time
                            val dateTime = DateTime(d)
                            // Formats the tapped cell's date through Joda, so March 15, 2019 posts
                            // "2019-03-15".
                            val strDate = dateTime.toString("yyyy-MM-dd")
                            EventBus.getDefault().post(CalenderDate(strDate))
                            activity!!.finish()
                        } else if (TextUtils.equals(mode, "0") && item.data == null) {
                        }
                    }
                })
            }
        }
    }


    override fun showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun hideLoading() {
        // This switches to the error state rather than content; only a non-null result in
        // showCalendarData shows content.
        mFlowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun showError() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT)
    }

    /**
     * Joins year, month and each importandDate key in the map's iteration order; year "2019",
     * month "03" and key "15" give "2019-03-15". A null or empty map returns an empty list.
     */
    private fun getImportantDates(calendar: MatchCalendarBean?): List<String> {
        val list = ArrayList<String>()
        if(calendar?.importandDate == null || calendar.importandDate.isEmpty()){
            return list
        }
        val keys = calendar.importandDate.keys
        for ( day in keys){
            val dateStr = String.format("%s-%s-%s", year, month, day)
            list.add(dateStr)
        }
        return list
    }

    /**
     * The first call builds the recycler view and the adapter with the current month; later calls
     * pass only the new map to updateData.
     */
    private fun updateImportList(calendar: MatchCalendarBean?) {
        if (adapter == null) {
            initRecyclerView()
            adapter = MatchCalendarImportRcyclerAdapter(activity, calendar?.importandDate, month)
            recyclerView!!.adapter = adapter
        } else {
            adapter?.updateData(calendar?.importandDate)
        }
    }

    private fun initRecyclerView() {
        recyclerView?.run {
            val linearLayoutManager = LinearLayoutManager(activity)
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    // Puts a 15 dp gap below every item, converted to pixels.
                    outRect.set(0, 0, 0, DensityUtil.dip2px(15))

                }
            })
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

    }

    override fun onDestroyView() {
        // calendarCard, recyclerView and importLayout keep their values after this, which is why
        // onViewCreated skips inflation on a recreated view.
        super.onDestroyView()
    }

    companion object {
        private const val ARG_DATE = "args_date"
        private const val ARG_DATA_DEFAULT = "args_date_default"
        private const val KEY_TEAM_ID = "key_team_id"
        private const val KEY_MODE = "key_mode"

        @JvmStatic
        fun newInstance(date: String, mid: String, mode: String,  defaultDate: String) = CalendarFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DATE, date)
                putString(ARG_DATA_DEFAULT, defaultDate)
                putString(KEY_TEAM_ID, mid)
                putString(KEY_MODE, mode)
            }
        }
    }
}
