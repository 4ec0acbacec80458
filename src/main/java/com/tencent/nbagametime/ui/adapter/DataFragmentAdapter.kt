/*
 * Supplies three pager pages in this order: a rank page, a player data page and a team data page.
 * Their titles come from the array passed in. The page count follows the array length, so any
 * position past 2 gets an empty Fragment.
 */
package com.tencent.nbagametime.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tencent.nbagametime.ui.data.playertab.PlayerDataFragment
import com.tencent.nbagametime.ui.data.ranktab.DataFragment_rank
import com.tencent.nbagametime.ui.data.teamtab.TeamDataFragment

class DataFragmentAdapter(fm: FragmentManager, tabTitles: Array<String>) : FragmentPagerAdapter(fm) {

    private val tabTitles: Array<String>? = tabTitles

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so each
     * call builds a fresh instance.
     */
    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        when (position) {
            0 -> {
                fragment = DataFragment_rank.newInstance()
            }
            1 -> {
                fragment = PlayerDataFragment.newInstance()
            }
            2 -> {
                fragment = TeamDataFragment.newInstance()
            }
            else -> {
                fragment = Fragment()
            }
        }
        return fragment
    }

    override fun getCount(): Int = tabTitles!!.size

    override fun getPageTitle(position: Int): CharSequence = tabTitles?.get(position)!!
}
