/*
 * Pages one HomeTeamFragment per menu entry, passing that entry to the fragment as a serialized
 * argument and using its name as the tab title.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.tencent.nbagametime.component.subpage.tabpages.HomeTeamFragment

class HomeTeamAdapter(fm: FragmentManager, private val homeTabs: List<HomeCommonMenu>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return homeTabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Entries without a name fall back to a fixed label.
        return homeTabs[position].name ?: "球队"
    }

    override fun getItem(position: Int): Fragment {
        val fragment = HomeTeamFragment.instance()
        Bundle().apply {
            // Each call builds a new fragment, and the entry is stored under this key.
            this.putSerializable("HOME_NBA_TAB_DATA", homeTabs[position])
            fragment.arguments = this
        }
        return fragment
    }


}
