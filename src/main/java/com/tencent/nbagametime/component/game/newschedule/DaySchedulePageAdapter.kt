/*
 * Backs a ViewPager2 with one DayScheduleFragment page per calendar date. The page count is the
 * size of the date list, and each page is built from the date at its position, the team id string
 * stored at that moment and a fresh Date().
 */
package com.tencent.nbagametime.component.game.newschedule

import androidx.fragment.app.Fragment

import com.tencent.nbagametime.base.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.calender.bean.RangeCalenderDate
import com.tencent.nbagametime.component.game.newschedule.schedulelist.DayScheduleFragment

import java.util.Date

class DaySchedulePageAdapter(val fragment: Fragment) :
    CacheFragmentStateAdapter(fragment) {


    private val dates = arrayListOf<RangeCalenderDate>()

    /**
     * Read only when a page is created, so it must be set before setDates for the new pages to
     * carry it.
     */
    private var teamsId: String = ""

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun createCacheFragment(position: Int): Fragment {
        val date = dates[position]
        return DayScheduleFragment.newInstance(date.time, teamsId, Date())
    }

    /**
     * Replaces the whole list and redraws every page; an empty list leaves the pager with zero
     * pages.
     */
    fun setDates(list: List<RangeCalenderDate>) {
        this.dates.clear()
        this.dates.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedTeamsId(ids: String) {
        teamsId = ids
    }

}
