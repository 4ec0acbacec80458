/*
 * Shows a swipeable pager of month calendars for one team or game list, starting at the month of
 * the date passed in the launch intent. onCreate reads the intent extras and splits the date into
 * year, month and day, then sets up the header, the buttons and the pager. onResume asks the
 * presenter to load the calendar bounds while mDates is empty. showCalendarData then fills mDates
 * with one "yyyy-M-d" string per month, and the pager adapter reads that same list. Arrow clicks,
 * EventBus events and page changes move the pager and update the month header; currentPosition
 * holds the page that matched the launch month.
 */
package com.tencent.nbagametime.ui.match.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.model.MatchCalendarBean
import com.tencent.nbagametime.model.event.CalenderDate
import com.tencent.nbagametime.model.event.EventCalendarActionClick
import com.tencent.nbagametime.model.event.EventCalendarCurrentDateChange
import com.tencent.nbagametime.model.event.EventCalendarPickerDone
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.match.calendar.detail.CalendarFragment
import com.tencent.nbagametime.ui.widget.NoFlingViewPager
import com.tencent.nbagametime.ui.widget.calendar.CalendarCard
import com.tencent.nbagametime.utils.ThemeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.joda.time.Months

class MatchCalenderActivity : BaseActivity<MatchCalenderView, MatchCalenderPresenter>(), MatchCalenderView {
    /**
     * Intent extras are read once, on first access, so they can only be used after the activity
     * has its intent.
     */
    private val mDisplayDate: String by lazy {
        intent.getStringExtra(KEY_DATE)
    }

    private val mid: String by lazy {
        intent.getStringExtra(KEY_TEAM_ID)
    }

    private val mode : String by lazy {
        intent.getStringExtra(KEY_MODE)
    }
    private val title : String by lazy {
        intent.getStringExtra(KEY_TITLE)
    }

    private val currentTab : Int by lazy {
        intent.getIntExtra(KEY_CURRENT_TAB,0)
    }

    /**
     * These are set in onCreate before anything else reads them, and reused for every load and
     * retry request.
     */
    private lateinit var year : String
    private lateinit var month : String
    private lateinit var day : String

    /**
     * The index of the page whose year and month match the launch date. It stays 0 until a page
     * matches, and the today action jumps back to it.
     */
    private var currentPosition = 0

    /**
     * The adapter is given this same list object, so clearing and refilling it and then calling
     * notifyDataSetChanged changes the pages.
     */
    private val mDates : MutableList<String> by lazy {
        mutableListOf<String>()
    }

    private val mPagerAdapter : CalendarFragmentAdapter by lazy {
        // Created lazily so that the intent extras and supportFragmentManager are ready when it is
        // first built.
        CalendarFragmentAdapter(supportFragmentManager, mDates, mid, mode, mDisplayDate)
    }

    private val mCalendarCardPager: NoFlingViewPager by bind(R.id.calendar_pager)

    private val mBackBtn : TextView by bind(R.id.tv_calendar_back)

    private val mTodayTitle : TextView by bind(R.id.tv_toolbar_calendar_today)

    private val mCurrentmonth : TextView by bind(R.id.tv_calendar_currentmonth)

    private val mFlowLayout: FlowLayout by bind(R.id.match_calender_flow_layout)

    private val mImgPreMonth : ImageView by bind(R.id.img_calendar_prevmonth)

    private val mImgNextMonth  : ImageView by bind(R.id.img_calendar_nextmonth)

    private val mToolbar : android.widget.Toolbar by bind(R.id.toolbar)



