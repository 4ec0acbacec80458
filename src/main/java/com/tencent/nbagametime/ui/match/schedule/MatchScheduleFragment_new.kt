/*
 * A schedule tab built on the shared match tab base. It requests "KEY_SCHEDULER" data, and
 * loadData always resets the tab index to "0" before loading matches, with no login check. Dates
 * go to the shared MatchTabPagerAdapterVModel instance fetched in onCreate, which must run before
 * setAdapterDates or the lateinit field throws.
 */
package com.tencent.nbagametime.ui.match.schedule

import android.os.Bundle

import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment_new
import com.tencent.nbagametime.ui.match.vm.MatchTabPagerAdapterVModel

import kotlin.jvm.JvmStatic

class MatchScheduleFragment_new : MatchTabBaseFragment_new() {
    lateinit var matchTabViewModel:MatchTabPagerAdapterVModel
    /**
     * Reuses the same layout as the followed-team tab.
     */
    override fun getLayoutRes(): Int {
        return R.layout.fragment_match_myteam_new
    }

    override fun getRequestType(): String {
        return "KEY_SCHEDULER"
    }

    override fun loadData() {
        presenter.setTabIndex("0")
        presenter.loadMatches()
    }

    override fun setAdapterDates(dates: List<String>) {
        matchTabViewModel.dates.setValue(dates)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchTabViewModel=MatchTabPagerAdapterVModel.getInstance()
    }
    companion object {
        @JvmStatic
        fun newInstance(): MatchScheduleFragment_new {
            val fragment_new = MatchScheduleFragment_new()
            val args = Bundle()
            fragment_new.arguments = args
            return fragment_new
        }
    }
}
