/*
 * Shows the full match schedule. requestData shows progress and starts the presenter's schedule
 * load. Dates passed back through setDates go into the single shared MatchTabPagerAdapterVModel,
 * where other observers of getDates can read them.
 */
package com.tencent.nbagametime.component.game.schedule

import android.os.Bundle
import android.view.View
import com.midavel.data_treating.PageReportAble
import com.jalmetec.library.widget.FixViewPager2ScrollFrameLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.game.MatchScheduleBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 球赛日程
 */
class MatchScheduleListFragment : MatchScheduleBaseFragment(), PageReportAble {

    companion object {
        @JvmStatic
        fun newInstance() = MatchScheduleListFragment().apply {
            arguments = Bundle()
        }
    }

    lateinit var matchTabViewModel: MatchTabPagerAdapterVModel


    fun getDates() = matchTabViewModel

    /**
     * The ViewModel is fetched in onCreate, before the view is built, so setDates works as soon as
     * the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchTabViewModel = MatchTabPagerAdapterVModel.obtain()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FixViewPager2ScrollFrameLayout>(R.id.fix_scroll).isForceInterceptParentEvent = true
    }


    /**
     * Progress is shown first, then the schedule load is started from a coroutine on the main
     * dispatcher.
     */
    override fun requestData() {
        showProgress()
        GlobalScope.launch(Dispatchers.Main) {
            presenter.loadSchedule()
        }
    }

    override fun setDates(mDates: MutableList<String>) {
        matchTabViewModel.getDates().value = mDates
    }

    override fun getLayoutResId() = R.layout.fragment_match_schedule_pager


    override fun getScheduleType() = "ALL_SCHEDULER"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
