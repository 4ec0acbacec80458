/*
 * Backs the search result pager, building a new fragment for each page the
 * FragmentStatePagerAdapter asks for.
 */
package com.tencent.nbagametime.component.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SearchResultAdapter(fm: FragmentManager, private val tabs: Array<String>?) :
        FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count comes from the tabs array and is 0 when it is null.
        return tabs?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {

        // Pages are mapped by fixed position, so tab order must match these branches; for example,
        // position 3 is always the player page, and positions above 6 get an empty Fragment.
        return when (position) {
            0 -> SearchResultAllFragment.newInstance()
            1 -> SearchResultNewsFragment.newInstance()
            2 -> SearchResultVideoFragment.newInstance()
            3 -> SearchResultPlayerFragment.newInstance()
            4 -> SearchResultTeamFragment.newInstance()
            5 -> SearchResultUserFragment.newInstance()
            6 -> SearchResultProductFragment.newInstance()
            else -> Fragment()
        }

    }

}
