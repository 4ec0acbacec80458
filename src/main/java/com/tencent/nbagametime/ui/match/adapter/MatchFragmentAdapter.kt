/*
 * Pages the match section's tabs. Position 0 builds the schedule fragment, position 1 the data
 * fragment, and any later position a blank Fragment. tabTitles provides both the page count and
 * the titles, so its length decides how many pages exist.
 */
package com.tencent.nbagametime.ui.match.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.tencent.nbagametime.ui.data.DataFragment
import com.tencent.nbagametime.ui.match.schedule.MatchScheduleFragment_new

class MatchFragmentAdapter(fm: FragmentManager, private val tabTitles: Array<String>) : FragmentPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MatchScheduleFragment_new.newInstance()
            1 -> DataFragment.newInstance()
            else -> Fragment()
        }
    }


    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }



}