    companion object {
        const val KEY_DATE = "key_date"
        const val KEY_TEAM_ID = "key_team_id"
        const val KEY_MODE = "key_mode"
        const val KEY_TITLE = "key_title"
        const val KEY_CURRENT_TAB = "key_current_tab"

        // Puts the date, title, team id, mode and tab on the intent inside run, where the intent
        // is the receiver, and then launches the activity.
        @JvmStatic
        fun start(context: Context,
                  mDate : String,
                  teamName : String,
                  teamId : String,
                  @CalendarCard.Mode mode : String,
                  currentTab: Int){

            val intent  = Intent(context,MatchCalenderActivity::class.java)
            intent.run {
                Intent(context,MatchCalenderActivity::class.java)
                putExtra(KEY_DATE,mDate)
                putExtra(KEY_TITLE,teamName)
                putExtra(KEY_TEAM_ID,teamId)
                putExtra(KEY_MODE,mode)
                putExtra(KEY_CURRENT_TAB,currentTab)
            }
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): MatchCalenderPresenter {
        return this.calendarPresenter
    }

    /**
     * Each read of this getter builds a new presenter instance.
     */
    protected val calendarPresenter : MatchCalenderPresenter
        get() = MatchCalenderPresenter()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_md_canlender)
        // A missing or empty date falls back to a fixed default. Otherwise the date must split on
        // "-" into at least three parts; "2019-03-05" gives year "2019", month "03" and day "05".
        // Fewer parts throws.
        if(TextUtils.isEmpty(mDisplayDate)) {
            year = "2018"
            month = "1"
            day = "1"
        }else{
            val date = mDisplayDate.split("-")
            year = date[0]
            month = date[1]
            day = date[2]
        }
        // One leading zero is removed, so "03" becomes "3". This matches the unpadded months that
        // showCalendarData compares against. The day keeps its zero.
        if (month.startsWith("0")){
            month = month.substring(1)
        }

        mCurrentmonth.text = "$year 年 ${month} 月"
        // Mode "1" shows the today shortcut and the game label on the back button. Any other mode
        // hides the shortcut and shows the team label.
        if(TextUtils.equals(mode,"1")) {
            mTodayTitle.visibility = View.VISIBLE
            mTodayTitle.text = getString(R.string.calendar_today)
            mBackBtn.text = getString(R.string.calendar_game)
        }else{
            mTodayTitle.visibility = View.GONE
            mBackBtn.text = getString(R.string.calendar_team)
        }


        setOnClickListeners(mTodayTitle,mBackBtn,mImgPreMonth,mImgNextMonth)
        mCalendarCardPager.adapter = mPagerAdapter
        // Keeps two pages alive on each side of the current one.
        mCalendarCardPager.offscreenPageLimit = 2
        mCalendarCardPager.setCanFling(true)
        mCalendarCardPager.pageMargin = DensityUtil.dp2px(mCalendarCardPager.context,15)


        initListeners()

        ThemeUtils.setPrimaryBackground(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onViewClick(view: View) {
        super.onViewClick(view)
        when(view){
            mTodayTitle -> {
                // Posts today's date as a CalenderDate event before closing the screen.
                EventBus.getDefault().post(CalenderDate(TimeUtil.getCurrentDate("yyyy-MM-dd")))
                onBackPressed()
            }

            mBackBtn -> {
                onBackPressed()
            }

            mImgPreMonth -> {
                val currentItem = mCalendarCardPager.currentItem
                // The arrows do nothing on the first or last page, so the index never leaves the
                // range 0 to count-1.
                if(currentItem != 0){
                    mCalendarCardPager.currentItem = (currentItem -1)
                }
            }
            mImgNextMonth -> {
                val currentItem = mCalendarCardPager.currentItem
                if (currentItem != mPagerAdapter.count -1 )
                mCalendarCardPager.currentItem = (currentItem+1)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Data is requested only while no months are loaded, so resuming after a successful load
        // just shows the content again.
        if (ListUtil.isEmpty(mDates)) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING)
            (presenter as MatchCalenderPresenter).loadCalendar(mid, year, month, mode)
        }else{
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
        }
    }


    override fun onAfterResume() {
        super.onAfterResume()
        // Tab 0 is tracked as an enter event and any other tab as an exit event.
        if (currentTab == 0) {
            AdobeCount.instance.trackMatchEnter()
        } else {
            AdobeCount.instance.trackMatchExit()
        }
    }
    /**
     * Only the startTime parameter's null check uses it; the bounds come from bean.startTime and
     * bean.endTime. Both are numeric strings in seconds, multiplied by 1000 for milliseconds. A
     * string that is not a number makes toLong throw.
     */
    override fun showCalendarData(bean: MatchCalendarBean?, startTime: String) {
        if (bean != null && startTime != null) {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
            val startTime = bean.startTime
            val endTime = bean.endTime


            val minTime = DateTime(startTime.toLong() * 1000)
            val maxTime = DateTime(endTime.toLong() * 1000)

            // These static bounds are set before the pages refresh, so every CalendarCard sees the
            // new range.
            CalendarCard.sMinDate = minTime
            CalendarCard.sMaxDate = maxTime
            // Calendar months between the bounds' months; the loop adds one page per month, both
            // ends included. For 2018-10-01 to 2019-04-01 this is 6, giving 7 pages, October
            // through April.
            val months = Months.monthsBetween(minTime.withDayOfMonth(1).withTimeAtStartOfDay(),
                    maxTime.withDayOfMonth(1).withTimeAtStartOfDay()).months
            mDates.clear()
            // If maxTime falls in an earlier month than minTime, the count is negative and mDates
            // stays empty, so the pager has no pages.
            if(months >= 0) {
                for (i in 0..months) {
                    // Each entry keeps minTime's day of month, and Joda clamps it in short months:
                    // a start of 2019-01-31 gives "2019-1-31", then "2019-2-28". Month and day are
                    // not zero-padded.
                    val monthStr = minTime.plusMonths(i).toString("yyyy-M-d")
                    mDates.add(monthStr)
                    val splits = monthStr.split("-")
                    val monthYear = splits[0]
                    val monthMonth = splits[1]
                    // Both sides are compared unpadded; month.toInt().toString() turns "03" into
                    // "3". If no month matches, currentPosition keeps its earlier value.
                    if(monthYear == year){
                        if (monthMonth == month.toInt().toString()){
                            currentPosition = i
                        }
                    }
                }
            }


            // The adapter is notified before setCurrentItem so that the pager knows the new page
            // count before it jumps, without animation, to the matched month.
            mPagerAdapter.notifyDataSetChanged()
            mCalendarCardPager.setCurrentItem(currentPosition,false)
            mCalendarCardPager.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    private fun initListeners() {
        mCalendarCardPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Guards against a selected position that the list does not hold.
                if(position < mDates.size) {
                    val dates = mDates[position].split("-")
                    mCurrentmonth.text = "${dates[0]}年${dates[1]}月"
                }
            }


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // A tap on the error or loading placeholder retries with the same team, year, month and
        // mode. The activity's mode is named in full because the callback parameter has the same
        // name.
        mFlowLayout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener{
            override fun onPlaceHolderClick(tag: View, mode: Int) {
                (presenter as MatchCalenderPresenter).loadCalendar(mid, year, month, this@MatchCalenderActivity.mode)
            }
        })
    }


    @Subscribe
    fun onCalendarActionClick(evt: EventCalendarActionClick){
        // Uses the same bounds as the arrow buttons. The today action returns to currentPosition,
        // which is the month matched from the launch date, not necessarily the current month.
        var currentItem = mCalendarCardPager.currentItem
        when {
            evt.isPreMonth -> {
                if(currentItem != 0) {
                    mCalendarCardPager.currentItem = currentItem-1
                }
            }
            evt.isNextMonth -> {
                if (currentItem != mPagerAdapter.count -1 ){
                    mCalendarCardPager.currentItem  = currentItem+1
                }
            }
            evt.isToday -> {
                mCalendarCardPager.setCurrentItem(currentPosition,false)
            }
        }
    }

    @Subscribe
    fun onCalendarPickerDateChoose(evt: EventCalendarPickerDone){
        // Jumps to the first month whose string starts with chooseDate. Because entries are
        // unpadded, "2018-1" would also match "2018-10-1" if January 2018 is not in the list.
        if (ListUtil.isEmpty(mDates)) return
        for (i in mDates.indices) {
            if(mDates[i].startsWith(evt.chooseDate)){
                mCalendarCardPager.setCurrentItem(i, false)
                break
            }
        }
    }


    @Subscribe
    fun onCalendarTitleDateChange(evt : EventCalendarCurrentDateChange){
        // Replaces the header text with the event's text exactly as given, without reformatting
        // it.
        mCurrentmonth.text = evt.currentDate
    }



    /**
     * Page name and id reported for page tracking.
     */
    override fun getPageName(): String {
        return "subGame"
    }

    override fun getPageId(): String {
        return "calendarPV"
    }

    /**
     * Has one page per entry in dates, and the page count follows that list's size. Each page is a
     * CalendarFragment built from its month string together with the team id, the mode and the
     * launch date.
     */
    class CalendarFragmentAdapter(fm: FragmentManager,
                                  private val dates : List<String>,
                                  private val teamId : String,
                                  private val mode : String,
                                  private val defaultDate : String
    ):FragmentPagerAdapter(fm){
        override fun getItem(position: Int): Fragment {
           return CalendarFragment.newInstance(dates[position],teamId,mode,defaultDate)
        }

        override fun getCount(): Int {
            return dates.size
        }

    }

}
